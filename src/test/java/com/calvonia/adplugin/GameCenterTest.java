/*
 * Robolectric tests of the plug-in's game-services bridge. Each test starts the game activity,
 * subscribes a JS function for score results and initialises the game center. It then drives
 * sign-in, sign-out, score, leaderboard and achievement calls through AdPlugIn. Sign-in is
 * answered by replying to the activity-for-result the plug-in starts, and the main looper is idled
 * after each step so that posted work and callbacks finish before the assertions. Results are read
 * from the scripts the game receives, the player id AdPlugIn keeps, and the Leaderboards
 * preferences where submitted scores and achievement progress are recorded per player.
 */
package com.calvonia.adplugin;

import static com.calvonia.adplugincore.GameSupport.js;
import static com.calvonia.adplugincore.GameSupport.startGame;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.example.games.basegameutils.c_2;

import org.cocos2dx.javascript.AppActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

// The scores' callback is subscribed under the hidden name (""), and the score's fields are all put under "" too,
// so each score reaches the game as its rank alone.
@RunWith(RobolectricTestRunner.class)
public class GameCenterTest {
    private static AppActivity start() throws Exception {
        // The kept player id is reset before the game starts. The JS function is subscribed before
        // initGameCenter, and the looper is idled at the end so that a silent sign-in at start-up
        // has finished when the test goes on.
        AdPlugIn.setGCUID("");
        AppActivity game = startGame();
        AdPlugIn.subscribeJS("", "scores");
        AdPlugIn.initGameCenter();
        ShadowLooper.idleMainLooper();
        return game;
    }

    // The player picks an account on the sign-in screen (or leaves it: null).
    private static void answerSignIn(AppActivity game, String account) {
        // Takes the screen the plug-in most recently started for a result and fails unless its
        // request code is c_2.RC_SIGN_IN, so the call under test must have asked for sign-in
        // first.
        ShadowActivity.IntentForResult screen = shadowOf(game).getNextStartedActivityForResult();
        assertEquals(c_2.RC_SIGN_IN, screen.requestCode);
        // A named account replies RESULT_OK and null replies RESULT_CANCELED; either way the name
        // travels under AccountManager.KEY_ACCOUNT_NAME in the reply intent.
        shadowOf(game).receiveResult(screen.intent, account != null ? Activity.RESULT_OK : Activity.RESULT_CANCELED,
                new Intent().putExtra(AccountManager.KEY_ACCOUNT_NAME, account));
        ShadowLooper.idleMainLooper();
    }

    /**
     * Signs in through the screen and returns the id the sign-in library now reports for the last
     * account, which the tests compare with the id AdPlugIn hands on.
     */
    private static String signIn(AppActivity game, String account) {
        AdPlugIn.signInGameCenter();
        answerSignIn(game, account);
        return GoogleSignIn.getLastSignedInAccount(game).getId();
    }

