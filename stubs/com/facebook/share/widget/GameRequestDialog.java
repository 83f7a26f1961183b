// Stand-in for the Facebook SDK's game request dialog (the SDK is not served here): the invitation's message goes
// to the dialog.
package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;

import com.facebook.internal.FacebookDialogBase;
import com.facebook.share.model.GameRequestContent;

public class GameRequestDialog extends FacebookDialogBase<GameRequestDialog.Result> {
    /**
     * Empty here; the SDK's result gives the request id and recipients.
     */
    public static final class Result {
    }

    public GameRequestDialog(Activity activity) {
        super(activity, 64213, Result::new);
    }

    public void show(GameRequestContent content) {
        show(new Intent("com.facebook.GAME_REQUEST").putExtra("message", content.getMessage()));
    }
}
