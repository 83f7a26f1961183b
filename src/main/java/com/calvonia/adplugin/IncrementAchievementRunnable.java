package com.calvonia.adplugin;

import com.google.android.gms.games.Games;

class IncrementAchievementRunnable implements Runnable {
    final GameCenterHelper gamesHelper;
    final String achievementId;

    IncrementAchievementRunnable(GameCenterHelper gameCenterHelper, String str) {
        this.gamesHelper = gameCenterHelper;
        this.achievementId = str;
    }

    public void run() {
        if (this.gamesHelper.gamesClient.k()) {
            Games.Achievements.increment(this.gamesHelper.gamesClient.e(), this.achievementId, ((Integer) this.gamesHelper.pendingIncrements.get(this.achievementId)).intValue());
        }
    }
}
