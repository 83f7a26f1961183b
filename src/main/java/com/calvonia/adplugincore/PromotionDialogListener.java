/*
 * Receives the promotion loader's result. Error code 0 shows the promotion right away. Any other
 * code, and the no-promotion case, is only logged. Nothing is kept for later, unlike with
 * PromotionLoadingListener.
 */
package com.calvonia.adplugincore;

import android.util.Log;

// Dialog mode: the promotion is shown as soon as it is ready.
class PromotionDialogListener implements com.calvonia.promotion.PromotionManager.Callback {
    final PromotionManager manager;

    PromotionDialogListener(PromotionManager manager) {
        this.manager = manager;
    }

    @Override
    public void onFinished(com.calvonia.promotion.PromotionManager promotion, int errCode) {
        if (0 == errCode) {
            promotion.show();
        } else {
            Log.d("PromotionManager", "promotion failed: " + errCode);
        }
    }

    @Override
    public void onNoPromotion(com.calvonia.promotion.PromotionManager promotion) {
        Log.d("PromotionManager", "no promotion");
    }
}
