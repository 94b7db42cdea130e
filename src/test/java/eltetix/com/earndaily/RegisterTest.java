/*
 * Checks sign-up against PayoutServer. Bad input is refused on the device, and a new device ends
 * up logged in. A refusal from the server or an unreachable server leaves no login, and a stored
 * login skips the form. signUp fills both fields, presses submit and idles, so the server's answer
 * is handled before any check.
 */
package eltetix.com.earndaily;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RegisterTest extends ServerTest {

    private Register signUp(String email, String mobile) {
        Register register = Robolectric.setupActivity(Register.class);
        ((EditText) register.findViewById(R.id.userreg)).setText(email);
        ((EditText) register.findViewById(R.id.mobilereg)).setText(mobile);
        register.findViewById(R.id.submitbtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return register;
    }

    private SessionManager session() {
        return new SessionManager(RuntimeEnvironment.getApplication());
    }

    @Test
    public void emptyFieldOrBadEmailIsRefusedWithoutRequest() {
        // An empty field, or an address with nothing after '@', is refused with a toast; no screen
        // opens and nothing is stored.
        Register register = signUp("", "9876543210");
        assertEquals("Please Fill the fields", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(register).getNextStartedActivity());

        register = signUp("someone@", "9876543210");
        assertEquals("Enter a valid Emailid", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(register).getNextStartedActivity());
        assertFalse(session().isLoggedIn());
    }

    @Test
    public void signUpStoresLoginAndOpensMenu() {
        Register register = signUp("someone@example.com", "9876543210");

        assertTrue(session().isLoggedIn());
        assertEquals("someone@example.com", session().getUserDetails().get(SessionManager.KEY_USERNAME));
        assertEquals("9876543210", session().getUserDetails().get(SessionManager.KEY_USERMOBILE));
        assertEquals(CategoriSelect.class.getName(),
                shadowOf(register).getNextStartedActivity().getComponent().getClassName());
        assertTrue(register.isFinishing());
    }

    @Test
    public void refusalShowsServerMessageThenMenu() {
        // The first sign-up registers DEVICE_ID on the server. Logging out clears only the stored
        // login, so a second attempt from the same device is refused by the server.
        signUp("someone@example.com", "9876543210");
        session().logoutUser();

        Register again = signUp("other@example.com", "9123456780");

        // The toast shows the server's own message, and the menu opens anyway without a login.
        assertEquals("This device is already registered", ShadowToast.getTextOfLatestToast());
        assertFalse(session().isLoggedIn());
        assertEquals(CategoriSelect.class.getName(),
                shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void unreachableServerStoresNoLogin() {
        // With the server stopped, the connection fails and JSONParser returns an empty object.
        // The screen still moves on to the menu.
        server.stop();

        Register register = signUp("someone@example.com", "9876543210");

        assertFalse(session().isLoggedIn());
        assertEquals(CategoriSelect.class.getName(),
                shadowOf(register).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void storedLoginOpensMenuAtOnce() {
        // With a login already stored, Register starts the menu and finishes as soon as it is set
        // up. The start is read from the application's record of started activities.
        session().createLoginSession("someone@example.com", "9876543210");

        Register register = Robolectric.setupActivity(Register.class);

        Intent menu = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CategoriSelect.class.getName(), menu.getComponent().getClassName());
        assertTrue(register.isFinishing());
    }
}
