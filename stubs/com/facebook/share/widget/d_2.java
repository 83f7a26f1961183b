// Stand-in for the Facebook SDK's game request dialog (the SDK is not served here), under the obfuscated names the
// app calls (d_2 = GameRequestDialog, b_2 = its Result): the invitation's message goes to the dialog.
package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;

import com.facebook.internal.FacebookDialogBase;
import com.facebook.share.model.GameRequestContent;

public class d_2 extends FacebookDialogBase<d_2.b_2> {
    /** Result */
    public static final class b_2 {
    }

    public d_2(Activity activity) {
        super(activity, 64213, b_2::new);
    }

    public void show(GameRequestContent content) {
        show(new Intent("com.facebook.GAME_REQUEST").putExtra("message", content.getMessage()));
    }
}
