/*
 * On error code 0, stores the loaded promotion in the facade's pendingPromotion, where
 * DismissDialogTask later shows it. Other codes and the no-promotion case are only logged. They
 * leave any earlier pendingPromotion in place.
 */
package com.calvonia.adplugincore;

import android.util.Log;

// Loading mode: the promotion waits until the game dismisses its dialog (isPromotionReady, dismissDialog).
class PromotionLoadingListener implements com.calvonia.promotion.PromotionManager.Callback {
    final PromotionManager manager;

    PromotionLoadingListener(PromotionManager manager) {
        this.manager = manager;
    }

    @Override
    public void onFinished(com.calvonia.promotion.PromotionManager promotion, int errCode) {
        if (0 == errCode) {
            manager.pendingPromotion = promotion;
        } else {
            Log.d("PromotionManager", "promotion failed: " + errCode);
        }
    }

    @Override
    public void onNoPromotion(com.calvonia.promotion.PromotionManager promotion) {
        Log.d("PromotionManager", "no promotion");
    }
}
