/*
 * Builds a query string from name/value pairs, may move the URL onto the server named by the
 * system property, sends the request and parses the whole body as one JSON object. encode and
 * serverUrl only prepare the URL for makeHttpRequest, the single entry point. Any connection, read
 * or parse failure ends in a log line and an empty JSONObject, never an exception.
 */
package eltetix.com.earndaily;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends the params to a server script in the query string of a GET (the method every caller asks
 * for) and reads its JSON answer. The system property earndaily.server (scheme, host and port,
 * such as http://127.0.0.1:8080) sends every request to that server instead, path and query kept.
 */
public class JSONParser {
    public static final String SERVER_PROPERTY = "earndaily.server";

    /**
     * Returns the parsed answer, or an empty object when the server could not be reached or did not
     * answer JSON, so that the callers' reads of its fields throw the JSONException they handle.
     */
    public JSONObject makeHttpRequest(String url, String method, List<NameValuePair> params) {
        try {
            // The query is always added after '?', even for an empty list, so url is expected to
            // carry no query of its own.
            URL target = serverUrl(url + "?" + encode(params));
            HttpURLConnection connection = (HttpURLConnection) target.openConnection();
            connection.setRequestMethod(method);
            // Codes of 400 and up still have their body read, so a JSON error answer is parsed
            // like any other. An empty or non-JSON body fails in new JSONObject and lands in the
            // catch below.
            InputStream answer = connection.getResponseCode() < 400
                    ? connection.getInputStream() : connection.getErrorStream();
            StringBuilder json = new StringBuilder();
            try (BufferedReader reader = new BufferedReader(
                    new InputStreamReader(answer, StandardCharsets.UTF_8))) {
                for (String line; (line = reader.readLine()) != null; ) {
                    // readLine drops line ends; putting '\n' back keeps tokens from adjacent lines
                    // apart, and JSON treats it as whitespace.
                    json.append(line).append('\n');
                }
            }
            return new JSONObject(json.toString());
        } catch (IOException | JSONException e) {
            Log.e("JSON Parser", "Error with " + url + ": " + e);
            return new JSONObject();
        }
    }

    /**
     * Joins pairs with '&' and URL-encodes names and values in UTF-8, so '@' becomes %40 and a
     * space '+'. A null value gives "name=" with nothing after it, and an empty list gives an
     * empty string.
     */
    private static String encode(List<NameValuePair> params) throws IOException {
        StringBuilder query = new StringBuilder();
        for (NameValuePair param : params) {
            if (query.length() > 0) {
                query.append('&');
            }
            query.append(URLEncoder.encode(param.getName(), "UTF-8")).append('=');
            if (param.getValue() != null) {
                query.append(URLEncoder.encode(param.getValue(), "UTF-8"));
            }
        }
        return query.toString();
    }

    private static URL serverUrl(String url) throws IOException {
        URL given = new URL(url);
        String server = System.getProperty(SERVER_PROPERTY);
        if (server == null || server.isEmpty()) {
            return given;
        }
        // getFile is the path plus query, so resolving it against the server keeps only the
        // server's scheme, host and port. For example, /app/registration.php?device_id=a is kept
        // whole on the new host.
        return new URL(new URL(server), given.getFile());
    }
}
