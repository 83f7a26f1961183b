/*
 * Turns a loaded page of leaderboard scores into a JSON array and reports it through
 * GameCenterHelper.sendScoreCallback. Each score entry becomes one object holding the values from
 * J(), O() and K() under decoded keys. The array text is sent with status 1, and the score buffer
 * is released afterwards. An exception while reading the scores sends status 0 with an empty
 * string instead.
 */
package com.calvonia.adplugin;

import static com.solbevio.premium.sudokupuzzle.StringDecoder.decode;

import android.util.Log;

import com.google.android.gms.games.AnnotatedData;
import com.google.android.gms.games.LeaderboardsClient;
import com.google.android.gms.tasks.OnSuccessListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class LeaderboardScoresHandler implements OnSuccessListener<AnnotatedData<LeaderboardsClient.LeaderboardScores>> {

    final GameCenterHelper gamesHelper;
    final String leaderboardId;

    LeaderboardScoresHandler(GameCenterHelper googlePlayGameHelper, String leaderboardId) {
        this.gamesHelper = googlePlayGameHelper;
        this.leaderboardId = leaderboardId;
    }

    public void handleScores(AnnotatedData<LeaderboardsClient.LeaderboardScores> annotatedData) {
        // The index walks from 0 up to getCount(); an empty page gives "[]", which is sent with
        // status 1.
        int i = 0;
        try {
            JSONArray jsonArray = new JSONArray();
            int length = annotatedData.get().getScores().getCount();
            while (i < length) {
                JSONObject jsonObject = new JSONObject();
                long rank = annotatedData.get().getScores().get(i).K();
                long rawScore = annotatedData.get().getScores().get(i).J();
                String displayName = annotatedData.get().getScores().get(i).O();
                // A JSONException on one entry is printed and that entry is left out while the
                // loop goes on, so the array can hold fewer objects than getCount().
                try {
                    jsonObject.put(decode(""), rawScore);
                    jsonObject.put(decode(""), displayName);
                    jsonObject.put(decode(""), rank);
                    jsonArray.put(jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                i++;
            }
            Log.d(this.gamesHelper.logTag, decode("") + this.leaderboardId);
            this.gamesHelper.sendScoreCallback(1, jsonArray.toString());
            // release() runs only after the status-1 callback and is skipped when anything earlier
            // throws.
            annotatedData.get().release();
        } catch (Exception e) {
            this.gamesHelper.sendScoreCallback(0, "");
            return;
        }
    }

    @Override
    public void onSuccess(AnnotatedData<LeaderboardsClient.LeaderboardScores> data) {
        this.handleScores(data);
    }
}
