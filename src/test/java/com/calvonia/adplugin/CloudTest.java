/*
 * Tests of the cloud features through Firebase Auth, Storage, Realtime Database and Firestore
 * fakes, with each result reaching the game as a recorded JS call. Going by the code, downloadFile
 * writes the local save up together with a count and metadata keys, and uploadFileToStorage brings
 * the remote save down. A count kept locally in preferences, keyed by the Firebase user id, is
 * compared with the count stored on the remote file. Every command first needs
 * AdPlugIn.firebaseLoggedIn, and it signs in again when that flag is false. A failed Facebook
 * sign-in is retried anonymously once, and only then is the command's failure reported.
 */
package com.calvonia.adplugin;

import static com.calvonia.adplugincore.GameSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.calvonia.adplugincore.GameSupport;
import com.facebook.AccessToken;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageMetadata;
import com.google.firebase.storage.StorageReference;

import org.cocos2dx.javascript.AppActivity;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

// The hidden names (the count's metadata key, the prefs' names, the infobox's and the documents' places) are empty
// here, so each job goes as far as that lets it.
@RunWith(RobolectricTestRunner.class)
public class CloudTest {
    /**
     * The JS functions that the game registers at start; only calls to these are recorded as
     * results.
     */
    private static final String[] RESULTS = {"notifyDownloadNeeded", "notifyDownloadFailed", "onDownloadFileSuccess",
            "sendFirebaseMetaData", "onMetaDataFailed", "dispatchStringCallback", "notifyInfoboxNeedUpdate",
            "onInfoboxUpdateFailed"};

    private AppActivity game;
    private File save;

    // The game with Firebase and its cloud features on, started and signed in, with a local save.
    private void startGame() throws Exception {
        AdPlugIn.setFirebaseFeatures(true, true, true, true, true, true);
        FirebaseAuth.getInstance().signOut(); // another player each time
        game = GameSupport.startGame(RESULTS);
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertTrue(AdPlugIn.firebaseLoggedIn);
        save = new File(game.getFilesDir(), "save.dat");
        Files.write(save.toPath(), "level 3".getBytes());
    }

    // The player's own Facebook login, through the game's commands and the login screen's answer.
    private void facebookLogin() {
        AdPlugIn.initFacebook();
        AdPlugIn.loginFacebook();
        shadowOf(game).receiveResult(shadowOf(game).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("user_id", "1001"));
        results();
    }

    @After
    public void facebookOff() {
        AdPlugIn.facebookEnabled = false;
        AccessToken.setCurrentAccessToken(null);
    }

    // What reached the game since the last call.
    private static List<String> results() {
        List<String> js = GameSupport.js();
        ShadowLog.clear();
        return js;
    }

    private long localCount() {
        SharedPreferences prefs = game.getSharedPreferences("", Context.MODE_PRIVATE);
        // Gives 0 when this user has no stored count, as on a new device.
        return prefs.getLong(AdPlugIn.getFirebaseUserId(), 0);
    }

    private void upload(boolean useMax, long expectedCount) throws Exception {
        // The metadata JSON's pairs become custom metadata on the remote file. The wait is for the
        // count stored locally afterwards, since the upload is asynchronous.
        AdPlugIn.downloadFile(save.getPath(), "{\"level\":\"3\",\"stars\":\"12\"}", "saves", useMax);
        await(() -> localCount() == expectedCount);
    }

    private static StorageReference remote(String fileName) {
        // Folder, user id and file name are joined with no separator, for example "saves" followed
        // by the uid and then "save.dat".
        return FirebaseStorage.getInstance().getReference().child("saves" + AdPlugIn.getFirebaseUserId() + fileName);
    }

    // A fresh install of the game on another device: no local count.
    private void newDevice() {
        // Clearing the preferences removes the local count, which is all that tells one device
        // from another here.
        game.getSharedPreferences("", Context.MODE_PRIVATE).edit().clear().commit();
    }

