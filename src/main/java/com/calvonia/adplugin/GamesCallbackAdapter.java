/*
 * Relays two callbacks from the games helper library into GameCenterHelper, clearing its
 * connecting flag in both and reporting not signed in from b().
 */
package com.calvonia.adplugin;

import static com.solbevio.premium.sudokupuzzle.StringDecoder.decode;

class GamesCallbackAdapter implements com.google.example.games.basegameutils.c_2.a_2 {
    final GameCenterHelper gamesHelper;

    GamesCallbackAdapter(GameCenterHelper googlePlayGameHelper) {
        this.gamesHelper = googlePlayGameHelper;
    }

    @Override
    public void a() {
        System.out.println(decode(""));
        this.gamesHelper.connecting = false;
    }

    @Override
    public void b() {
        System.out.println(decode(""));
        // Only a pending connection posts LeaderboardRunnable to the UI thread, and clearing the
        // flag afterwards keeps a repeated b() from posting it twice.
        if (this.gamesHelper.connecting) {
            this.gamesHelper.activity.runOnUiThread(new LeaderboardRunnable(this));
            this.gamesHelper.connecting = false;
        }
        this.gamesHelper.notifyNotSignedIn();
    }
}
