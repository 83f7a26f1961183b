// Stand-in for Play Games services (served only as an AAR; leaderboards and achievements are a Google service),
// under the real and the obfuscated names the app calls. Scores and achievements are kept on this machine
// (LeaderboardsClient, Achievements).
package com.google.android.gms.games;

import android.app.Activity;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.games.achievement.Achievements;
import com.google.android.gms.games.leaderboard.Leaderboards;

public final class Games {
    /** SCOPE_GAMES_LITE */
    public static final Scope e = new Scope("https://www.googleapis.com/auth/games_lite");
    public static final Leaderboards Leaderboards = new Leaderboards();
    public static final Achievements Achievements = new Achievements();

    private Games() {
    }

    public static LeaderboardsClient getLeaderboardsClient(Activity activity, GoogleSignInAccount account) {
        return new LeaderboardsClient(activity, account);
    }

    public static PlayersClient getPlayersClient(Activity activity, GoogleSignInAccount account) {
        // The activity argument is not used, and the player comes only from the account.
        return new PlayersClient(account);
    }
}
