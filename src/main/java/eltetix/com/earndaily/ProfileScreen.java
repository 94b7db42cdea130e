/*
 * Shows the user name and mobile from SessionManager and the total and payable amounts from
 * AmountManager, and keeps cycling interstitial ads while the screen is open. Once an ad loads, a
 * runnable on the shared handler shows it 30 seconds later. Closing an ad starts the next load, so
 * the load, wait and show cycle repeats. onDestroy clears the handler so no pending show runs
 * after the screen is gone.
 */
package eltetix.com.earndaily;

import android.app.Activity;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.HashMap;

public class ProfileScreen extends Activity {

        int realstatus;
        TextView usernameshow,usermobile,textpayable,textrefral;
        Typeface typeface_rt,typeface_rl;
        TextView amounttlal;
        TextView paybleammounttl;
        TextView texttotalamnt;
        Float total_fnl_amnt,redmamy_fnl;
        Float total_fnl_payable_amnt;
        SessionManager session;
        StatusManager statussession;
        AmountManager amountsession;
        String payableamoun_t;
        String username_sf,usernumber_sf;
        String totalamoun_t;
        InterstitialAd mInterstitialAd;
        AdRequest adRequest1;
        /**
         * Created with the activity so that onDestroy can remove every runnable posted to this
         * same instance.
         */
        final Handler handler = new Handler();

        @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN );
            setContentView(R.layout.profile);

            /** Declaring the user details from login session Manager     */
            session = new SessionManager(getApplicationContext());
            HashMap<String, String> user = session.getUserDetails();
            username_sf= user.get("user_name");
            usernumber_sf=user.get("user_mobile");
            /** Session manager for Amount to pass on next activitys   */
            amountsession = new AmountManager(getApplicationContext());
            HashMap<String, Float> useramount = amountsession.getUserDetails();
            // Shown as "$ " plus the Float, so a missing value displays as "$ null".
            total_fnl_amnt= useramount.get("total_amount");
            total_fnl_payable_amnt= useramount.get("payable_amount");

    /* Type face of the Label     */

            typeface_rl = Typeface.createFromAsset(getAssets(),
                    "fonts/Roboto_Light.ttf");
            typeface_rt = Typeface.createFromAsset(getAssets(),
                    "fonts/Roboto_Thin.ttf");
            mInterstitialAd = new InterstitialAd(this);

            mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
            // One request object is reused for every load in the cycle.
            adRequest1 = new AdRequest.Builder().build();

            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    // The ad is held for 30000 ms, that is 30 seconds, after loading before it is
                    // shown.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            mInterstitialAd.show();
                            displayInterstitial();

                        }
                    }, 30000);
                }

                @Override
                public void onAdClosed() {
                    // Each close starts loading the next ad, which restarts the delayed show.
                    mInterstitialAd.loadAd(adRequest1);

                }
            });
            // First load that starts the cycle.
            mInterstitialAd.loadAd(adRequest1);
     /* Text View assign  from the xml   */
            usernameshow =(TextView)findViewById(R.id.usernameshow);
            usernameshow.setTypeface(typeface_rl);
            usernameshow.setText(username_sf);
            usermobile = (TextView)findViewById(R.id.usermobile);
            usermobile.setTypeface(typeface_rl);
            usermobile.setText(usernumber_sf);
            texttotalamnt = (TextView)findViewById(R.id.texttotalamnt);
            texttotalamnt.setTypeface(typeface_rl);
            amounttlal=(TextView)findViewById(R.id.amounttlal);
            amounttlal.setTypeface(typeface_rl);
            amounttlal.setText("$ "+total_fnl_amnt);
            textpayable =(TextView)findViewById(R.id.textpayable);
            textpayable.setTypeface(typeface_rl);
            paybleammounttl=(TextView)findViewById(R.id.paybleammounttl);
            paybleammounttl.setTypeface(typeface_rl);
            paybleammounttl.setText("$ "+total_fnl_payable_amnt);
            textrefral=(TextView)findViewById(R.id.textrefral);
            textrefral.setTypeface(typeface_rt);
            // ORs in the strike-through flag so the view's existing paint flags are kept.
            textrefral.setPaintFlags(textrefral.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

    }

        @Override
        protected void onDestroy() {
            // A null token removes every pending runnable and message on this handler.
            handler.removeCallbacksAndMessages(null);
            super.onDestroy();
        }



            /**
             * Shows the ad only when isLoaded reports a loaded ad; otherwise it does nothing.
             */
            public void displayInterstitial() {
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }
            }
    }
