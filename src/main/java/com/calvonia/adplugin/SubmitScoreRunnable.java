package com.calvonia.adplugin;

import com.google.android.gms.games.Games;

class SubmitScoreRunnable implements Runnable {
    final GameCenterHelper gamesHelper;
    final String leaderboardId;

    SubmitScoreRunnable(GameCenterHelper gameCenterHelper, String str) {
        this.gamesHelper = gameCenterHelper;
        this.leaderboardId = str;
    }

    public void run() {
        if (this.gamesHelper.gamesClient.k()) {
            Games.Leaderboards.submitScore(this.gamesHelper.gamesClient.e(), this.leaderboardId, ((Integer) this.gamesHelper.achievementSteps.get(this.leaderboardId)).intValue());
        }
    }
}
