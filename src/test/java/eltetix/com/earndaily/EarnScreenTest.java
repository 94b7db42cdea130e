/*
 * Checks point counting on the earn screen: a press opens the interstitial, and only an ad kept
 * open longer than ten seconds takes one off the stored click count. When the count runs out, a
 * new set of 300 begins, the set counter rises and AccountScreen opens with the extra that credits
 * the bonus. watchAd moves the paused looper's clock, which the instrumented app reads as the
 * current time.
 */
package eltetix.com.earndaily;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * EarnScreen times the ad with System.currentTimeMillis; instrumenting the app's package makes that
 * the clock that the paused main looper moves.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "eltetix.com.earndaily")
public class EarnScreenTest {
    /**
     * Reads the counters EarnScreen stores. The first test seeds nothing, so the screen starts
     * from its default of 300.
     */
    private final AccountManager accounts = new AccountManager(RuntimeEnvironment.getApplication());

    /** Presses for an ad, keeps it open for the given seconds, then closes it. */
    private void watchAd(EarnScreen earn, int seconds) {
        earn.findViewById(R.id.pressme).performClick();
        // A short idle runs what the press posted, so the ad dialog is already open when the timed
        // wait begins.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // This wait is the time the screen measures between the ad opening and closing. Dismissing
        // fires onAdClosed through the dialog's dismiss listener, which Android posts, hence the
        // idle afterwards.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        ShadowDialog.getLatestDialog().dismiss();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private int stored(String key) {
        return accounts.getUserDetailsint().get(key);
    }

    @Test
    public void pointCountsOnlyWhenAdStaysOpenOverTenSeconds() {
        EarnScreen earn = Robolectric.setupActivity(EarnScreen.class);
        TextView counter = earn.findViewById(R.id.textnumber);
        assertEquals("300", counter.getText().toString());

        watchAd(earn, 11);
        assertEquals("299", counter.getText().toString());
        assertEquals(299, stored(AccountManager.KEY_CLICK_COUNT));

        // Closed after only 5 seconds, the ad brings a toast and the count stays at 299.
        watchAd(earn, 5);
        assertEquals("You loose one point", ShadowToast.getTextOfLatestToast());
        assertEquals("299", counter.getText().toString());
        assertEquals(299, stored(AccountManager.KEY_CLICK_COUNT));
    }

    @Test
    public void endOfSetStartsNewSetAndOpensAccount() {
        // One click is left in a set counted 2, so this single ad ends the set. The count refills
        // to 300, the set counter goes from 2 to 3, and AccountScreen gets terenam=jacche.
        accounts.createClickSession(1, 2);
        EarnScreen earn = Robolectric.setupActivity(EarnScreen.class);

        watchAd(earn, 11);

        assertEquals(300, stored(AccountManager.KEY_CLICK_COUNT));
        assertEquals(3, stored(AccountManager.KEY_COUNTER_CLICK));
        Intent account = shadowOf(earn).getNextStartedActivity();
        assertEquals(AccountScreen.class.getName(), account.getComponent().getClassName());
        assertEquals("jacche", account.getStringExtra("terenam"));
    }
}
