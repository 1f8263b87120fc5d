/*
 * Runnable whose run does nothing; the held banner view is never used.
 */
package com.mm1373232420.android;

class NoOpRunnable implements Runnable {
    final BannerAdView1373232420 view;

    NoOpRunnable(BannerAdView1373232420 view) {
        this.view = view;
    }

    @Override
    public void run() {
    }
}
