/*
 * Drives AccountScreen against PayoutServer and checks what it shows and stores: total and payable
 * amounts, the payment status line and whether the Paytm button is enabled. Amounts are seeded
 * through AccountManager and AmountManager before the screen opens and read back through
 * AmountManager afterwards, because the screen writes its results into that same stored data. The
 * extra terenam=jacche, which EarnScreen sends at the end of a set, is what credits the payable
 * amount here.
 */
package eltetix.com.earndaily;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class AccountScreenTest extends ServerTest {
    /**
     * Reads and seeds the same stored amounts the screen uses. Robolectric resets stored data
     * between tests, so each test starts from empty values.
     */
    private final AmountManager amounts = new AmountManager(RuntimeEnvironment.getApplication());

    private static String text(AccountScreen account, int id) {
        return ((TextView) account.findViewById(id)).getText().toString();
    }

    /**
     * setup() takes the activity to resumed. Idling the main looper then delivers what the screen
     * posted, such as its server answers, before any view is read.
     */
    private static AccountScreen open(Intent intent) {
        AccountScreen account = Robolectric.buildActivity(AccountScreen.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return account;
    }

    @Test
    public void showsAmountsAndPaytmOnlyAboveHalfADollar() {
        new AccountManager(RuntimeEnvironment.getApplication()).createClickSession(300, 4);
        amounts.createAmountSession(0F, 0.5F);

        AccountScreen account = open(null);
        // With 4 in the click session and a stored total of 0, the screen shows $0.02. As checked
        // below, it also writes 0.02 back as the stored total.
        assertEquals("Total Amount: $0.02", text(account, R.id.texttotalamount));
        assertEquals("0.5", text(account, R.id.amounttext));
        assertEquals("Payment Status: You do not claim Yet!", text(account, R.id.textaccinfo));
        assertFalse(account.findViewById(R.id.paytm).isEnabled());
        assertEquals(0.02F, amounts.getUserDetails().get(AmountManager.KEY_TOTAL_AMOUNT), 0);

        // Opening with terenam=jacche adds 0.005 to the payable amount, so 0.5 + 0.005 = 0.505.
        // That value is stored and lifts the amount above the 0.5 at which the button stayed
        // disabled.
        account = open(new Intent(RuntimeEnvironment.getApplication(), AccountScreen.class)
                .putExtra("terenam", "jacche"));
        assertEquals("0.505", text(account, R.id.amounttext));
        assertEquals(0.505F, amounts.getUserDetails().get(AmountManager.KEY_PAYABLE_AMOUNT), 0);
        assertTrue(account.findViewById(R.id.paytm).isEnabled());
        account.findViewById(R.id.paytm).performClick();
        assertEquals(ConfirmPaytm.class.getName(),
                shadowOf(account).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void opensWhereTheDecimalSeparatorIsAComma() {
        Locale locale = Locale.getDefault();
        // Locale-aware formatting uses a comma under the German locale, so this checks that the
        // screen still shows 0.02 and 0.505 with a dot. The old default is restored in finally so
        // that later tests do not run in German.
        Locale.setDefault(Locale.GERMANY);
        try {
            new AccountManager(RuntimeEnvironment.getApplication()).createClickSession(300, 4);
            amounts.createAmountSession(0F, 0.5F);
            AccountScreen account = open(new Intent(RuntimeEnvironment.getApplication(), AccountScreen.class)
                    .putExtra("terenam", "jacche"));
            assertEquals("Total Amount: $0.02", text(account, R.id.texttotalamount));
            assertEquals("0.505", text(account, R.id.amounttext));
        } finally {
            Locale.setDefault(locale);
        }
    }

    @Test
    public void showsStatusOfLastPayout() {
        amounts.createAmountSession(0F, 0.6F);
        ConfirmPaytmTest.requestPayout("9876543210");
        // The payout request sets the stored payable amount to 0, so it is seeded again at 0.6.
        // Even at that amount, the button stays disabled while the last payout is undelivered.
        amounts.createAmountSession(0F, 0.6F);

        AccountScreen account = open(null);
        assertEquals("Payment Status: Last transaction Pending", text(account, R.id.textaccinfo));
        assertFalse(account.findViewById(R.id.paytm).isEnabled());

        // Only the server's record changes here, yet the next open shows Delivered and enables the
        // button, so the screen asks the server each time it opens.
        server.deliver(DEVICE_ID);
        account = open(null);
        assertEquals("Payment Status: Last transaction Delivered", text(account, R.id.textaccinfo));
        assertTrue(account.findViewById(R.id.paytm).isEnabled());
    }

    @Test
    public void backOpensMenuAndComingBackReloads() {
        ActivityController<AccountScreen> controller = Robolectric.buildActivity(AccountScreen.class,
                new Intent(RuntimeEnvironment.getApplication(), AccountScreen.class).putExtra("terenam", "jacche")).setup();
        AccountScreen account = controller.get();
        // Restarting after stop makes the screen finish and start a fresh AccountScreen.
        // Robolectric only records that start, so the reload intent is opened by hand.
        controller.pause().stop().restart();
        assertTrue(account.isFinishing());
        Intent reload = shadowOf(account).getNextStartedActivity();
        assertEquals(AccountScreen.class.getName(), reload.getComponent().getClassName());
        open(reload);
        // The amount is 0.005, not 0.010, so only one of the two opens credited the bonus.
        assertEquals(0.005F, amounts.getUserDetails().get(AmountManager.KEY_PAYABLE_AMOUNT), 0);

        account = Robolectric.setupActivity(AccountScreen.class);
        // Back finishes the account screen and starts CategoriSelect.
        account.onBackPressed();
        assertTrue(account.isFinishing());
        assertEquals(CategoriSelect.class.getName(),
                shadowOf(account).getNextStartedActivity().getComponent().getClassName());
    }
}
