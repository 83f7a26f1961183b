/*
 * Wraps Google Play Games for the plugin as a lazily created shared instance. init must run before
 * the sign-in, leaderboard and achievement methods, because they use activity or gamesClient,
 * which the constructor leaves null. The score loaders look up the last signed-in Google account,
 * start a leaderboards query and attach listener classes to its task. On their own failure paths
 * they send status 0 with an empty string through sendScoreCallback, which routes results to
 * native, Unity or JavaScript by AdPlugIn.call_type. Score submissions and achievement increments
 * are parked in maps keyed by ID, then handled by runnables posted to the UI thread.
 */
package com.calvonia.adplugin;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.Player;
import com.google.android.gms.tasks.Task;

import com.solbevio.premium.sudokupuzzle.StringDecoder;

import java.util.HashMap;
import java.util.Map;

public class GameCenterHelper {
	Activity activity;
	/**
	 * Built in init from the Activity and 1; it stays null until then.
	 */
	com.google.example.games.basegameutils.c_2 gamesClient;

	/**
	 * showLeaderboard sets this flag together with pendingLeaderboardId when gamesClient.k() is
	 * false, keeping the requested ID while sign-in is requested.
	 */
	boolean connecting;
	String pendingLeaderboardId;

	/**
	 * Holds one score per leaderboard ID, so submitting 120 and then 90 for the same ID before the
	 * posted runnable runs leaves only 90.
	 */
	Map<String, Integer> pendingScores;
	/**
	 * Holds one increment per achievement ID; a second recordIncrement for the same ID before its
	 * runnable runs replaces the first value.
	 */
	Map<String, Integer> pendingIncrements;

	String logTag;

	/**
	 * Posts GooglePlaySignInTask to the UI thread; each score loader calls this when there is no
	 * signed-in account.
	 */
	final void notifyNotSignedIn() {
		activity.runOnUiThread(new GooglePlaySignInTask(this));
	}

