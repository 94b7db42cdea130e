/*
 * Checks that logoutUser returns false and does nothing without a login. After a login, it must
 * clear the stored login for every SessionManager and start Register.
 */
package eltetix.com.earndaily;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SessionManagerTest {

    @Test
    public void logoutClearsLoginAndOpensRegisterOnlyWhenLoggedIn() {
        Application app = RuntimeEnvironment.getApplication();
        SessionManager session = new SessionManager(app);
        // Without a login the call returns false and starts no activity.
        assertFalse(session.logoutUser());
        assertNull(shadowOf(app).getNextStartedActivity());

        session.createLoginSession("someone@example.com", "9876543210");
        assertTrue(session.logoutUser());

        // A fresh instance sees the logout too, so the logout lives in stored data and not in this
        // object.
        assertFalse(new SessionManager(app).isLoggedIn());
        assertNull(session.getUserDetails().get(SessionManager.KEY_USERNAME));
        Intent register = shadowOf(app).getNextStartedActivity();
        assertEquals(Register.class.getName(), register.getComponent().getClassName());
        // The flags must be exactly these two. NEW_TASK is required when an activity is started
        // from the application context rather than from an activity.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK, register.getFlags());
    }
}