    @Test
    public void theLocalSaveGoesUpWithItsCountAndKeysAndTheNewCountIsKept() throws Exception {
        startGame();
        upload(false, 1);
        StorageMetadata metadata = remote("save.dat").getMetadata().getResult();
        assertEquals("1", metadata.getCustomMetadata(""));
        assertEquals("3", metadata.getCustomMetadata("level"));
        assertEquals("12", metadata.getCustomMetadata("stars"));
        File copy = new File(game.getCacheDir(), "copy");
        assertTrue(remote("save.dat").getFile(copy).isSuccessful());
        assertEquals("level 3", new String(Files.readAllBytes(copy.toPath())));
        // A successful upload sends no JS call.
        assertEquals(List.of(), results());
    }

    @Test
    public void anUploadCountsOnFromTheLocalCountOrAboveTheRemoteOne() throws Exception {
        startGame();
        upload(false, 1);
        // Without useMax the new count is the local count plus one: 0 gives 1, then 1 gives 2.
        upload(false, 2);
        newDevice();
        // With useMax and no local count, the remote count of 2 is used, giving 3.
        upload(true, 3);
        assertEquals("3", remote("save.dat").getMetadata().getResult().getCustomMetadata(""));
        newDevice();
        // Without useMax the local count is used again: 0 gives 1, and the remote count goes back
        // down to 1.
        upload(false, 1);
        assertEquals("1", remote("save.dat").getMetadata().getResult().getCustomMetadata(""));
    }

    @Test
    public void theCheckTellsWhetherTheRemoteSaveIsNewer() throws Exception {
        startGame();
        upload(false, 1);
        results();
        AdPlugIn.fetchFileMetadata(save.getPath(), "saves");
        newDevice();
        // The result codes are "0" when the counts match (1 and 1), "1" when the local count is
        // lower (0 against 1) and "2" when there is no remote file.
        AdPlugIn.fetchFileMetadata(save.getPath(), "saves");
        AdPlugIn.fetchFileMetadata(new File(game.getFilesDir(), "other.dat").getPath(), "saves");
        assertEquals(List.of("notifyDownloadNeeded(\"0\")", "notifyDownloadNeeded(\"1\")", "notifyDownloadNeeded(\"2\")"),
                results());
    }

    @Test
    public void theRemoteSaveIsRestoredWithItsCount() throws Exception {
        startGame();
        upload(false, 1);
        newDevice();
        Files.write(save.toPath(), "level 1".getBytes());
        results();
        // The remote bytes replace the local file and the remote count of 1 is stored locally.
        // Success is reported with an empty argument.
        AdPlugIn.uploadFileToStorage("saves", save.getPath(), "save.dat", false);
        assertEquals(List.of("onDownloadFileSuccess(\"\")"), results());
        assertEquals("level 3", new String(Files.readAllBytes(save.toPath())));
        assertEquals(1, localCount());
    }

    @Test
    public void aMissingRemoteSaveOrAnUnwritableLocalPathFailTheDownload() throws Exception {
        startGame();
        upload(false, 1);
        results();
        AdPlugIn.uploadFileToStorage("saves", save.getPath(), "other.dat", true);
        // A missing remote name and a directory used as the local path both report "0" and leave
        // the local save unchanged.
        AdPlugIn.uploadFileToStorage("saves", game.getFilesDir().getPath(), "save.dat", true);
        assertEquals(List.of("notifyDownloadFailed(\"0\")", "notifyDownloadFailed(\"0\")"), results());
        assertEquals("level 3", new String(Files.readAllBytes(save.toPath())));
    }

