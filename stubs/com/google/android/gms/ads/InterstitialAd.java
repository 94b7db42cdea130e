// Stand-in for the ad service's InterstitialAd (the real ad SDK is not rebuilt here): loading always
// succeeds, and show() opens a plain full-screen dialog with the word "Ad"; closing it closes the ad.
package com.google.android.gms.ads;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

public class InterstitialAd {
    private final Context context;
    private AdListener listener = new AdListener() {};
    private boolean loaded;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    /** Every unit gets the same plain ad here. */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        // loaded is true as soon as this returns, before onAdLoaded runs. The real ad loads over
        // the network and stays unloaded until then.
        loaded = true;
        new Handler(Looper.getMainLooper()).post(() -> listener.onAdLoaded());
    }

    public boolean isLoaded() {
        return loaded;
    }

    /** Shows a loaded ad once; does nothing when none is loaded. */
    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        TextView ad = new TextView(context);
        ad.setText("Ad");
        ad.setTextSize(48);
        ad.setGravity(Gravity.CENTER);
        Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(ad);
        dialog.setOnDismissListener(d -> listener.onAdClosed());
        dialog.show();
        listener.onAdOpened();
    }
}
