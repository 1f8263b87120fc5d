/*
 * Posted runnable that hides the banner view with GONE, so it takes no layout space.
 */
package com.mm1373232420.android;

import android.view.View;

class HideViewRunnable implements Runnable {
    final BannerAdView1373232420 view;

    HideViewRunnable(BannerAdView1373232420 view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.setVisibility(View.GONE);
    }
}
