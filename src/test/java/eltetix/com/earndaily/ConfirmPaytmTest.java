/*
 * Checks a Paytm payout request against PayoutServer. After a first request it checks the stored
 * status, redeem amount and payable amount. It then checks that a second request is refused while
 * the first is still undelivered. requestPayout is shared with AccountScreenTest and needs the
 * server that ServerTest starts.
 */
package eltetix.com.earndaily;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ConfirmPaytmTest extends ServerTest {

    /** Asks for a payout of the stored payable amount to the mobile number, as the user does. */
    static ConfirmPaytm requestPayout(String mobile) {
        ConfirmPaytm confirm = Robolectric.setupActivity(ConfirmPaytm.class);
        ((EditText) confirm.findViewById(R.id.mobileconfirm)).setText(mobile);
        confirm.findViewById(R.id.btnconfitmmobile).performClick();
        // Lets the handling of the server's answer finish on the main looper before the caller
        // checks anything.
        shadowOf(Looper.getMainLooper()).idle();
        return confirm;
    }

    @Test
    public void payoutIsStoredPendingAndASecondOneRefused() {
        AmountManager amounts = new AmountManager(RuntimeEnvironment.getApplication());
        StatusManager status = new StatusManager(RuntimeEnvironment.getApplication());
        amounts.createAmountSession(0.6F, 0.55F);
        new AccountManager(RuntimeEnvironment.getApplication()).createClickSession(300, 120);

        ConfirmPaytm confirm = requestPayout("9876543210");

        // After the first request the status is 1 and the 0.55 payable has become the redeem
        // amount. Payable is back to 0, and the 0.6 total is untouched.
        assertEquals(1, (int) status.getUserDetailsint().get(StatusManager.KEY_STATUS));
        assertEquals(0.55F, status.getUserDetailsfloat().get(StatusManager.KEY_REDEEM_AMOUNT), 0);
        assertEquals(0F, amounts.getUserDetails().get(AmountManager.KEY_PAYABLE_AMOUNT), 0);
        assertEquals(0.6F, amounts.getUserDetails().get(AmountManager.KEY_TOTAL_AMOUNT), 0);
        assertEquals(CategoriSelect.class.getName(),
                shadowOf(confirm).getNextStartedActivity().getComponent().getClassName());

        // The server refuses this second request because the first payout was never delivered.
        // Status drops to 0, the earlier 0.55 redeem amount stays, and the menu still opens.
        confirm = requestPayout("9876543210");

        assertEquals(0, (int) status.getUserDetailsint().get(StatusManager.KEY_STATUS));
        assertEquals(0.55F, status.getUserDetailsfloat().get(StatusManager.KEY_REDEEM_AMOUNT), 0);
        assertEquals(CategoriSelect.class.getName(),
                shadowOf(confirm).getNextStartedActivity().getComponent().getClassName());
    }
}
