/*
 * Dialog click handler that performs the share held in AdPlugIn's share fields, whichever button
 * was pressed. Kind 1 calls shareApp and kind 2 calls shareAppAllUrl, both with an empty second
 * argument. Either one resets shareKind to 0, so a later click does nothing until a new share is
 * set, and any other kind is ignored.
 */
package com.calvonia.adplugin;

import android.content.DialogInterface;

final class ShareDialogClickListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (1 == AdPlugIn.shareKind) {
            AdPlugIn.shareApp(AdPlugIn.shareTitle, "", AdPlugIn.shareText, AdPlugIn.shareUrl);
            AdPlugIn.shareKind = 0;
        } else if (2 == AdPlugIn.shareKind) {
            AdPlugIn.shareAppAllUrl(AdPlugIn.shareTitle, "", AdPlugIn.shareText, AdPlugIn.shareUrl);
            AdPlugIn.shareKind = 0;
        }
    }
}
