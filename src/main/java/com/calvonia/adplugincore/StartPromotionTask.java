package com.calvonia.adplugincore;

import android.content.Intent;

import com.solbevio.premium.sudokupuzzle.StringDecoder;
import com.calvonia.promotion.PromotionActivity;

class StartPromotionTask implements Runnable {
    final PromotionManager manager;

    final String title;
    final String content;
    final int type;

    StartPromotionTask(PromotionManager manager, String body, String message, int type) {
        this.manager = manager;
        this.title=body;
        this.content=message;
        this.type=type;
    }

    @Override
    public void run() {
        Intent intent = new Intent(manager.activity.getApplicationContext(), PromotionActivity.class);
        intent.putExtra(StringDecoder.decode(""), title);
        intent.putExtra(StringDecoder.decode(""), content);
        intent.putExtra(StringDecoder.decode(""), 0);
        intent.putExtra(StringDecoder.decode(""), type);
        manager.activity.startActivity(intent);

        int resourceId = ResourceLookup.readResourceId(manager.activity.getApplicationContext().getPackageName(),
                StringDecoder.decode(""), StringDecoder.decode(""));
        manager.activity.overridePendingTransition(resourceId, 0);

        if(null!= ListenerHolder.listener) {
            ListenerHolder.listener.startPushAd();
            ListenerHolder.listener.notifyPushAdStart(content);
        }
    }
}
