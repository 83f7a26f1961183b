/*
 * Reacts to MoPub consent status changes by deciding whether a consent dialog is needed and, if
 * so, whether the app's own dialog or MoPub's is used. If no dialog is needed, it goes straight to
 * the manager's updateInMobiGdprConsent. The MoPub dialog path hands off to ConsentDialogCallback,
 * which either shows the dialog or falls back to the same consent update.
 */
package com.calvonia.adplugin;

import com.mopub.common.privacy.ConsentStatus;
import com.mopub.common.privacy.ConsentStatusChangeListener;
import com.mopub.common.privacy.PersonalInfoManager;

class ConsentChangeListener implements ConsentStatusChangeListener {

    ConsentChangeListener(MoPubAdManager owner) {
        manager = owner;
    }

    final MoPubAdManager manager;

    @Override
    public void onConsentStateChange(ConsentStatus oldConsentStatus, ConsentStatus newConsentStatus, boolean canCollectPersonalInformation) {
        PersonalInfoManager personalInfoManager = manager.personalInfoManager;
        // Because && binds tighter than ||, test mode selects the dialog branch even when
        // personalInfoManager is null.
        if (null != personalInfoManager && personalInfoManager.shouldShowConsentDialog() || AdPlugIn.getIsUseOwnGDPRDialogTestMode()) {
            if (AdPlugIn.getIsUseOwnGDPRDialog()) {
                // The own-dialog path only notifies the manager; no MoPub dialog is loaded.
                manager.notifyConsentChanged(true);
            } else {
                manager.personalInfoManager.loadConsentDialog(new ConsentDialogCallback(this));
            }
        } else {
            manager.updateInMobiGdprConsent();
        }

    }
}