    @Test
    public void theRemoteSavesValuesOfTheGivenKeysReachTheGameWithZeroWhereMissing() throws Exception {
        startGame();
        upload(false, 1);
        results();
        // Only the key names matter; each empty value is replaced by the remote metadata's value,
        // or by "0" when the file or key is missing.
        String keys = "{\"level\":\"\",\"coins\":\"\"}";
        AdPlugIn.uploadFileWithName(save.getPath(), keys, "saves");
        AdPlugIn.uploadFileWithName(new File(game.getFilesDir(), "other.dat").getPath(), keys, "saves");
        assertEquals(List.of("sendFirebaseMetaData(\"{\\\"level\\\":\\\"3\\\",\\\"coins\\\":\\\"0\\\"}\")",
                "sendFirebaseMetaData(\"{\\\"level\\\":\\\"0\\\",\\\"coins\\\":\\\"0\\\"}\")"), results());
    }

    @Test
    public void aScoreGoesUnderTheRankIdAndTheTopValuesAndOneValueComeBack() throws Exception {
        startGame();
        FirebaseDatabase.getInstance().getReference().child("scores").setValue(Map.of("p1", 300, "p2", 50));
        AdPlugIn.writeRealtimeData("scores", 120);
        results();
        AdPlugIn.fetchTopValues("scores");
        // The score written above is stored under getFirebaseRankID. fetchTopValues returns the
        // values highest first: 300, 120, 50.
        AdPlugIn.readFromDatabase("scores/" + AdPlugIn.getFirebaseRankID(), "0");
        // A path with no value returns the default passed in, here "7".
        AdPlugIn.readFromDatabase("scores/nobody", "7");
        assertEquals(List.of("dispatchStringCallback(\"[300,120,50]\")", "dispatchStringCallback(\"120\")",
                "dispatchStringCallback(\"7\")"), results());
    }

    @Test
    public void theInfoboxVersionIsComparedAndItsContentFetched() throws Exception {
        startGame();
        FirebaseDatabase.getInstance().getReference().setValue("7");
        results();
        AdPlugIn.queryFirebaseValue("7");
        // The same version as the database root gives "0" and a different one gives "1".
        AdPlugIn.queryFirebaseValue("6");
        FirebaseDatabase.getInstance().getReference().child("infobox/en").setValue(Map.of("title", "News"));
        AdPlugIn.fetchDatabaseValue("infobox", "en");
        // There is no "fr" entry, so the failure callback is called with an empty argument.
        AdPlugIn.fetchDatabaseValue("infobox", "fr");
        assertEquals(List.of("notifyInfoboxNeedUpdate(\"0\")", "notifyInfoboxNeedUpdate(\"1\")",
                "dispatchStringCallback(\"{\\\"title\\\":\\\"News\\\"}\")", "onInfoboxUpdateFailed(\"\")"), results());
    }

    @Test
    public void withTheirFacebookLoginACommandSignsInWithTheTokensCredentialAndRuns() throws Exception {
        startGame();
        facebookLogin();
        // Clearing the flag makes the next command sign in first. With a Facebook token present,
        // that sign-in uses the token's credential, so the rank id comes from the Facebook user.
        AdPlugIn.firebaseLoggedIn = false;
        AdPlugIn.writeRealtimeData("scores", 120);
        String rankId = AdPlugIn.getFirebaseRankID();
        assertEquals("facebook.com:" + AccessToken.getCurrentAccessToken().getToken(), rankId); // the stand-in's user
        AdPlugIn.readFromDatabase("scores/" + rankId, "0");
        assertEquals(List.of("dispatchStringCallback(\"120\")"), results());
    }

