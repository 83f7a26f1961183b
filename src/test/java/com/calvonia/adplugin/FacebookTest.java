/*
 * Facebook features are run through a Graph fake that lasts for the whole class, so each test uses
 * its own user ids. The plug-in opens screens for login, share and invite; the test answers them
 * through the activity's result. Graph requests finish when the main looper is idled. Outcomes
 * reach the game as JS calls, except the friend's picture, which is reported through Unity
 * callbacks.
 */
package com.calvonia.adplugin;

import static com.calvonia.adplugincore.GameSupport.await;
import static com.calvonia.adplugincore.GameSupport.js;
import static com.calvonia.adplugincore.GameSupport.startGame;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.HttpMethod;

import org.cocos2dx.javascript.AppActivity;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

// The Graph's side is kept in this process for the whole class: each test has its own users.
@RunWith(RobolectricTestRunner.class)
public class FacebookTest {
    @After
    public void facebookOffAndNoLogin() {
        AdPlugIn.facebookEnabled = false;
        AccessToken.setCurrentAccessToken(null);
    }

    private static AppActivity start() throws Exception {
        AccessToken.setCurrentAccessToken(null);
        AppActivity game = startGame("dispatchLoginResult", "notifyFacebookLoginFailed", "onFacebookLoginSuccess",
                "onFacebookLoginFailed", "notifyGameFriends", "onFacebookGameFriendsFailed", "notifyFriendsScore",
                "notifyFriendsScoreFailed", "notifySubmitScoreSuccess", "reportScoreFailed", "notifyShareSuccess",
                "notifyShareFailed", "notifyInviteSuccess", "notifyInviteFailed");
        AdPlugIn.initFacebook();
        return game;
    }

    // The answer of the screen the plug-in opened last (login, share or invite); it comes back to the activity.
    private static Intent answer(AppActivity game, int resultCode, Intent data) {
        // If the plug-in opened no screen, this is null and the next line throws.
        ShadowActivity.IntentForResult screen = shadowOf(game).getNextStartedActivityForResult();
        shadowOf(game).receiveResult(screen.intent, resultCode, data);
        return screen.intent;
    }

    private static Intent user(String id) {
        return new Intent().putExtra("user_id", id);
    }

    @Test
    public void loginStoresTheUserTellsTheGameAndQueriesTheUserCancelOrErrorFail() throws Exception {
        AppActivity game = start();
        assertTrue(AdPlugIn.facebookEnabled);
        GraphRequest.putUser("1001", "Ann", "");
        AdPlugIn.loginFacebook();
        // The login asks for public_profile and user_friends, in that order.
        assertEquals(List.of("public_profile", "user_friends"),
                answer(game, Activity.RESULT_OK, user("1001")).getStringArrayListExtra("permissions"));
        // The id is taken from the login answer at once. The Graph query that overwrites it runs
        // only when the looper is idled.
        assertEquals("1001", AdPlugIn.facebookUserId);
        ShadowLooper.idleMainLooper();
        // The Graph's answer about the user is read under the hidden field names, which it doesn't hold.
        assertEquals("", AdPlugIn.facebookUserId);
        assertEquals("", AdPlugIn.facebookUserName);

        AdPlugIn.loginFacebook();
        answer(game, Activity.RESULT_CANCELED, null);
        AdPlugIn.loginFacebook();
        // A cancel and an OK with no user_id both give the same failure call.
        answer(game, Activity.RESULT_OK, new Intent());
        assertEquals(List.of("dispatchLoginResult(\"1001\")", "notifyFacebookLoginFailed(\"\")",
                "notifyFacebookLoginFailed(\"\")"), js());
    }

