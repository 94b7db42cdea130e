/*
 * Opens both help activities, Detailshelp plainly and HelpScreen through an explicit intent, and
 * checks that each shows a version line and help text. The two format the version differently, and
 * only Detailshelp uses a "Version: " prefix.
 */
package eltetix.com.earndaily;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HelpTest {

    private static String text(Activity help, int id) {
        return ((TextView) help.findViewById(id)).getText().toString();
    }

    @Test
    public void bothHelpScreensShowVersionAndHelpText() {
        Activity fromMenu = Robolectric.setupActivity(Detailshelp.class);
        assertEquals("Version: 1.0.1", text(fromMenu, R.id.versioncd));
        assertTrue(text(fromMenu, R.id.helptextlong).startsWith("Click the button for point"));

        // HelpScreen's text is checked for the set of 300 that EarnScreen counts down.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HelpScreen.class);
        Activity byIntent = Robolectric.buildActivity(HelpScreen.class, intent).setup().get();
        assertEquals("1.0.3", text(byIntent, R.id.versioncd));
        assertTrue(text(byIntent, R.id.helptextlong).contains("set of 300"));
    }
}
