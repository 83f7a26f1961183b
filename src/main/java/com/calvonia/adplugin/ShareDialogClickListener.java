package com.calvonia.adplugin;

import android.content.DialogInterface;

final class ShareDialogClickListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (1 == AdPlugIn.adSlotCount) {
            AdPlugIn.shareApp(AdPlugIn.deviceModel, "", AdPlugIn.languageCode, AdPlugIn.osVersion);
            AdPlugIn.adSlotCount = 0;
        } else if (2 == AdPlugIn.adSlotCount) {
            AdPlugIn.shareAppAllUrl(AdPlugIn.deviceModel, "", AdPlugIn.languageCode, AdPlugIn.osVersion);
            AdPlugIn.adSlotCount = 0;
        }
    }
}
