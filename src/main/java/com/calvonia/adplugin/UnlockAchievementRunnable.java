/*
 * Runnable that unlocks the given achievement through the Games API with gamesClient.e(), only
 * when gamesClient.k() returns true; otherwise nothing happens.
 */
package com.calvonia.adplugin;

import com.google.android.gms.games.Games;

class UnlockAchievementRunnable implements Runnable {
    final GameCenterHelper gamesHelper;
    final String achievementId;

    UnlockAchievementRunnable(GameCenterHelper gameCenterHelper, String achievementId) {
        this.gamesHelper = gameCenterHelper;
        this.achievementId = achievementId;
    }

    public void run() {
        if (this.gamesHelper.gamesClient.k()) {
            Games.Achievements.unlock(this.gamesHelper.gamesClient.e(), this.achievementId);
        }
    }
}
