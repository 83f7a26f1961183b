/*
 * Listens for the MoPub consent dialog that SdkInitListener asks to load. Once the dialog is
 * loaded, it shows it through the controller's PersonalInfoManager. If loading fails, it logs the
 * error code and falls back to updateInMobiGdprConsent.
 */
package com.calvonia.adplugin;

import android.util.Log;

import com.mopub.common.privacy.ConsentDialogListener;
import com.mopub.common.privacy.PersonalInfoManager;
import com.mopub.mobileads.MoPubErrorCode;

import com.solbevio.premium.sudokupuzzle.StringDecoder;

class ConsentDialogCallback2 implements ConsentDialogListener {
    final SdkInitListener owner;

    ConsentDialogCallback2(SdkInitListener listener) {
        owner = listener;
    }

    @Override
    public void onConsentDialogLoadFailed(MoPubErrorCode code) {
        Log.e(StringDecoder.decode(""), StringDecoder.decode("") + code.toString());
        owner.controller.updateInMobiGdprConsent();
    }

    @Override
    public void onConsentDialogLoaded() {
        PersonalInfoManager mgr = owner.controller.personalInfoManager;
        // The null check skips showConsentDialog when the controller holds no PersonalInfoManager
        // at that moment.
        if (mgr != null) mgr.showConsentDialog();
    }
}
