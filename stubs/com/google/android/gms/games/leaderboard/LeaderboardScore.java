// Stand-in for Play Games services' leaderboard score (served only as an AAR), under the obfuscated names the app
// calls.
package com.google.android.gms.games.leaderboard;

import com.google.android.gms.games.Player;

/**
 * Holds no display rank, display score, tag or icon, unlike Play Games' score.
 */
public class LeaderboardScore {
    private final long rank;
    private final long rawScore;
    private final String displayName;
    private final Player holder;

    LeaderboardScore(long rank, long rawScore, String displayName, Player holder) {
        this.rank = rank;
        this.rawScore = rawScore;
        this.displayName = displayName;
        this.holder = holder;
    }

    /** getRank */
    public long K() {
        return rank;
    }

    /** getRawScore */
    public long J() {
        return rawScore;
    }

    /** getScoreHolderDisplayName */
    public String O() {
        return displayName;
    }

    public Player getScoreHolder() {
        return holder;
    }
}
