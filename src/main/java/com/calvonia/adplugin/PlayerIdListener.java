/*
 * Handles the current Play Games player. It saves a string built from the player id in the given
 * preferences and, only when the gcuid passed in is empty, also hands that string to
 * AdPlugIn.setGCUID.
 */
package com.calvonia.adplugin;

import android.content.SharedPreferences;

import com.google.android.gms.games.Player;
import com.google.android.gms.tasks.OnSuccessListener;
import com.solbevio.premium.sudokupuzzle.StringDecoder;

class PlayerIdListener implements OnSuccessListener {

    final GameCenterHelper gamesHelper;
    final SharedPreferences prefs;
    final String gcuid;

    PlayerIdListener(GameCenterHelper gamesHelper, SharedPreferences prefs, String gcuid) {
        this.gamesHelper = gamesHelper;
        this.prefs = prefs;
        this.gcuid = gcuid;
    }

    public void handlePlayer(Player player) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(StringDecoder.decode(""), StringDecoder.decode("") + player.getPlayerId());
        editor.apply();
        // A non-empty gcuid is kept, and a null one makes isEmpty throw.
        if (gcuid.isEmpty()) {
            AdPlugIn.setGCUID(StringDecoder.decode("") + player.getPlayerId());
        }
    }

    @Override
    public void onSuccess(Object result) {
        handlePlayer((Player) result);
    }
}