	/**
	 * Returns the player ID cached in preferences, possibly empty, straight away. When the last
	 * signed-in account already holds the requested scopes, it also starts a current-player lookup
	 * whose result goes to PlayerIdListener along with the prefs and the cached ID, not into this
	 * return value. Any exception yields an empty string.
	 */
	final String trySilentSignIn() {
		try {
			SharedPreferences prefs = activity.getSharedPreferences(StringDecoder.decode(""), 0);
			// The function will return the value associated with mentioned key or default value.
			// first arguments is key value and second argument is default value.
			String playerId = prefs.getString(StringDecoder.decode(""), "");
			GoogleSignInOptions signInOptions = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN).requestScopes(Games.e).build();
			GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(activity);
			// hasPermissions requires the account to have every scope in signInOptions, so the
			// lookup below runs only for an account already granted them.
			if (account != null && GoogleSignIn.hasPermissions(account, signInOptions.getScopeArray())) {
				Task<Player> task = Games.getPlayersClient(activity, account).getCurrentPlayer();
				task.addOnSuccessListener(new PlayerIdListener(this, prefs, playerId));
				task.addOnFailureListener(new FailureLogListener(this));
			}
			return playerId;
		} catch (Exception e) {
			return "";
		}
	}

	/**
	 * Leaves activity and gamesClient null; init supplies both.
	 */
	public GameCenterHelper() {
		this.activity = null;
		this.gamesClient = null;
		this.connecting = false;
		this.pendingLeaderboardId = "";
		this.pendingScores = new HashMap<String, Integer>();
		this.pendingIncrements = new HashMap<String, Integer>();
		this.logTag = StringDecoder.decode("");
	}

	/**
	 * Posts ServiceCallRunnable to the UI thread instead of running it here, so callers on other
	 * threads can use this method.
	 */
	public void requestSignIn() {
		activity.runOnUiThread(new ServiceCallRunnable(this));
	}

	public void beginSignIn() {
		gamesClient.a(activity);
	}

	public void signOut() {
		gamesClient.l();
		gamesClient.d();
	}

	/**
	 * When gamesClient.k() is true, it opens the all-leaderboards screen with request code 9002,
	 * whose result reaches gamesClient only if the host forwards it through onActivityResult.
	 * Otherwise it requests sign-in, and this method does not reopen the screen afterwards.
	 */
	public void showLeaderboards() {
		if (gamesClient.k()) {
			activity.startActivityForResult(Games.Leaderboards.getAllLeaderboardsIntent(gamesClient.e()), 9002);
		} else {
			requestSignIn();
			System.out.println(StringDecoder.decode(""));
		}
	}

	/**
	 * Uses the same request code as showLeaderboards; when gamesClient.k() is false it posts
	 * AchievementsUnavailableRunnable instead of requesting sign-in.
	 */
	public void showAchievements() {
		if (gamesClient.k()) {
			activity.startActivityForResult(Games.Achievements.getAchievementsIntent(gamesClient.e()), 9002);
		} else {
			activity.runOnUiThread(new AchievementsUnavailableRunnable(this));
		}
	}

	/**
	 * Only posts UnlockAchievementRunnable with the ID; the unlock work runs later on the UI
	 * thread.
	 */
	public void unlockAchievement(String achievementId) {
		activity.runOnUiThread(new UnlockAchievementRunnable(this, achievementId));
	}

	/**
	 * With no signed-in account, it shows the not-signed-in notice and still sends
	 * sendScoreCallback(0, "") so the caller gets an answer. The same empty result is sent if
	 * setting up the request throws. The listeners are attached with the activity, which ties them
	 * to its lifecycle, and LeaderboardScoresHandler receives the leaderboard ID.
	 */
	public void loadTopScores(String leaderboardId) {
		try {
		    GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(activity);
            if (account == null) {
                Log.e(logTag, StringDecoder.decode(""));
                notifyNotSignedIn();
                sendScoreCallback(0, "");
                return;
            }
			Games.getLeaderboardsClient(activity, account).a(leaderboardId, 2, 0, 25, false)
					.addOnFailureListener(activity, new SignInFailureListener2(this))
					.addOnCanceledListener(activity, new SignInCanceledListener(this))
					.addOnSuccessListener(activity, new LeaderboardScoresHandler(this, leaderboardId));
        } catch (Exception e) {
            e.printStackTrace();
            sendScoreCallback(0, "");
        }
	}

	/**
	 * Sends one status and score string on by AdPlugIn.call_type. Native gets both values, and
	 * Unity gets them through setAdPositionWithTag on the registered interface. JS gets a single
	 * string made of the status, a decoded separator and the scores, sent to the callback ID found
	 * in jssubscribemap; status 0, for example, makes the string start with "0". A missing Unity
	 * interface, JS bridge, map or callback ID, or any other call type, is only logged, and the
	 * result is dropped.
	 */
	final void sendScoreCallback(int status, String scores) {
        if (AdPlugIn.call_type == CallType.NATIVE) {
            AdPlugIn.nativGetGameCenterScores(status, scores);
        } else if (AdPlugIn.call_type == CallType.UNITY) {
            AdControl callbackinterfaceforunity = AdPlugIn.callbackinterfaceforunity;
            if (callbackinterfaceforunity != null) callbackinterfaceforunity.setAdPositionWithTag(status, scores);
            else Log.e(StringDecoder.decode(""), StringDecoder.decode(""));
        } else if (AdPlugIn.call_type == CallType.JS) {
            if (AdPlugIn.callbackinterfaceforjs != null && AdPlugIn.jssubscribemap != null) {
                String callBackId = AdPlugIn.jssubscribemap.get(StringDecoder.decode(""));
                if (callBackId != null) {
                    String result = status + StringDecoder.decode("") + scores;
                    AdPlugIn.callbackinterfaceforjs.invokeCallback(callBackId, result);
                } else Log.w(StringDecoder.decode(""), StringDecoder.decode(""));
            } else Log.e(StringDecoder.decode(""), StringDecoder.decode(""));
        } else {
            Log.e(StringDecoder.decode(""), StringDecoder.decode(""));
        }
	}

	/**
	 * Follows loadTopScores step for step, with the same no-account and exception fallbacks, but
	 * calls the client's b method and hands results to LeaderboardScoresListener.
	 */
	public void loadPlayerScores(String leaderboardId) {
		try {
            GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(activity);
            if (account == null) {
                Log.e(logTag, StringDecoder.decode(""));
                notifyNotSignedIn();
                sendScoreCallback(0, "");
                return;
            }
            Games.getLeaderboardsClient(activity, account).b(leaderboardId, 2, 0, 25, false)
                    .addOnFailureListener(activity, new ScoreFailureListener(this))
                    .addOnCanceledListener(activity, new ScoreCanceledListener(this))
                    .addOnSuccessListener(activity, new LeaderboardScoresListener(this, leaderboardId));
		} catch (Exception e) {
		    e.printStackTrace();
            sendScoreCallback(0, "");
        }
	}

	/**
	 * Reads the string through the Activity's resources, so it needs init to have run first.
	 */
	final String getStringResource(int resId) {
		return activity.getResources().getString(resId);
	}

	private static GameCenterHelper instance = null;

	/**
	 * Creates the instance on the first call and returns the same one afterwards; init on that
	 * instance supplies the Activity.
	 */
	public static GameCenterHelper getInstance() {
		if (instance == null) {
			instance = new GameCenterHelper();
		}

		return instance;
	}

	/**
	 * Requests only the current player's score for the leaderboard through
	 * loadCurrentPlayerLeaderboardScore, with the same no-account and exception fallbacks as the
	 * other loaders. ScoreSuccessListener receives the leaderboard ID.
	 */
	public void loadAllScores(String leaderboardId) {
		try {
            GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(activity);
            if (account == null) {
                Log.e(logTag, StringDecoder.decode(""));
                notifyNotSignedIn();
                sendScoreCallback(0, "");
                return;
            }
			Games.getLeaderboardsClient(activity, account).loadCurrentPlayerLeaderboardScore(leaderboardId, 2, 0)
					.addOnFailureListener(activity, new ScoreFailureReporter(this))
					.addOnCanceledListener(activity, new ScoreCancelLogListener(this))
					.addOnSuccessListener(activity, new ScoreSuccessListener(this, leaderboardId));
		} catch (Exception e) {
		    e.printStackTrace();
            sendScoreCallback(0, "");
        }
	}

	/**
	 * The Activity is stored before gamesClient is built from it, and the listener and a(0) are
	 * applied before trySilentSignIn runs. The cached player ID it returns, possibly empty, goes
	 * to AdPlugIn.setGCUID straight away.
	 */
	public void init(Activity activity) {
		this.activity = activity;
		gamesClient = new com.google.example.games.basegameutils.c_2(this.activity, 1);
		GamesCallbackAdapter listener = new GamesCallbackAdapter(this);
		gamesClient.a(listener);
		gamesClient.a(0);
		String gcuid = trySilentSignIn();
		AdPlugIn.setGCUID(gcuid);
	}

	/**
	 * The host Activity must forward its results here so that gamesClient sees the 9002 results
	 * and any others.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		gamesClient.a(requestCode, resultCode, data);
	}

	/**
	 * The map entry is written before the runnable is posted, and the runnable is given only the
	 * leaderboard ID, not the score.
	 */
	public void submitScore(int score, String leaderboardId) {
		pendingScores.put(leaderboardId, score);
		activity.runOnUiThread(new SubmitScoreRunnable(this, leaderboardId));
	}

	/**
	 * When gamesClient.k() is false, it parks the ID in pendingLeaderboardId and sets connecting
	 * before requesting sign-in.
	 */
	public void showLeaderboard(String leaderboardId) {
		if (gamesClient.k()) {
			activity.startActivityForResult(Games.Leaderboards.getLeaderboardIntent(gamesClient.e(), leaderboardId), 9002);
		} else {
			pendingLeaderboardId = leaderboardId;
			connecting = true;
			requestSignIn();
		}
	}

	/**
	 * As with submitScore, the increment is stored first and the runnable gets only the
	 * achievement ID.
	 */
	public void recordIncrement(String achievementId, int increment) {
		pendingIncrements.put(achievementId, increment);
		activity.runOnUiThread(new IncrementAchievementRunnable(this, achievementId));
	}
}