    private static void signOut() {
        AdPlugIn.signOutGameCenter();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Submitted scores and achievement progress are read from the preferences file named by
     * Leaderboards.PREFS, with keys such as score/<board>/<player>, unlocked/<player>/<id> and
     * steps/<player>/<id>.
     */
    private static SharedPreferences kept(Context context) {
        return context.getSharedPreferences(com.google.android.gms.games.leaderboard.Leaderboards.PREFS, Context.MODE_PRIVATE);
    }

    @Test
    public void anAccountSignedInBeforeIsSignedInSilentlyAtTheStartAndItsPlayerIdHandedOn() throws Exception {
        // An account signed in before start-up lets initGameCenter sign in with no screen; its
        // player id must then reach both getGCUID() and the app's preferences.
        GoogleSignIn.signIn(RuntimeEnvironment.getApplication(), "ann@example.com",
                GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN);
        AppActivity game = start();
        String player = GoogleSignIn.getLastSignedInAccount(game).getId();
        assertTrue(GameCenterHelper.getInstance().gamesClient.k());
        assertEquals(player, AdPlugIn.getGCUID());
        assertEquals(player, game.getSharedPreferences("", Context.MODE_PRIVATE).getString("", ""));
    }

    // (A restart after the id is kept would stop in the start-up, which reads a number under the same hidden name.)
    @Test
    public void signInOnTheScreenHandsOnThePlayerIdAndSignOutEndsIt() throws Exception {
        AppActivity game = start();
        assertFalse(GameCenterHelper.getInstance().gamesClient.k());
        AdPlugIn.signInGameCenter();
        answerSignIn(game, null);
        // Cancelling the screen leaves the player id exactly as start() set it.
        assertEquals("", AdPlugIn.getGCUID());

        String player = signIn(game, "ann@example.com");
        assertTrue(GameCenterHelper.getInstance().gamesClient.k());
        assertEquals(player, AdPlugIn.getGCUID());
        assertEquals(player, game.getSharedPreferences("", Context.MODE_PRIVATE).getString("", ""));

        // After sign-out k() is false again and the sign-in library has no last account.
        signOut();
        assertFalse(GameCenterHelper.getInstance().gamesClient.k());
        assertNull(GoogleSignIn.getLastSignedInAccount(game));
    }

    @Test
    public void scoresAreSubmittedAndLoadedBestFirstAndNotSignedInOrFailedGiveZero() throws Exception {
        AppActivity game = start();
        // This load comes before any sign-in, so it produces the first scores("0") result.
        AdPlugIn.loadTopScores("board");
        ShadowLooper.idleMainLooper();
        signIn(game, "ann@example.com");
        AdPlugIn.submitScore("board", 300);
        signOut();
        signIn(game, "bob@example.com");
        // Ann and Bob each leave a score, so the board holds two entries and the lists below come
        // back with ranks 1 and 2.
        AdPlugIn.submitScore("board", 500);
        // Bob's 400 after his 500 does not lower what is kept, which stays 500 as the assertion
        // below checks.
        AdPlugIn.submitScore("board", 400);
        AdPlugIn.loadTopScores("board");
        AdPlugIn.loadPlayerCenteredScores("board");
        AdPlugIn.loadPlayerScore("board");
        AdPlugIn.loadPlayerScore("");
        ShadowLooper.idleMainLooper();
        assertEquals(500, kept(game).getLong("score/board/" + GoogleSignIn.getLastSignedInAccount(game).getId(), 0));
        // Traced in order: the load before sign-in gives 0; the top and player-centred loads each
        // give 1 and a list with ranks 1 and 2; Bob's own score gives 1 and rank 1; the last load,
        // whose board id is empty, fails and gives 0.
        assertEquals(List.of("scores(\"0\")", "scores(\"1[{\\\"\\\":1},{\\\"\\\":2}]\")", "scores(\"1[{\\\"\\\":1},{\\\"\\\":2}]\")",
                "scores(\"1{\\\"\\\":1}\")", "scores(\"0\")"), js());
    }

    @Test
    public void leaderboardsAndAchievementsAreShownWhenSignedInAndOtherwiseAskForSignInOrExplain() throws Exception {
        AppActivity game = start();
        // Without sign-in, showAchievements only explains in a dialog, while showLeaderboard below
        // opens the sign-in screen instead.
        AdPlugIn.showAchievements();
        assertEquals(game.getString(R.string.achievements_not_available),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        AdPlugIn.showLeaderboard("board");
        answerSignIn(game, "ann@example.com");
        // Once that sign-in succeeds, the leaderboard asked for before is started right after it,
        // with request code 9002.
        ShadowActivity.IntentForResult shown = shadowOf(game).getNextStartedActivityForResult();
        assertEquals("board", shown.intent.getStringExtra("com.google.android.gms.games.LEADERBOARD_ID"));
        assertEquals(9002, shown.requestCode);
        signOut();
        signIn(game, "ann@example.com");
        // A later sign-in does not show that leaderboard again, so the request waiting for sign-in
        // is used only once.
        assertNull(shadowOf(game).getNextStartedActivityForResult());

        // While signed in, each call starts its screen at once, without going through sign-in.
        AdPlugIn.showLeaderboards();
        assertEquals("com.google.android.gms.games.VIEW_LEADERBOARDS",
                shadowOf(game).getNextStartedActivityForResult().intent.getAction());
        AdPlugIn.showLeaderboard("daily");
        assertEquals("daily", shadowOf(game).getNextStartedActivityForResult().intent
                .getStringExtra("com.google.android.gms.games.LEADERBOARD_ID"));
        AdPlugIn.showAchievements();
        assertEquals("com.google.android.gms.games.VIEW_ACHIEVEMENTS",
                shadowOf(game).getNextStartedActivityForResult().intent.getAction());
    }

    @Test
    public void achievementsAreUnlockedAndIncrementedForTheSignedInPlayerOnly() throws Exception {
        AppActivity game = start();
        // An unlock made before sign-in is dropped, not saved for the player who signs in later,
        // as the first assertion below shows.
        AdPlugIn.unlockAchievement("first");
        String player = signIn(game, "ann@example.com");
        AdPlugIn.unlockAchievement("solved");
        AdPlugIn.incrementAchievement("tenGames", 2);
        // Increments add up per player and achievement: 2 then 3 give 5 steps.
        AdPlugIn.incrementAchievement("tenGames", 3);
        assertFalse(kept(game).contains("unlocked/" + player + "/first"));
        assertTrue(kept(game).getBoolean("unlocked/" + player + "/solved", false));
        assertEquals(5, kept(game).getInt("steps/" + player + "/tenGames", 0));
    }
}
