// Stand-in for Play Games services' leaderboards client (served only as an AAR), under the obfuscated names the app
// calls. It reads the scores kept on this machine (Leaderboards); every time span and collection reads each
// player's best score. Results come on the main thread.
package com.google.android.gms.games;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.games.leaderboard.LeaderboardScore;
import com.google.android.gms.games.leaderboard.LeaderboardScoreBuffer;
import com.google.android.gms.games.leaderboard.Leaderboards;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Has no submitScore or intent methods, unlike Play Games' client; scores are submitted through
 * Leaderboards.submitScore.
 */
public class LeaderboardsClient {
    private final Activity activity;
    private final GoogleSignInAccount account;

    LeaderboardsClient(Activity activity, GoogleSignInAccount account) {
        this.activity = activity;
        this.account = account;
    }

    public static final class LeaderboardScores {
        private final LeaderboardScoreBuffer scores;

        LeaderboardScores(LeaderboardScoreBuffer scores) {
            this.scores = scores;
        }

        public LeaderboardScoreBuffer getScores() {
            return scores;
        }

        public void release() {
            scores.release();
        }
    }

    /** loadTopScores */
    public Task<AnnotatedData<LeaderboardScores>> a(String leaderboardId, int timeSpan, int collection, int maxResults,
                                                    boolean forceReload) {
        // forceReload is ignored, because every load reads the app's preferences afresh, while
        // Play Games may answer from its cache when forceReload is false.
        return later(() -> page(Leaderboards.ranked(activity, leaderboardId), 0, maxResults));
    }

    /** loadPlayerCenteredScores: the page with the player in its middle; the top page if the player has no score */
    public Task<AnnotatedData<LeaderboardScores>> b(String leaderboardId, int timeSpan, int collection, int maxResults,
                                                    boolean forceReload) {
        return later(() -> {
            List<LeaderboardScore> scores = Leaderboards.ranked(activity, leaderboardId);
            int from = 0;
            for (int i = 0; i < scores.size(); i++) {
                if (scores.get(i).getScoreHolder().getPlayerId().equals(account.getId())) {
                    from = Math.max(0, Math.min(i - maxResults / 2, scores.size() - maxResults));
                }
            }
            return page(scores, from, maxResults);
        });
    }

    /** Null data if the player has no score. */
    public Task<AnnotatedData<LeaderboardScore>> loadCurrentPlayerLeaderboardScore(String leaderboardId, int timeSpan, int collection) {
        return later(() -> {
            for (LeaderboardScore score : Leaderboards.ranked(activity, leaderboardId)) {
                if (score.getScoreHolder().getPlayerId().equals(account.getId())) {
                    return new AnnotatedData<>(score);
                }
            }
            return new AnnotatedData<>(null);
        });
    }

    private static AnnotatedData<LeaderboardScores> page(List<LeaderboardScore> scores, int from, int maxResults) {
        return new AnnotatedData<>(new LeaderboardScores(new LeaderboardScoreBuffer(
                scores.subList(from, Math.min(scores.size(), from + maxResults)))));
    }

    private static <T> Task<T> later(Callable<T> load) {
        return Tasks.call(new Handler(Looper.getMainLooper())::post, load);
    }
}
