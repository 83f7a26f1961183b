/*
 * Runnable that opens the Games leaderboard screen for the helper's pending leaderboard id. It
 * starts the leaderboard intent from the helper's activity with request code 9002, so the result
 * returns to that activity.
 */
package com.calvonia.adplugin;

import com.google.android.gms.games.Games;

class LeaderboardRunnable implements Runnable {
    final GamesCallbackAdapter owner;

    LeaderboardRunnable(GamesCallbackAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.gamesHelper.activity.startActivityForResult(Games.Leaderboards.getLeaderboardIntent(owner.gamesHelper.gamesClient.getApiClient(), owner.gamesHelper.pendingLeaderboardId), 9002);
    }
}
