// Stand-in for the Facebook SDK's share dialog (the SDK is not served here): the link and quote go to the dialog.
package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;

import com.facebook.internal.FacebookDialogBase;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;

public class ShareDialog extends FacebookDialogBase<Sharer.Result> {
    public ShareDialog(Activity activity) {
        super(activity, 64207, Sharer.Result::new);
    }

    public void show(ShareLinkContent content) {
        show(new Intent("com.facebook.SHARE").putExtra("link", String.valueOf(content.getContentUrl()))
                .putExtra("quote", content.getQuote()));
    }
}
