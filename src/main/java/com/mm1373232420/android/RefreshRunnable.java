package com.mm1373232420.android;

/**
 * Defers view.refresh() to whatever thread or handler runs this.
 */
class RefreshRunnable implements Runnable {
    final BannerAdView1373232420 view;

    RefreshRunnable(BannerAdView1373232420 view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.refresh();
    }
}
