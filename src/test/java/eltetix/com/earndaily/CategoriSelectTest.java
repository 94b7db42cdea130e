/*
 * Checks the menu's navigation: each button starts its screen, share sends text only when a
 * WhatsApp activity can take it, more-apps opens a store page, and back moves the task to the
 * back. It also checks that an interstitial appears thirty seconds after opening. Every test opens
 * the menu through openMenu, so posted work has run before the first click.
 */
package eltetix.com.earndaily;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.KeyEvent;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CategoriSelectTest {

    /**
     * setupActivity takes the menu to resumed, and idling then runs anything posted during
     * creation.
     */
    private CategoriSelect openMenu() {
        CategoriSelect menu = Robolectric.setupActivity(CategoriSelect.class);
        shadowOf(Looper.getMainLooper()).idle();
        return menu;
    }

    @Test
    public void buttonsOpenTheirScreens() {
        CategoriSelect menu = openMenu();
        int[] buttons = {R.id.earnbtn, R.id.accountbtn, R.id.profilebtn, R.id.helpbtn};
        Class<?>[] screens = {EarnScreen.class, AccountScreen.class, ProfileScreen.class, Detailshelp.class};
        // getNextStartedActivity removes the intent it returns, so each pass sees only the start
        // caused by its own click, and the menu stays open between clicks.
        for (int i = 0; i < buttons.length; i++) {
            menu.findViewById(buttons[i]).performClick();
            assertEquals(screens[i].getName(),
                    shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void shareGoesToWhatsAppOnly() {
        CategoriSelect menu = openMenu();
        menu.findViewById(R.id.sharebtn).performClick();
        // With nothing installed to take the share, the menu only shows a toast and starts no
        // activity.
        assertEquals("Connect To WhatsApp", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(menu).getNextStartedActivity());

        // Registers an activity of package com.whatsapp as a handler for text/plain ACTION_SEND,
        // so the package manager now resolves such an intent to it.
        ResolveInfo whatsApp = new ResolveInfo();
        whatsApp.activityInfo = new ActivityInfo();
        whatsApp.activityInfo.packageName = "com.whatsapp";
        whatsApp.activityInfo.name = "com.whatsapp.ContactPicker";
        whatsApp.activityInfo.applicationInfo = new ApplicationInfo();
        whatsApp.activityInfo.applicationInfo.packageName = "com.whatsapp";
        shadowOf(menu.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_SEND).setType("text/plain"), whatsApp);

        menu.findViewById(R.id.sharebtn).performClick();
        Intent share = shadowOf(menu).getNextStartedActivity();
        // The share targets that exact component, and its text ends with the app's own package id.
        assertEquals("com.whatsapp.ContactPicker", share.getComponent().getClassName());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("id=eltetix.com.earndaily"));
    }

    @Test
    public void moreAppsOpensStorePageAndBackMovesTaskBack() {
        CategoriSelect menu = openMenu();
        menu.findViewById(R.id.moreappbtn).performClick();
        Intent store = shadowOf(menu).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/developer?id=Sample+Studio", store.getDataString());

        // Back arrives through onKeyDown here and moves the whole task to the back.
        menu.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(shadowOf(menu).isTaskMovedToBack());
    }

    @Test
    public void interstitialShowsThirtySecondsAfterLoading() {
        openMenu();
        // At 29 seconds no dialog exists yet. One more second reaches the 30-second delay, and the
        // interstitial's full-screen dialog is showing. Robolectric forgets dialogs between tests,
        // so any dialog here comes from this menu.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(29));
        assertNull(ShadowDialog.getLatestDialog());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