    @Test
    public void friendsAndTheirScoresReachTheGameAndFailBeforeLogin() throws Exception {
        AppActivity game = start();
        // The user ids after the picture argument are that user's friends: Cal is Bea's friend.
        GraphRequest.putUser("2001", "Bea", "", "2002");
        GraphRequest.putUser("2002", "Cal", "");
        AdPlugIn.getFacebookGameFriends();
        AdPlugIn.getFacebookFriendsScores();
        // Both requests fail because nobody is logged in yet.
        ShadowLooper.idleMainLooper();

        AdPlugIn.loginFacebook();
        answer(game, Activity.RESULT_OK, user("2001"));
        Bundle score = new Bundle();
        score.putString("score", "70");
        // The friend posts a score with his own token, so it shows up in the logged-in user's
        // friends' scores.
        new GraphRequest(new AccessToken("friend", "2002", Set.of("publish_actions")), "me/scores", score,
                HttpMethod.POST, response -> { }).executeAsync();
        AdPlugIn.getFacebookGameFriends();
        AdPlugIn.getFacebookFriendsScores();
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("onFacebookGameFriendsFailed(\"\")", "notifyFriendsScoreFailed(\"\")",
                "dispatchLoginResult(\"2001\")", "notifyGameFriends(\"{\\\"data\\\":[{\\\"id\\\":\\\"2002\\\",\\\"name\\\":\\\"Cal\\\"}]}\")",
                "notifyFriendsScore(\"{\\\"data\\\":[{\\\"user\\\":{\\\"id\\\":\\\"2002\\\",\\\"name\\\":\\\"Cal\\\"},\\\"score\\\":70}]}\")"), js());
    }

    @Test
    public void aScoreIsPostedOnceThePublishLoginGrantsItAndShareAndInviteReportTheirAnswers() throws Exception {
        AppActivity game = start();
        GraphRequest.putUser("3001", "Dan", "");
        AdPlugIn.loginFacebook();
        answer(game, Activity.RESULT_OK, user("3001"));
        // Before the publish login this post fails with reportScoreFailed("200").
        AdPlugIn.postFacebookScore(120);
        ShadowLooper.idleMainLooper();
        AdPlugIn.loginFacebookToPublish();
        // Cancelling the publish login gives onFacebookLoginFailed and accepting gives
        // onFacebookLoginSuccess; only after that does the post succeed and the score appear.
        answer(game, Activity.RESULT_CANCELED, null);
        AdPlugIn.loginFacebookToPublish();
        answer(game, Activity.RESULT_OK, user("3001"));
        AdPlugIn.postFacebookScore(120);
        AdPlugIn.getFacebookFriendsScores();
        ShadowLooper.idleMainLooper();

        AdPlugIn.shareFacebook("https://example.com/sudoku", "Solved in 3 minutes");
        Intent shared = answer(game, Activity.RESULT_OK, null);
        assertEquals("https://example.com/sudoku", shared.getStringExtra("link"));
        assertEquals("Solved in 3 minutes", shared.getStringExtra("quote"));
        // A cancelled share reports a failure, whatever the quote.
        AdPlugIn.shareFacebook("https://example.com/sudoku", "");
        answer(game, Activity.RESULT_CANCELED, null);
        AdPlugIn.inviteFacebookFriends("Play sudoku with me");
        assertEquals("Play sudoku with me", answer(game, Activity.RESULT_OK, null).getStringExtra("message"));
        AdPlugIn.inviteFacebookFriends("Play sudoku with me");
        answer(game, Activity.RESULT_CANCELED, null);
        assertEquals(List.of("dispatchLoginResult(\"3001\")", "reportScoreFailed(\"200\")", "onFacebookLoginFailed(\"\")",
                "onFacebookLoginSuccess(\"\")", "notifySubmitScoreSuccess(\"\")",
                "notifyFriendsScore(\"{\\\"data\\\":[{\\\"user\\\":{\\\"id\\\":\\\"3001\\\",\\\"name\\\":\\\"Dan\\\"},\\\"score\\\":120}]}\")",
                "notifyShareSuccess(\"\")", "notifyShareFailed(\"\")", "notifyInviteSuccess(\"\")",
                "notifyInviteFailed(\"\")"), js());
    }

    // The game's JS has no channel for pictures: the engine's and Unity's have. Unity's stands in here.
    @Test
    public void aFriendsPictureIsSavedAsAPngAndItsPathOrTheFailedUserGoesWhereTheCodeSendsIt() throws Exception {
        AppActivity game = start();
        File picture = new File(game.getCacheDir(), "dee.png");
        Bitmap red = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            red.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        GraphRequest.putUser("4001", "Dee", picture.toURI().toString());
        GraphRequest.putUser("4002", "Eve", "");
        // Files directory and user id are joined with no separator.
        File saved = new File(game.getFilesDir().toString() + "4001");
        AdPlugIn.loadFacebookFriendPicture("4001");
        await(saved::exists);
        assertEquals(Color.RED, BitmapFactory.decodeFile(saved.getPath()).getPixel(0, 0));
        // A saved picture sends nothing to JS.
        assertEquals(List.of(), js());

        // Only the picture's results: ads that earlier tests' loader threads load may report to Unity too.
        List<String> unity = Collections.synchronizedList(new ArrayList<>());
        Set<String> pictureResults = Set.of("reloadAdUnit", "onAdExpiredFor");
        AdPlugIn.call_type = CallType.UNITY;
        // The proxy keeps only the two picture callbacks and records each one's first argument.
        AdPlugIn.callbackinterfaceforunity = (AdControl) Proxy.newProxyInstance(AdControl.class.getClassLoader(),
                new Class<?>[]{AdControl.class}, (proxy, method, args) -> pictureResults.contains(method.getName())
                        && unity.add(method.getName() + " " + args[0]));
        AdPlugIn.loadFacebookFriendPicture("4001");
        AdPlugIn.loadFacebookFriendPicture("4002");
        await(() -> unity.size() == 2);
        // A saved picture reports its path through reloadAdUnit and a failed user through
        // onAdExpiredFor. A set is compared because the two loads can finish in either order.
        assertEquals(Set.of("reloadAdUnit " + saved.getPath(), "onAdExpiredFor 4002"), new HashSet<>(unity));
    }
}
