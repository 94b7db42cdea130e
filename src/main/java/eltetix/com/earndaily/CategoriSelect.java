/*
 * Shows the main menu of six buttons. Four of them try to show an interstitial ad and then open
 * another screen. Share sends a store link for this app straight to WhatsApp, and the more-apps
 * button opens a store listing. The interstitial is loaded in onCreate, shown 30 seconds after
 * each successful load and reloaded each time it closes, so ads keep cycling while the activity
 * exists. Back moves the task to the background.
 */
package eltetix.com.earndaily;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.List;

public class CategoriSelect extends Activity {

    Typeface typeface_rl;
    Typeface typeface_rt;

    TextView textearn;
    TextView textaccount;
    TextView textprofile;
    TextView texthelp;
    TextView textshare;
    TextView textmoreapp;

    Button earnbtn;
    Button accountbtn;
    Button profilebtn;
    Button helpbtn;
    Button sharebtn;
    Button moreappbtn;
    String total_fnlamount;
    String pay_amount;

    /**
     * One ad instance is shared by the load listener, the delayed show and displayInterstitial.
     */
    InterstitialAd mInterstitialAd;
    AdRequest adRequest1;

    AmountManager amountsession;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(R.layout.category);


        typeface_rl = Typeface.createFromAsset(getAssets(), "fonts/Roboto_Light.ttf");
        typeface_rt = Typeface.createFromAsset(getAssets(), "fonts/Roboto_Thin.ttf");

        textearn = (TextView) findViewById(R.id.textearn);
        textearn.setTypeface(typeface_rl);

        textaccount = (TextView) findViewById(R.id.textaccount);
        textaccount.setTypeface(typeface_rl);

        textprofile = (TextView) findViewById(R.id.textprofile);
        textprofile.setTypeface(typeface_rl);

        texthelp = (TextView) findViewById(R.id.texthelp);
        texthelp.setTypeface(typeface_rl);

        textshare = (TextView) findViewById(R.id.textshare);
        textshare.setTypeface(typeface_rl);

        textmoreapp = (TextView) findViewById(R.id.textmoreapp);
        textmoreapp.setTypeface(typeface_rl);

        // Prepare the Interstitial Ad Activity for full screen ad.
        mInterstitialAd = new InterstitialAd(this);
        // The ad unit id has to be set before the first loadAd call.
        mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        // A single request object is reused for the first load and for every reload after an ad
        // closes.
        adRequest1 = new AdRequest.Builder().build();
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {

                // The Handler binds to the looper of the thread running onAdLoaded, so the delayed
                // show runs on that same thread.
                final Handler handler = new Handler();
                // Each successful load schedules exactly one show 30000 ms later; if
                // displayInterstitial has already shown the ad, this call shows whatever ad is
                // loaded by then.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Show the ad 30 seconds after it has loaded
                        mInterstitialAd.show();


                    }
                }, 30000);


            }

            @Override
            public void onAdClosed() {
                // Load the next interstitial.
                mInterstitialAd.loadAd(adRequest1);
            }
        });
        // The first load; the listener is attached before it so the load callback is not missed.
        mInterstitialAd.loadAd(adRequest1);

        // first category section
        earnbtn = (Button) findViewById(R.id.earnbtn);
        earnbtn.setTypeface(typeface_rl);
        // Passing null with BOLD swaps the Roboto Light face set on the line above for the default
        // bold face; the same pair of calls appears on every button.
        earnbtn.setTypeface(null, Typeface.BOLD);
        earnbtn.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View arg0) {
                // If an ad is loaded it is shown first; the next screen is started in either case.
                displayInterstitial();
                Intent intent =new Intent(getApplicationContext(),EarnScreen.class);
                startActivity(intent);

            }
        });

        accountbtn = (Button) findViewById(R.id.accountbtn);
        accountbtn.setTypeface(typeface_rl);
        accountbtn.setTypeface(null, Typeface.BOLD);
        accountbtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                displayInterstitial();
                Intent intent = new Intent(getApplicationContext(), AccountScreen.class);
                startActivity(intent);

            }
        });

        profilebtn = (Button) findViewById(R.id.profilebtn);
        profilebtn.setTypeface(typeface_rl);
        profilebtn.setTypeface(null, Typeface.BOLD);
        profilebtn.setOnClickListener(new View.OnClickListener() {



            @Override
            public void onClick(View arg0) {
                displayInterstitial();
                Intent intent = new Intent(getApplicationContext(), ProfileScreen.class);
                startActivity(intent);

            }
        });

        helpbtn = (Button) findViewById(R.id.helpbtn);
        helpbtn.setTypeface(typeface_rl);
        helpbtn.setTypeface(null, Typeface.BOLD);
        helpbtn.setOnClickListener(new View.OnClickListener() {



            @Override
            public void onClick(View arg0) {
                displayInterstitial();
                Intent intent = new Intent(getApplicationContext(), Detailshelp.class);
                startActivity(intent);

            }
        });

        sharebtn = (Button) findViewById(R.id.sharebtn);
        sharebtn.setTypeface(typeface_rl);
        sharebtn.setTypeface(null, Typeface.BOLD);
        sharebtn.setOnClickListener(new View.OnClickListener() {



            @Override
            public void onClick(View arg0) {
                // Share the app link through WhatsApp only
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, "I Discover this app for Income online daily upto $10.\nhttps://play.google.com/store/apps/details?id=" + getPackageName());
                sendIntent.setType("text/plain");

                PackageManager pm = getApplicationContext().getPackageManager();
                // Lists every installed activity that can receive a plain-text send intent.
                List<ResolveInfo> matches = pm.queryIntentActivities(sendIntent, 0);
                boolean temWhatsApp = false;
                for (final ResolveInfo info : matches) {
                    // The prefix match accepts any package whose name begins with this text; break
                    // keeps the first match in list order.
                    if (info.activityInfo.packageName.startsWith("com.whatsapp")) {
                        final ComponentName name = new ComponentName(info.activityInfo.applicationInfo.packageName, info.activityInfo.name);
                        sendIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                        sendIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_HISTORY);
                        // Naming the component makes the intent explicit, so it opens WhatsApp
                        // directly with no chooser, and NO_HISTORY keeps that activity out of the
                        // back stack once the user leaves it.
                        sendIntent.setComponent(name);
                        temWhatsApp = true;
                        break;
                    }
                }
                if (temWhatsApp) {
                    startActivity(sendIntent);
                } else {
                    // Shown when no matching package is installed; nothing is sent.
                    Toast.makeText(getApplicationContext(), "Connect To WhatsApp", Toast.LENGTH_SHORT).show();
                }

            }
        });

        moreappbtn = (Button) findViewById(R.id.moreappbtn);
        moreappbtn.setTypeface(typeface_rl);
        moreappbtn.setTypeface(null, Typeface.BOLD);
        moreappbtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                try {
                    // startActivity throws ActivityNotFoundException when no installed app can
                    // view the link.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Studio")));
                }catch (ActivityNotFoundException e){
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Studio")));
                    return;
                }

            }
        });


    }




       @Override
       public boolean onKeyDown( int keycode, KeyEvent e) {
        switch(keycode) {
            case KeyEvent.KEYCODE_BACK:
                // On Back the task goes to the background instead of this activity finishing; the
                // key event is still passed to super afterwards.
                moveTaskToBack(true);
                break;
        }

        return super.onKeyDown(keycode, e);
    }

    /**
     * If the ad has not finished loading, nothing is shown and the caller goes on to its next
     * screen without an ad.
     */
    public void displayInterstitial() {
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }

}
