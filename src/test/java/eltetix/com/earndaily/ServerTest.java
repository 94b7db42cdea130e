/*
 * Base for tests that talk to PayoutServer. @Before runs ahead of each subclass test and @After
 * behind it, so every test gets a new server with no registrations or payouts, and the property
 * never leaks. DEVICE_ID is what the app sends as its device id, so tests pass it to deliver.
 */
package eltetix.com.earndaily;

import android.provider.Settings;

import java.io.IOException;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import payout.PayoutServer;

/**
 * Starts the payout server stand-in on a free port of 127.0.0.1, points JSONParser at it, gives the
 * device its ANDROID_ID and runs each AsyncTask at once on the calling thread.
 */
public abstract class ServerTest {
    static final String DEVICE_ID = "device-1";
    PayoutServer server;

    @Before
    public void startServer() throws IOException {
        server = new PayoutServer(0);
        System.setProperty(JSONParser.SERVER_PROPERTY, "http://127.0.0.1:" + server.port());
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, DEVICE_ID);
        // doInBackground then runs on the test thread, while onPostExecute is still posted to the
        // main looper, which is why the tests idle it.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty(JSONParser.SERVER_PROPERTY);
    }
}
