/*
 * Runnable that calls a() on the gamesClient of the given GameCenterHelper.
 */
package com.calvonia.adplugin;

class ServiceCallRunnable implements Runnable {
    final GameCenterHelper gamesHelper;

    ServiceCallRunnable(GameCenterHelper gameCenterHelper) {
        this.gamesHelper = gameCenterHelper;
    }

    public void run() {
        this.gamesHelper.gamesClient.a();
    }
}
