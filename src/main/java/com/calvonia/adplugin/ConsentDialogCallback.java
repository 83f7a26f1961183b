/*
 * Handles the outcome of loading MoPub's consent dialog for ConsentChangeListener. A load failure
 * is logged with its error code and falls back to the manager's updateInMobiGdprConsent. A
 * successful load shows the dialog through the manager's PersonalInfoManager.
 */
package com.calvonia.adplugin;

import android.util.Log;

import com.solbevio.premium.sudokupuzzle.StringDecoder;
import com.mopub.common.privacy.ConsentDialogListener;
import com.mopub.common.privacy.PersonalInfoManager;
import com.mopub.mobileads.MoPubErrorCode;

class ConsentDialogCallback implements ConsentDialogListener {

    ConsentDialogCallback(ConsentChangeListener owner){
        prev = owner;
    }
    final ConsentChangeListener prev;

    @Override
    public void onConsentDialogLoadFailed(MoPubErrorCode moPubErrorCode) {
        Log.e(StringDecoder.decode(""), StringDecoder.decode("") + moPubErrorCode.toString());
        prev.manager.updateInMobiGdprConsent();
    }
    @Override
    public void onConsentDialogLoaded() {
        PersonalInfoManager personalInfoManager = prev.manager.personalInfoManager;
        // Nothing is shown if the manager holds no PersonalInfoManager at this point.
        if (personalInfoManager != null) {
            personalInfoManager.showConsentDialog();
        }
    }

}
