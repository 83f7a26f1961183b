/*
 * When MoPub finishes initializing, it schedules the manager to become enabled after a delay and
 * decides how consent is handled. A dialog is used when PersonalInfoManager asks for one or the
 * plugin's own-dialog test mode is on; otherwise InMobi consent is updated directly.
 */
package com.calvonia.adplugin;

import android.os.Handler;

import com.mopub.common.SdkInitializationListener;
import com.mopub.common.privacy.PersonalInfoManager;

class SdkInitListener implements SdkInitializationListener {
    final MoPubAdManager controller;

    SdkInitListener(MoPubAdManager manager) {
        controller = manager;
    }

    @Override
    public void onInitializationFinished() {
        // new Handler() binds to the calling thread's Looper, and ReadyFlagTask sets enabled 2000
        // ms later regardless of the consent outcome.
        new Handler().postDelayed(new ReadyFlagTask(this), 2000l);

        PersonalInfoManager personalInfoManager = controller.personalInfoManager;
        if ((personalInfoManager != null && personalInfoManager.shouldShowConsentDialog())
                || AdPlugIn.getIsUseOwnGDPRDialogTestMode()) {
            if (AdPlugIn.getIsUseOwnGDPRDialog()) {
                // With the plugin's own dialog, only notifyConsentChanged(true) is called;
                // otherwise MoPub's dialog is loaded, and ConsentDialogCallback2 shows it or falls
                // back.
                controller.notifyConsentChanged(true);
            } else {
                controller.personalInfoManager.loadConsentDialog(new ConsentDialogCallback2(this));
            }
        } else {
            // When no dialog is needed, InMobi consent is updated now, and
            // notifyConsentChanged(false) runs only when the own-dialog setting is on.
            controller.updateInMobiGdprConsent();
            if (AdPlugIn.getIsUseOwnGDPRDialog()) {
                controller.notifyConsentChanged(false);
            }
        }
    }
}
