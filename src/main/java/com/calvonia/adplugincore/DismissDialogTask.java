/*
 * Checks the video manager's mode first, so mode 2, set when a promotion's own video has prepared,
 * wins over any pending promotion. With neither, running does nothing.
 */
package com.calvonia.adplugincore;

// The game's loading dialog is gone: the prepared promotion video, or else the loaded promotion, is shown.
class DismissDialogTask implements Runnable {
    final PromotionManager manager;

    DismissDialogTask(PromotionManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        if (2 == VideoManager.getInstance().mode) {
            VideoManager.getInstance().openVideo();
        } else if (null != manager.pendingPromotion) {
            manager.pendingPromotion.show();
        }
    }
}
