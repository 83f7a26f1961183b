package com.calvonia.adplugin;

import android.util.Log;

import com.google.android.gms.games.AnnotatedData;
import com.google.android.gms.games.leaderboard.LeaderboardScore;
import com.google.android.gms.tasks.OnSuccessListener;
import com.solbevio.premium.sudokupuzzle.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

class ScoreSuccessListener implements OnSuccessListener {

    final GameCenterHelper request;
    final String tag;

    ScoreSuccessListener(GameCenterHelper request, String tag) {
        this.request = request;
        this.tag = tag;
    }

    public void handleScore(AnnotatedData<LeaderboardScore> result) {
        try {
            if (result == null || result.a() == null) {
                request.sendScoreCallback(1, "");
                return;
            }
            JSONObject jsonScore = new JSONObject();
            long rank = result.a().K();
            long value = result.a().J();
            String holder = result.a().O();
            try {
                jsonScore.put(StringDecoder.decode(""), value);
                jsonScore.put(StringDecoder.decode(""), holder);
                jsonScore.put(StringDecoder.decode(""), rank);
            } catch (JSONException jSONException) {
                jSONException.printStackTrace();
            }
            Log.d(request.logTag, StringDecoder.decode("") + tag);
            request.sendScoreCallback(1, jsonScore.toString());
        } catch (Exception ex) {
            request.sendScoreCallback(0, "");
        }
    }

    @Override
    public void onSuccess(Object result) {
        @SuppressWarnings("unchecked")
        AnnotatedData<LeaderboardScore> typed = (AnnotatedData<LeaderboardScore>) result;
        handleScore(typed);
    }
}
