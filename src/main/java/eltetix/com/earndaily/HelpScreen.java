/*
 * Shows the help layout with a bare version string and a single-paragraph rules text, both in the
 * Roboto Thin asset font.
 */
package eltetix.com.earndaily;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.TextView;

public class HelpScreen extends Activity {
    String versioncode,helptext;
    TextView versioncd,helptextlong;
    Typeface typeface_rt,typeface_rl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN );
        setContentView(R.layout.help);
        typeface_rl = Typeface.createFromAsset(getAssets(),
                "fonts/Roboto_Light.ttf");
        typeface_rt = Typeface.createFromAsset(getAssets(),
                "fonts/Roboto_Thin.ttf");
        // Displayed on its own, with no "Version: " prefix.
        versioncode = "1.0.3";
        // Joined into one paragraph with spaces and no line breaks.
        helptext="Click the button for point and wait for the new screen and stay there minimum 15 seconds. Counter will not decrease if you do not stay there for 15 minuets and no point will add." +
                " Every completion of set of 300 you will get $0.05." +
                " You need to reach minimum $0.55 to redeem your amount." +
                " Every time application will ask for new phone number for Paytm transfer. " +
                "You did not redeem again until previous amount will transfer successfully. " +
                "For Paypal transaction you need to achieve more than $100";
        versioncd= (TextView) findViewById(R.id.versioncd);
        versioncd.setTypeface(typeface_rt);
        versioncd.setText(versioncode);
        helptextlong= (TextView) findViewById(R.id.helptextlong);
        helptextlong.setTypeface(typeface_rt);
        helptextlong.setText(helptext);
    }
    }
