/*
 * Runs on the UI thread after PromotionManager posts it, and opens PromotionActivity with the file
 * path, link and type given at construction. After starting the activity it sets an entry
 * animation from a resource id found through ResourceLookup. When a listener is registered in
 * ListenerHolder, it reports the start and passes on the link.
 */
package com.calvonia.adplugincore;

import android.content.Intent;

import com.solbevio.premium.sudokupuzzle.StringDecoder;
import com.calvonia.promotion.PromotionActivity;

class StartPromotionTask implements Runnable {
    final PromotionManager manager;

    final String filePath;
    final String link;
    final int type;

    StartPromotionTask(PromotionManager manager, String filePath, String link, int type) {
        this.manager = manager;
        this.filePath=filePath;
        this.link=link;
        this.type=type;
    }

    @Override
    public void run() {
        Intent intent = new Intent(manager.activity.getApplicationContext(), PromotionActivity.class);
        intent.putExtra(StringDecoder.decode(""), filePath);
        intent.putExtra(StringDecoder.decode(""), link);
        intent.putExtra(StringDecoder.decode(""), 0);
        intent.putExtra(StringDecoder.decode(""), type);
        manager.activity.startActivity(intent);

        int resourceId = ResourceLookup.readResourceId(manager.activity.getApplicationContext().getPackageName(),
                StringDecoder.decode(""), StringDecoder.decode(""));
        // This call follows startActivity so that it applies to this launch. If the lookup fails,
        // the id is 0, which Android treats as no animation.
        manager.activity.overridePendingTransition(resourceId, 0);

        if(null!= ListenerHolder.listener) {
            ListenerHolder.listener.startPushAd();
            ListenerHolder.listener.notifyPushAdStart(link);
        }
    }
}
