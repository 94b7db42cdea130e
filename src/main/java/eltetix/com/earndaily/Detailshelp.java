/*
 * Shows a fixed help screen, filling the help layout's version label with "Version: " plus a
 * hard-coded version string and its long text view with the rules text, both in the Roboto Light
 * asset font.
 */
package eltetix.com.earndaily;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;
import android.widget.TextView;

public class Detailshelp extends AppCompatActivity {
    /**
     * Both strings are assigned in onCreate and not read from package info.
     */
    String versioncode,helptext;
    TextView versioncd,helptextlong;
    Typeface typeface_rt,typeface_rl;
    int counterclick;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN );
        setContentView(R.layout.help);
        typeface_rl = Typeface.createFromAsset(getAssets(),
                "fonts/Roboto_Light.ttf");
        typeface_rt = Typeface.createFromAsset(getAssets(),
                "fonts/Roboto_Thin.ttf");
        versioncode = "1.0.1";
        // Each embedded newline starts a new rule on its own line in the text view.
        helptext="Click the button for point and wait for the new screen and stay there minimum 10 seconds. No point will add if you do not stay there for 10 seconds . " +
                "\nEvery completion of set you will get $0.05. You need to reach minimum $0.55 to redeem your amount. Every time application will ask for new phone number for Paytm transfer. " +
                "\nYou did not redeem again until previous amount will not transfer successfully. " +
                "\nFor Paypal transaction you need to achieve more than $100";
        versioncd = (TextView) findViewById(R.id.versioncd);
        versioncd.setTypeface(typeface_rl);
        // Gives a label such as "Version: 1.0.1".
        versioncd.setText("Version: " + versioncode);
        helptextlong = (TextView) findViewById(R.id.helptextlong);
        helptextlong.setTypeface(typeface_rl);
        helptextlong.setText(helptext);
    }
}
