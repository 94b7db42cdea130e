// Stand-in for the app's payout server, whose PHP scripts can't be had here: registration.php,
// reedem_submit.php and counter.php, answered by the file name at the end of the path, with the
// JSON that the app reads. It keeps its data in memory while it runs, on 127.0.0.1.
// Start: java stubs/payout/PayoutServer.java PORT
// The transfer itself happens outside the app: type "delivered DEVICE_ID" on the console to mark
// that device's last payout delivered.
package payout;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class PayoutServer {
    private final HttpServer server;
    private final Map<String, String[]> users = new HashMap<>();
    /** Each device's last payout: paytm_no, reedem_amount, count and whether it was delivered. */
    private final Map<String, Map<String, String>> payouts = new HashMap<>();

    /** Starts the server on 127.0.0.1 at the port, or at a free one when the port is 0. */
    public PayoutServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** Marks the device's last payout delivered; false when it has none. */
    public synchronized boolean deliver(String deviceId) {
        Map<String, String> payout = payouts.get(deviceId);
        if (payout == null) {
            return false;
        }
        payout.put("delivered", "1");
        return true;
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            String[] nameValue = pair.split("=", 2);
            params.put(URLDecoder.decode(nameValue[0], StandardCharsets.UTF_8),
                    nameValue.length > 1 ? URLDecoder.decode(nameValue[1], StandardCharsets.UTF_8) : "");
        }
        String path = exchange.getRequestURI().getPath();
        String script = path.substring(path.lastIndexOf('/') + 1);
        String answer = answer(script, params);
        byte[] body = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(answer.isEmpty() ? 404 : 200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    synchronized String answer(String script, Map<String, String> params) {
        String deviceId = params.get("device_id");
        Map<String, String> last = payouts.get(deviceId);
        switch (script) {
            case "registration.php":
                if (missing(params, "device_id", "user_name", "mob_no")) {
                    return reply(0, "Required field(s) is missing");
                }
                if (users.containsKey(deviceId)) {
                    return reply(0, "This device is already registered");
                }
                users.put(deviceId, new String[] {params.get("user_name"), params.get("mob_no")});
                return reply(1, "Successfully registered");
            case "reedem_submit.php":
                if (missing(params, "device_id", "paytm_no", "reedem_amount", "count")) {
                    return reply(0, "Required field(s) is missing");
                }
                if (last != null && !last.containsKey("delivered")) {
                    return reply(0, "You did not redeem again until previous amount will transfer successfully");
                }
                Map<String, String> payout = new HashMap<>(params);
                payout.remove("device_id");
                payouts.put(deviceId, payout);
                return reply(1, "Your request is submitted");
            case "counter.php":
                if (last == null) {
                    return reply(0, "No transaction found", 0);
                }
                boolean delivered = last.containsKey("delivered");
                return reply(1, delivered ? "Delivered" : "Pending", delivered ? 1 : 0);
            default:
                return "";
        }
    }

    private static boolean missing(Map<String, String> params, String... names) {
        for (String name : names) {
            String value = params.get(name);
            if (value == null || value.trim().isEmpty()) {
                return true;
            }
        }
        return false;
    }

    /** The messages are plain text with no quote or backslash, so they go into the JSON as they are. */
    private static String reply(int success, String message) {
        return "{\"success\":" + success + ",\"message\":\"" + message + "\"}";
    }

    private static String reply(int success, String message, int status) {
        return "{\"success\":" + success + ",\"message\":\"" + message + "\",\"status\":" + status + "}";
    }

    public static void main(String[] args) throws IOException {
        PayoutServer server = new PayoutServer(Integer.parseInt(args[0]));
        System.out.println("Payout server stand-in on http://127.0.0.1:" + server.port());
        BufferedReader console = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = console.readLine()) != null; ) {
            String[] words = line.trim().split("\\s+");
            if (words.length == 2 && words[0].equals("delivered")) {
                System.out.println(server.deliver(words[1]) ? "delivered" : "no payout for " + words[1]);
            }
        }
    }
}
