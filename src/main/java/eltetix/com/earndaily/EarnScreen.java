/*
 * Runs the earn loop: each button press requests an interstitial ad, shows it once loaded, and
 * counts a point only if the ad stayed open more than 10 seconds. The remaining clicks
 * (click_count) and completed sets (counter_click) live in AccountManager and are saved after
 * every close. The count runs down from 300; reaching 0 adds one to the set counter, resets to 300
 * and opens AccountScreen. Timing uses fields set in onAdOpened and read in onAdClosed, so those
 * callbacks must arrive in that order.
 */
package eltetix.com.earndaily;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.HashMap;

public class EarnScreen extends Activity {
    Button pressme;
    Typeface typeface_rt,typeface_rl;
    /**
     * total_click is the clicks left in the current set and total_counter the number of finished
     * sets.
     */
    int total_click,total_counter;
    AccountManager accountsession;
    TextView textnumber;
    int updated_time;
    int endseconds;
    long startTime,endTime;
    /**
     * Whole seconds since the epoch, truncated into an int.
     */
    int stseconds;
    private InterstitialAd interstitial;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.earn);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(R.layout.earn);
        AdView oneAdView = (AdView) findViewById(R.id.adViewone);
        AdRequest oneAdRequest = new AdRequest.Builder().build();
        oneAdView.loadAd(oneAdRequest);
        AdView twoAdView = (AdView) findViewById(R.id.adViewtwo);
        AdRequest twoAdRequest = new AdRequest.Builder().build();
        twoAdView.loadAd(twoAdRequest);
        interstitial = new InterstitialAd(EarnScreen.this);
        interstitial.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        // Built once and reused for every button press.
        AdRequest adRequest = new AdRequest.Builder().build();
        typeface_rl = Typeface.createFromAsset(getAssets(),
                "fonts/Roboto_Light.ttf");
        typeface_rt = Typeface.createFromAsset(getAssets(),
                "fonts/Roboto_Thin.ttf");
        textnumber=(TextView)findViewById(R.id.textnumber);
        textnumber.setTypeface(null, Typeface.BOLD);
        textnumber.setTypeface(typeface_rt);
        /** Session manager for the click counts   */
        accountsession = new AccountManager(getApplicationContext());
        HashMap<String, Integer> userh = accountsession.getUserDetailsint();
        // Both keys are unboxed into ints, so AccountManager must return values for them.
        total_click = userh.get("click_count");
        total_counter=userh.get("counter_click");
        textnumber.setText(""+total_click);
        // A stored 0 starts a new set of 300, saved at once so the next visit reads 300.
        if(total_click==0){
            total_click=300;
            textnumber.setText(""+total_click);

            accountsession.createClickSession(total_click, total_counter);
        }
        pressme=(Button)findViewById(R.id.pressme);
        pressme.setTypeface(null, Typeface.BOLD);



        pressme.setOnClickListener(new View.OnClickListener()

        {
            public void onClick (View arg0){
            // Pressing only loads the ad; onAdLoaded shows it.
            interstitial.loadAd(adRequest);

        }
        });
        /** A point counts only when the ad stayed open for more than 10 seconds */
        interstitial.setAdListener(new AdListener()

        {
            @Override
            public void onAdLoaded () {
                Toast.makeText(getApplicationContext(), "Loading.. Please Wait", Toast.LENGTH_LONG).show();
                Handler handler = new Handler();
                // Showing waits 100 ms after the load callback.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        interstitial.show();
                    }
                }, 100);
            }
            @Override
            public void onAdFailedToLoad ( int errorCode){

            }
            @Override
            public void onAdOpened () {
           startTime = System.currentTimeMillis();
                // Truncates milliseconds to seconds, for example 5_000_123 ms becomes 5000.
                stseconds=(int) (startTime / 1000) ;
                System.out.println("startTime:"+startTime);
                System.out.println("endseconds1:"+stseconds);


            }
            @Override
            public void onAdLeftApplication () {

            }

            @Override
            public void onAdClosed () {
                endTime = System.currentTimeMillis();
                endseconds=(int) (endTime / 1000) ;
                System.out.println("endseconds2:"+endseconds);
                // Both ends are truncated first, so opening at 4.9 s and closing at 15.1 s gives
                // 15 - 4 = 11 even though 10.2 s passed.
                int actTi=endseconds-stseconds;

                System.out.println("endseconds3:"+updated_time);
                // Strictly more than 10, so a difference of exactly 10 loses the point.
                if(actTi>10){
                total_click=total_click-1;
                textnumber.setText(""+total_click);
                // Saved on every counted close so progress survives leaving the screen.
                accountsession.createClickSession(total_click,total_counter);

                    // For example, 1 left drops to 0, the set counter rises by one and the count
                    // resets to 300 before AccountScreen opens.
                    if(total_click==0){
                        total_counter=total_counter+1;
                        total_click=300;
                        accountsession.createClickSession(total_click,total_counter);
                        Bundle basket = new Bundle();
                        basket.putString("terenam", "jacche");
                        Intent intent = new Intent(EarnScreen.this.getApplicationContext(), AccountScreen.class);
                        intent.putExtras(basket);
                        startActivity(intent);

                    }}
                else{
                    textnumber.setText(""+total_click);
                    // A short view keeps the count unchanged but still saves it and shows a toast.
                    accountsession.createClickSession(total_click,total_counter);
                    Toast.makeText(getApplicationContext(), "You loose one point", Toast.LENGTH_LONG).show();
                }


            }


        });

    }
}
