/*
 * Finds the launcher activity from the manifest, runs it to resumed against a new PayoutServer,
 * then walks its view tree and prints what the screen shows. Unlike ServerTest it sets no
 * AsyncTask executor and idles the main looper only once. It also uses its own device id.
 */
package eltetix.com.earndaily;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import payout.PayoutServer;

/**
 * Starts the app under Robolectric: the payout server stand-in on a free port, the app pointed at
 * it, then the manifest's launcher activity, and prints what its screen shows.
 * Run: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void launch() throws Exception {
        // Port 0 asks for any free port. The real port is read back into the property so
        // JSONParser sends every request there.
        PayoutServer server = new PayoutServer(0);
        System.setProperty(JSONParser.SERVER_PROPERTY, "http://127.0.0.1:" + server.port());
        Application app = RuntimeEnvironment.getApplication();
        // The app sends ANDROID_ID as its device id, so a fixed value gives the server something
        // to key its data on.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "robolectric-device");

        // Going through the launch intent starts whichever activity the manifest marks as
        // launcher, without naming it here.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> activity =
                Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
        Activity screen = Robolectric.buildActivity(activity, launcher).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Screen: " + activity.getSimpleName());
        print(screen.getWindow().getDecorView());
        server.stop();
    }

    /**
     * Prints depth-first in child order. A TextView with text prints that text, marked [button]
     * for a Button. An empty TextView with a hint prints the hint as [field]. A ViewGroup recurses
     * into its children, and any other view prints nothing.
     */
    private static void print(View view) {
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            String kind = view instanceof Button ? "[button] " : "";
            if (text.length() > 0) {
                System.out.println("  " + kind + text.getText());
            } else if (text.getHint() != null) {
                System.out.println("  [field] " + text.getHint());
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
