// Stand-in for Play Games services' players client (served only as an AAR). The player's id is the account's; results come on the main thread.
package com.google.android.gms.games;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class PlayersClient {
    private final GoogleSignInAccount account;

    PlayersClient(GoogleSignInAccount account) {
        this.account = account;
    }

    public Task<Player> getCurrentPlayer() {
        return Tasks.call(new Handler(Looper.getMainLooper())::post, () -> new Player(account.getId()));
    }
}
