/*
 * Shows the user's earnings screen. It reads the stored click counters and amounts, recomputes the
 * total as 0.005 per counter click, and may add 0.005 to the payable amount when launched with a
 * matching extra. It saves both amounts back through AmountManager and enables the payout button
 * only when the payable amount is above 0.50. When StatusManager reports a user_status of 1,
 * CheckingStatus sends the device id and counter to the server off the UI thread and updates the
 * payment status line, disabling the payout button if the last transaction is pending.
 */
package eltetix.com.earndaily;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class AccountScreen extends Activity {
    private ProgressDialog pDialog;

    // JSON parser class
    JSONParser jsonParser = new JSONParser();
    /**
     * Endpoint that CheckingStatus queries with device_id and count as GET parameters.
     */
    private static String url_counter = "https://www.server.example/techearnapp/counter.php";
    // JSON Node names

    private static final String TAG_SUCCESS = "success";
    private static String TAG_MESSAGE = "message";
    private static String TAG_STATUS = "status";
    /**
     * Copy of StatusManager's user_status; only the value 1 starts the server check.
     */
    int realstatus;

    TextView textaccinfo;
    String deviceId_user;
    Typeface typeface_rl;
    Typeface typeface_rt;
    Float amount_per_set;
    Float main_redeem;
    Float main_total;
    Float new_redeemvalue;
    Float new_ttlvalue;
    double real_redeemd;
    Float valuepayable_fl;
    TextView texttotalamount;
    Float checkimgactive;
    String checkpay;
    Float newcheckpay;
    double ttl_amt;
    String totalclick;
    String totalcounter;
    Button pressme;

    int newtotalclick;
    int newtotalcounter;
    int newnew_main_total;

    AccountManager accountsession;
    AmountManager amountsession;



    String redeem_amount;




    /**
     * Set by runnables that CheckingStatus posts to the UI thread and read in onPostExecute; while
     * it stays null the default status text is kept.
     */
    String status_by_coutner_result;
    TextView paytext;

    TextView reapay;

    String newstatus;
    ImageView paytm;
    ImageView paypal;


    float total_amnt;

    float total_payable_amnt;
    float pay_able;
    Float newreedem_fnlamount;

    String total_fnlamount, payable_fnlamount;
    String reedem_fnlamount;
    StatusManager statussession;
    TextView amounttext;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(R.layout.account);

        // The ANDROID_ID value identifies this device to the server in CheckingStatus.
        deviceId_user = Settings.Secure.getString(getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);

        accountsession = new AccountManager(getApplicationContext());
        HashMap<String, Integer> userh = accountsession.getUserDetailsint();
        // Unboxing cannot fail here because AccountManager always fills both keys, using 0 for
        // values never saved.
        newtotalclick = userh.get(AccountManager.KEY_CLICK_COUNT);
        newtotalcounter = userh.get(AccountManager.KEY_COUNTER_CLICK);
        // String form of the counter, sent as the count parameter in CheckingStatus.
        totalcounter = Integer.toString(newtotalcounter);


        // Stored amount section

        amountsession = new AmountManager(getApplicationContext());
        HashMap<String, Float> useramount = amountsession.getUserDetails();
        // Both amounts read as 0 when AmountManager has never saved them.
        total_amnt = useramount.get(AmountManager.KEY_TOTAL_AMOUNT);
        total_payable_amnt = useramount.get(AmountManager.KEY_PAYABLE_AMOUNT);


        statussession = new StatusManager(getApplicationContext());
        HashMap<String, Float> redeemamount = statussession.getUserDetailsfloat();
        newreedem_fnlamount = redeemamount.get("redeem_amount");

        typeface_rl = Typeface.createFromAsset(getAssets(), "fonts/Roboto_Light.ttf");
        typeface_rt = Typeface.createFromAsset(getAssets(), "fonts/Roboto_Thin.ttf");

        amounttext = (TextView) findViewById(R.id.amounttext);
        amounttext.setTypeface(typeface_rl);
        // Shows the stored payable amount; it is replaced further down if the launch extra
        // triggers an increment.
        amounttext.setText(""+ total_payable_amnt);

        texttotalamount = (TextView) findViewById(R.id.texttotalamount);
        texttotalamount.setTypeface(typeface_rl);
        double dbltotal;
        String result;
        amount_per_set = 0.005F;
        // Example: 250 counter clicks times 0.005 gives 1.25, which is formatted as "1.250" and
        // parsed back to 1.25. Locale.US forces a dot separator, so Float.parseFloat accepts the
        // text even on devices whose locale uses a comma.
        dbltotal=amount_per_set*newtotalcounter;
         result = String.format(Locale.US, "%.3f", dbltotal);
        // The stored total is never trusted; it is rebuilt from the counter each time and
        // overwrites the saved value on the next line.
        total_amnt = Float.parseFloat(result);

        amountsession.createAmountSession(total_amnt,total_payable_amnt);
        texttotalamount.setText("Total Amount: $"+total_amnt);


        Bundle extras = getIntent().getExtras();

        String value;
        double dblone;
        String payresult;
        if (extras != null) {
            value = extras.getString("terenam");
            // Calling equals on the literal means a missing extra, where value is null, simply
            // skips the increment.
            if ("jacche".equals(value)) {
                // Example: a payable amount of 0.495 plus 0.005 is formatted as "0.500" and stored
                // as 0.5; rounding to three decimals keeps repeated float additions from drifting.
                dblone = total_payable_amnt + 0.005;
                payresult = String.format(Locale.US, "%.3f", dblone);
                total_payable_amnt = Float.parseFloat(payresult);

                amounttext.setText("" + total_payable_amnt);
                texttotalamount.setText("Total Amount: $" + total_amnt);

                amountsession.createAmountSession(total_amnt,total_payable_amnt);
                // Removing the extra stops the same intent from adding 0.005 again when onRestart
                // relaunches it through getIntent.
                getIntent().removeExtra("terenam");
            }
        }

        // ALL TEXT AND IMAGE BUTTON IN ACCOUNT SCREEN
        realstatus = statussession.getUserDetailsint().get("user_status");
        paytext = (TextView) findViewById(R.id.paytext);
        paytext.setTypeface(typeface_rl);

        reapay = (TextView) findViewById(R.id.reapay);
        reapay.setTypeface(typeface_rl);

        textaccinfo = (TextView) findViewById(R.id.textaccinfo);
        textaccinfo.setTypeface(typeface_rl);
        // Default text that stays unless CheckingStatus produces a result.
        textaccinfo.setText("Payment Status: You do not claim Yet!");

        paytm= (ImageView) findViewById(R.id.paytm);
        // The bound is inclusive: exactly 0.50 keeps the button disabled, while 0.505 enables it.
        if(total_payable_amnt<=0.50){
            paytm.setClickable(false);
            paytm.setEnabled(false);
            paytm.setImageResource(R.drawable.paytm_d);
        } else {
            paytm.setClickable(true);
            paytm.setEnabled(true);
            paytm.setImageResource(R.drawable.paytm);
        }
        // The listener is attached in every case; a disabled view does not deliver clicks, so it
        // only fires when the threshold or the pending check has not disabled the button.
        paytm.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                Intent intent =new Intent(getApplicationContext(),ConfirmPaytm.class);
                startActivity(intent);
            }
        });

        paypal= (ImageView) findViewById(R.id.paypal);

        // checking transaction by AsyncTask..
        if(realstatus==1)
        {
            // Runs the server check in the background only for user_status 1; otherwise the
            // default payment text stays.
            new CheckingStatus().execute();
        }

    }

    @Override
    public void onRestart()
    {
        super.onRestart();
        // Finishing and restarting with the same intent reruns onCreate, so the amounts are
        // recomputed from storage whenever the user returns to this screen.
        finish();
        startActivity(getIntent());
    }
    @Override
    public void onBackPressed() {

        // Back closes this screen and opens CategoriSelect explicitly instead of relying on the
        // back stack.
        finish();
        Intent intent = new Intent(this, CategoriSelect.class);
        startActivity(intent);

    }

    /**
     * doInBackground makes the network request off the UI thread, and every view change it causes
     * is posted through runOnUiThread, because views may only be touched on the main thread.
     */
    class CheckingStatus extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * Checking status of the last transaction
         * */
        @Override
        protected String doInBackground(String... args) {

            // getting JSON Object
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("device_id", deviceId_user));
            params.add(new BasicNameValuePair("count", totalcounter));

            JSONObject json = jsonParser.makeHttpRequest(url_counter,
                    "GET", params);


            try {
                // getInt throws JSONException when a key is missing, which jumps to the catch and
                // leaves the status text unchanged.
                int success = json.getInt(TAG_SUCCESS);
                // A status of 1 means the last transaction was delivered; any other value is
                // treated as pending.
                int status = json.getInt(TAG_STATUS);
                // The message value is not used, but if the key is missing, getString throws and
                // every update below is skipped.
                json.getString(TAG_MESSAGE);
                if (success == 1) {

                    if(status == 1){
                        runOnUiThread(new Runnable() {

                            @Override
                            public void run() {

                        status_by_coutner_result = "Last transaction Delivered";
                            }
                        });

                    } else{
                        runOnUiThread(new Runnable() {

                            @Override
                            public void run() {

                        status_by_coutner_result = "Last transaction Pending";
                                // button will disable if transaction pending
                                paytm.setClickable(false);
                                // A pending transaction disables payout even when the amount check
                                // above enabled it.
                                paytm.setEnabled(false);
                                paytm.setImageResource(R.drawable.paytm_d);
                            }
                        });
                    }
                }else {
                    runOnUiThread(new Runnable() {

                        @Override
                        public void run() {

                        }
                    });
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // The return value is ignored; onPostExecute reads the field instead.
            return null;
        }

    /**
     * After completing background task show the payment status
     * *
     */

        @Override
        protected void onPostExecute(String file_url) {

            // The null check keeps the default text when the server reply produced no status.
            if (status_by_coutner_result != null) {
                textaccinfo.setText("Payment Status: "+ status_by_coutner_result);
            }
        } // onPostExecute() end
    } // AsyncTask end





}
