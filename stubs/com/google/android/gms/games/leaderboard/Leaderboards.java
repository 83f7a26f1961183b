// Stand-in for Play Games services' leaderboards (a Google service; the library is served only as an AAR): the
// service's side is kept on this machine, in the app's preferences, as each player's best score on each
// leaderboard ("score/<leaderboard>/<player>") and each player's name ("name/<player>"). Higher scores rank first.
package com.google.android.gms.games.leaderboard;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Player;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Leaderboards {
    public static final String PREFS = "com.google.android.gms.games";

    public Intent getAllLeaderboardsIntent(GoogleApiClient client) {
        return new Intent("com.google.android.gms.games.VIEW_LEADERBOARDS");
    }

    public Intent getLeaderboardIntent(GoogleApiClient client, String leaderboardId) {
        return new Intent("com.google.android.gms.games.VIEW_LEADERBOARD_SCORES")
                .putExtra("com.google.android.gms.games.LEADERBOARD_ID", leaderboardId);
    }

    public void submitScore(GoogleApiClient client, String leaderboardId, long score) {
        SharedPreferences prefs = client.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String player = client.getAccount().getId();
        String key = "score/" + leaderboardId + "/" + player;
        // One all-time best is kept per player, while Play Games also keeps daily and weekly bests
        // and honours leaderboards where lower scores win.
        if (!prefs.contains(key) || prefs.getLong(key, 0) < score) {
            prefs.edit().putLong(key, score).putString("name/" + player, client.getAccount().getEmail()).apply();
        }
    }

    /** The leaderboard's scores, best first; a leaderboard needs an id. */
    public static List<LeaderboardScore> ranked(Context context, String leaderboardId) {
        if (leaderboardId == null || leaderboardId.isEmpty()) {
            throw new IllegalArgumentException("leaderboard not found");
        }
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String prefix = "score/" + leaderboardId + "/";
        List<Map.Entry<String, ?>> entries = new ArrayList<>();
        for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
            if (entry.getKey().startsWith(prefix)) {
                entries.add(entry);
            }
        }
        entries.sort((a, b) -> Long.compare((Long) b.getValue(), (Long) a.getValue()));
        List<LeaderboardScore> scores = new ArrayList<>();
        for (Map.Entry<String, ?> entry : entries) {
            String player = entry.getKey().substring(prefix.length());
            scores.add(new LeaderboardScore(scores.size() + 1, (Long) entry.getValue(),
                    prefs.getString("name/" + player, ""), new Player(player)));
        }
        return scores;
    }
}
