// Stand-in for Play Games services' achievements (a Google service; the library is served only as an AAR): the
// service's side is kept on this machine, in the app's preferences, as each player's unlocked achievements
// ("unlocked/<player>/<achievement>") and the steps of incremental ones ("steps/<player>/<achievement>").
package com.google.android.gms.games.achievement;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.leaderboard.Leaderboards;

public class Achievements {
    public Intent getAchievementsIntent(GoogleApiClient client) {
        return new Intent("com.google.android.gms.games.VIEW_ACHIEVEMENTS");
    }

    public void unlock(GoogleApiClient client, String achievementId) {
        prefs(client).edit().putBoolean("unlocked/" + client.getAccount().getId() + "/" + achievementId, true).apply();
    }

    /**
     * Steps only add up here: no step total is known, so reaching one never unlocks the
     * achievement as Play Games would.
     */
    public void increment(GoogleApiClient client, String achievementId, int numSteps) {
        SharedPreferences prefs = prefs(client);
        String key = "steps/" + client.getAccount().getId() + "/" + achievementId;
        prefs.edit().putInt(key, prefs.getInt(key, 0) + numSteps).apply();
    }

    private static SharedPreferences prefs(GoogleApiClient client) {
        return client.getContext().getSharedPreferences(Leaderboards.PREFS, Context.MODE_PRIVATE);
    }
}
