/*
 * Turns a loaded leaderboard score into a JSON string for GameCenterHelper.sendScoreCallback.
 * Three values read from the score are put into one JSON object and sent with status 1. A null
 * result or no score sends status 1 with an empty payload, and any other exception sends status 0.
 */
package com.calvonia.adplugin;

import android.util.Log;

import com.google.android.gms.games.AnnotatedData;
import com.google.android.gms.games.leaderboard.LeaderboardScore;
import com.google.android.gms.tasks.OnSuccessListener;
import com.solbevio.premium.sudokupuzzle.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

class ScoreSuccessListener implements OnSuccessListener {

    final GameCenterHelper gamesHelper;
    final String leaderboardId;

    ScoreSuccessListener(GameCenterHelper gamesHelper, String leaderboardId) {
        this.gamesHelper = gamesHelper;
        this.leaderboardId = leaderboardId;
    }

    public void handleScore(AnnotatedData<LeaderboardScore> result) {
        try {
            // Having no score still counts as success, with status 1 and an empty string; only
            // exceptions send status 0.
            if (result == null || result.get() == null) {
                gamesHelper.sendScoreCallback(1, "");
                return;
            }
            JSONObject jsonScore = new JSONObject();
            long rank = result.get().K();
            long value = result.get().J();
            String holder = result.get().O();
            // A JSONException here stops only the remaining puts; the object is still sent with
            // the fields already added.
            try {
                jsonScore.put(StringDecoder.decode(""), value);
                jsonScore.put(StringDecoder.decode(""), holder);
                jsonScore.put(StringDecoder.decode(""), rank);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Log.d(gamesHelper.logTag, StringDecoder.decode("") + leaderboardId);
            gamesHelper.sendScoreCallback(1, jsonScore.toString());
        } catch (Exception ex) {
            gamesHelper.sendScoreCallback(0, "");
        }
    }

    @Override
    public void onSuccess(Object result) {
        @SuppressWarnings("unchecked")
        AnnotatedData<LeaderboardScore> typed = (AnnotatedData<LeaderboardScore>) result;
        handleScore(typed);
    }
}
