package com.mm1373232420.android;

import android.content.Intent;

class ActionRunnable implements Runnable {
    final Ads1373232420.PushBoxInterface pushBox;
    final String creativeId;
    final String first, second, third, fourth;

    ActionRunnable(Ads1373232420.PushBoxInterface pushBox, String creativeId, String first, String second, String third, String fourth) {
        this.pushBox = pushBox;
        this.creativeId = creativeId;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public void run() {
        Intent service = new Intent(pushBox.activity, Service1373232420.class);
        service.putExtra("type", "clicked");
        service.putExtra("creativeid", creativeId);
        SetPreferences1373232420.setTimeOfClick(pushBox.activity);
        pushBox.activity.startService(service);

        pushBox.activity.handleAction(first, second, third, fourth);
    }
}
