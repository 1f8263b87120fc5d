/*
 * If the banner's load thread dies with an uncaught exception, it clears the view's loadThread
 * reference; the exception itself is dropped.
 */
package com.mm1373232420.android;

class ClearPendingExceptionHandler implements Thread.UncaughtExceptionHandler {
    final BannerAdView1373232420 view;

    ClearPendingExceptionHandler(BannerAdView1373232420 view) {
        this.view = view;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        view.loadThread = null;
    }
}
