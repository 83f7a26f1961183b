/*
 * Runnable that submits the score stored for the leaderboard id in pendingScores, and does so only
 * when gamesClient.k() returns true.
 */
package com.calvonia.adplugin;

import com.google.android.gms.games.Games;

class SubmitScoreRunnable implements Runnable {
    final GameCenterHelper gamesHelper;
    final String leaderboardId;

    SubmitScoreRunnable(GameCenterHelper gameCenterHelper, String leaderboardId) {
        this.gamesHelper = gameCenterHelper;
        this.leaderboardId = leaderboardId;
    }

    public void run() {
        if (this.gamesHelper.gamesClient.k()) {
            // The id must have an entry in pendingScores; a missing one gives null, and intValue()
            // then throws.
            Games.Leaderboards.submitScore(this.gamesHelper.gamesClient.e(), this.leaderboardId, this.gamesHelper.pendingScores.get(this.leaderboardId).intValue());
        }
    }
}
