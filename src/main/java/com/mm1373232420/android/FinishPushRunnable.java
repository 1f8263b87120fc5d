/*
 * Closes the push-box activity, first cancelling its pending finish timer so finishRunnable does
 * not fire after the close.
 */
package com.mm1373232420.android;

class FinishPushRunnable implements Runnable {
    final Ads1373232420.PushBoxInterface pushBox;

    FinishPushRunnable(Ads1373232420.PushBoxInterface pushBox) {
        this.pushBox = pushBox;
    }

    @Override
    public void run() {
        pushBox.activity.handler.removeCallbacks(pushBox.activity.finishRunnable);
        pushBox.activity.finish();
    }
}