    @Test
    public void aFailedFacebookSignInIsRetriedAnonymouslyOnceAndThenEachCommandReportsItsFailure() throws Exception {
        startGame();
        facebookLogin();
        FirebaseAuth auth = FirebaseAuth.getInstance();
        FirebaseDatabase.getInstance().getReference().child("retried").setValue("yes");
        AdPlugIn.firebaseLoggedIn = false;
        auth.failNextSignIns(1);
        AdPlugIn.firebaseSignIn();
        // One failing sign-in is recovered by the anonymous retry.
        assertTrue(AdPlugIn.firebaseLoggedIn);
        AdPlugIn.firebaseLoggedIn = false;
        auth.failNextSignIns(1);
        results();
        AdPlugIn.readFromDatabase("retried", "no");
        assertEquals(List.of("dispatchStringCallback(\"yes\")"), results());

        Runnable[] commands = {
                () -> AdPlugIn.fetchFileMetadata(save.getPath(), "saves"),
                () -> AdPlugIn.uploadFileWithName(save.getPath(), "{\"level\":\"\"}", "saves"),
                () -> AdPlugIn.uploadFileToStorage("saves", save.getPath(), "save.dat", false),
                () -> AdPlugIn.uploadFileToStorage("saves", save.getPath(), "save.dat", true),
                () -> AdPlugIn.fetchTopValues("scores"),
                () -> AdPlugIn.readFromDatabase("retried", "no"),
                () -> AdPlugIn.queryFirebaseValue("7"),
                () -> AdPlugIn.fetchDatabaseValue("infobox", "en"),
                () -> AdPlugIn.writeRealtimeData("failed", 1),
                () -> AdPlugIn.downloadFile(save.getPath(), "{}", "saves", false),
                () -> AdPlugIn.downloadFile(save.getPath(), "{}", "saves", true)};
        StorageReference unsaved = remote("save.dat");
        for (Runnable command : commands) {
            AdPlugIn.firebaseLoggedIn = false;
            // Two failures cover both the Facebook attempt and its anonymous retry, so the command
            // has to report its failure and leave the flag false.
            auth.failNextSignIns(2);
            command.run();
            assertFalse(AdPlugIn.firebaseLoggedIn);
            // This sign-in succeeds only if both queued failures were used up, which proves the
            // retry was made.
            assertTrue(auth.signInAnonymously().isSuccessful()); // both failing sign-ins were tried
        }
        // Eleven commands give eight results. writeRealtimeData and the two downloadFile calls
        // report nothing, fetchTopValues reports an empty string, readFromDatabase returns its
        // default and queryFirebaseValue reports "0".
        assertEquals(List.of("notifyDownloadNeeded(\"2\")", "onMetaDataFailed(\"\")", "notifyDownloadFailed(\"0\")",
                "notifyDownloadFailed(\"0\")", "dispatchStringCallback(\"\")", "dispatchStringCallback(\"no\")",
                "notifyInfoboxNeedUpdate(\"0\")", "onInfoboxUpdateFailed(\"\")"), results());
        assertFalse(unsaved.getMetadata().isSuccessful());
        // The failed write stored nothing, so this read with a working sign-in gets its default.
        AdPlugIn.firebaseLoggedIn = true;
        AdPlugIn.readFromDatabase("failed", "none");
        assertEquals(List.of("dispatchStringCallback(\"none\")"), results());
    }

    @Test
    public void theFirestoreConfigDocumentFillsTheConfigAndTheUserIdIsWritten() throws Exception {
        startGame();
        // The advertising id is needed as the name of the user's document before it is created.
        await(() -> !AdPlugIn.advertisingId.isEmpty());
        FirebaseFirestore db = FirebaseFirestore.getInstance(AdPlugIn.secondaryApp);
        Map<String, Object> config = Map.of(game.getPackageName(), 1L, "com.example.absent", 1L);
        db.collection("").document("").set(config);
        db.collection("").document(AdPlugIn.advertisingId).set(Map.of("", ""));
        // A second start reads the config document into both packageConfig and extraParams and
        // writes the user id into the document named by the advertising id.
        startGame();
        assertEquals(config, AdPlugIn.packageConfig);
        assertEquals(config, AdPlugIn.extraParams);
        assertEquals(AdPlugIn.advertisingId, db.collection("").document(AdPlugIn.advertisingId).get().getResult().getData().get(""));
    }
}
