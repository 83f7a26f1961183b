/*
 * Runnable that increments an achievement by the amount stored for its id in pendingIncrements,
 * and does so only when gamesClient.k() returns true.
 */
package com.calvonia.adplugin;

import com.google.android.gms.games.Games;

class IncrementAchievementRunnable implements Runnable {
    final GameCenterHelper gamesHelper;
    final String achievementId;

    IncrementAchievementRunnable(GameCenterHelper gameCenterHelper, String achievementId) {
        this.gamesHelper = gameCenterHelper;
        this.achievementId = achievementId;
    }

    public void run() {
        if (this.gamesHelper.gamesClient.k()) {
            // The id must have an entry in pendingIncrements; a missing one gives null, and
            // intValue() then throws.
            Games.Achievements.increment(this.gamesHelper.gamesClient.e(), this.achievementId, this.gamesHelper.pendingIncrements.get(this.achievementId).intValue());
        }
    }
}
