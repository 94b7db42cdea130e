/*
 * Seeds a stored login and stored amounts, opens the profile screen and checks that it shows them.
 * It also checks that the referral text is struck through and that an interstitial appears thirty
 * seconds after opening.
 */
package eltetix.com.earndaily;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Paint;
import android.os.Looper;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ProfileScreenTest {

    @Test
    public void showsStoredUserAndAmountsThenAnInterstitial() {
        new SessionManager(RuntimeEnvironment.getApplication()).createLoginSession("someone@example.com", "9876543210");
        new AmountManager(RuntimeEnvironment.getApplication()).createAmountSession(0.02F, 0.015F);

        ProfileScreen profile = Robolectric.setupActivity(ProfileScreen.class);

        assertEquals("someone@example.com", ((TextView) profile.findViewById(R.id.usernameshow)).getText().toString());
        assertEquals("9876543210", ((TextView) profile.findViewById(R.id.usermobile)).getText().toString());
        // Each amount is shown as "$ " plus the float's text, so 0.02F and 0.015F appear as $ 0.02
        // and $ 0.015.
        assertEquals("$ 0.02", ((TextView) profile.findViewById(R.id.amounttlal)).getText().toString());
        assertEquals("$ 0.015", ((TextView) profile.findViewById(R.id.paybleammounttl)).getText().toString());
        TextView referral = profile.findViewById(R.id.textrefral);
        // Other paint flags may be set as well, so only the strike-through bit is tested.
        assertTrue((referral.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);

        // The timing matches the menu: no dialog at 29 seconds, and the interstitial's dialog at
        // 30.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(29));
        assertNull(ShadowDialog.getLatestDialog());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
