/*
 * Runnable that passes the helper's activity and its achievements_not_available string to a_2.a
 * and calls show() on the result.
 */
package com.calvonia.adplugin;

class AchievementsUnavailableRunnable implements Runnable {
    final GameCenterHelper gamesHelper;

    AchievementsUnavailableRunnable(GameCenterHelper gameCenterHelper) {
        this.gamesHelper = gameCenterHelper;
    }

    public void run() {
        com.google.example.games.basegameutils.a_2.a(this.gamesHelper.activity, this.gamesHelper.getStringResource(R.string.achievements_not_available)).show();
    }
}
