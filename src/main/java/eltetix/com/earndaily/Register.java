/*
 * Registers a user by email and mobile number: onCreate styles the form and, if a stored session
 * already exists, lets SessionManager open CategoriSelect and closes itself. The submit handler
 * checks both fields and the email format, then runs CreateNewuser, which sends the device's
 * ANDROID_ID, email and mobile as GET parameters through JSONParser to the registration URL. A
 * reply with success 1 saves the session via SessionManager; any other reply shows the server
 * message. The fields nameuser, mobileuser, deviceId_user and pDialog are written on the UI thread
 * and read by the task.
 */
package eltetix.com.earndaily;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class Register extends Activity{

    Typeface typeface_rl,typeface_rb,typeface_rt;
    TextView wlcm,gentxt,sngup,lohintext;
    EditText userreg,mobilereg;
    Button submitbtn;
    /**
     * Filled in by onCreate and the submit handler before the task starts, then read from its
     * background thread; nameuser holds the email text, untrimmed.
     */
    String nameuser,mobileuser,deviceId_user;
    SessionManager session;
    private ProgressDialog pDialog;
    private static final String TAG_SUCCESS = "success";
    JSONParser jsonParser = new JSONParser();
    private static String url_register = "https://www.earnhost.example/techearnapp/registration.php";

    final Context context = this;
    private static String TAG_MESSAGE ="message";
    private static String TAG_AID = "email";
    private static String TAG_FNAME ="password";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        session = new SessionManager(getApplicationContext());
        // checkLogin has already started CategoriSelect when it returns true; finish only closes
        // this screen, and the rest of onCreate still runs before it goes.
        if (session.checkLogin()){

            finish();

        }

        setContentView(R.layout.register);

        // ANDROID_ID is read once here and sent as device_id with the registration.
        deviceId_user = Settings.Secure.getString(getApplicationContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);

        typeface_rl = Typeface.createFromAsset(getAssets(),"fonts/Roboto_Light.ttf");
        typeface_rt = Typeface.createFromAsset(getAssets(),"fonts/Roboto_Thin.ttf");


        wlcm = (TextView)findViewById(R.id.wlcm);
        wlcm.setTypeface(typeface_rt);

        gentxt = (TextView)findViewById(R.id.gentxt);
        gentxt.setTypeface(typeface_rl);

        sngup = (TextView)findViewById(R.id.sngup);
        sngup.setTypeface(typeface_rl);

        lohintext = (TextView)findViewById(R.id.lohintext);
        lohintext.setTypeface(typeface_rl);
        lohintext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        userreg = (EditText)findViewById(R.id.userreg);
        userreg.setTypeface(typeface_rl);
        userreg.setHint("Email id");
        userreg.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);

        mobilereg = (EditText)findViewById(R.id.mobilereg);
        mobilereg.setTypeface(typeface_rl);
        mobilereg.setHint("Mobile Number");
        mobilereg.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);

        submitbtn = (Button)findViewById(R.id.submitbtn);
        submitbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

                nameuser = userreg.getText().toString();
                mobileuser = mobilereg.getText().toString();


                // length() counts raw characters, so whitespace passes this check; for example "
                // " has length 2, then trims to empty and fails isValidEmail below.
                if(userreg.length() == 0 || mobilereg.length() == 0 )
                {
                    Toast.makeText(getApplicationContext(), "Please Fill the fields", Toast.LENGTH_LONG).show();

                }else{
                    if (isValidEmail(userreg.getText().toString().trim())) {

                        // A new task instance is needed each time, since an AsyncTask can execute
                        // only once; repeated taps each start their own request.
                        new CreateNewuser().execute();
                    }else{
                        Toast.makeText(getApplicationContext(), "Enter a valid Emailid", Toast.LENGTH_LONG).show();
                    }

                }


            }
        });


    }

    public static final boolean isValidEmail(CharSequence target) {
        return !TextUtils.isEmpty(target) && Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }



    class CreateNewuser extends AsyncTask<String, String, String> {

        /**
         * Before starting background thread Show Progress Dialog
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(Register.this);
            pDialog.setMessage("Your Account is Creating");
            pDialog.setIndeterminate(false);
            // Cancelable, so back dismisses the dialog, but nothing cancels the task, which keeps
            // running.
            pDialog.setCancelable(true);
            pDialog.show();

        }

        /**
         * Registering the user
         * */
        protected String doInBackground(String... args) {


            // Building Parameters
            List<NameValuePair> params = new ArrayList<NameValuePair>();

            params.add(new BasicNameValuePair("device_id",deviceId_user));
            params.add(new BasicNameValuePair("user_name", nameuser));
            params.add(new BasicNameValuePair("mob_no", mobileuser));


            // getting JSON Object
            JSONObject json = jsonParser.makeHttpRequest(url_register,
                    "GET", params);

            // check log cat for response
            Log.d("Create Response", json.toString());

            // check for success tag
            try {
                // getInt and getString throw JSONException when their key is absent, so a reply
                // lacking success or message takes neither branch and only prints the stack trace.
                int success = json.getInt(TAG_SUCCESS);
                String message = json.getString(TAG_MESSAGE);

                if (success == 1) {

                    // Writes the login flag, name and mobile, so the next onCreate of Register
                    // finds checkLogin true.
                    session.createLoginSession(nameuser,mobileuser);
                    System.out.println(nameuser);
                    finish();

                }else{
                    // doInBackground runs off the main thread, so the Toast is posted to the UI
                    // thread.
                    runOnUiThread(new Runnable(){
                        public void run() {
                            Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
                        }
                    });
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return null;
        }


        /**
         * After completing background task Dismiss the progress dialog
         * **/
        protected void onPostExecute(String file_url) {
            // dismiss the dialog once done
            pDialog.dismiss();
            // Runs on the UI thread after doInBackground in every case, whether registration
            // succeeded, failed or threw, so CategoriSelect is opened each time.
            Intent i = new Intent(Register.this,CategoriSelect.class);
            finish();
            startActivity(i);
        }

    }
}
