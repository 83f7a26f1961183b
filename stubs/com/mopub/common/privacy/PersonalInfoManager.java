// Stand-in for the MoPub SDK's consent manager (GDPR). Whether GDPR applies to the user is unknown until the
// publisher forces it (forceGdprApplies); the consent dialog, once loaded, asks the user and grants or revokes.
package com.mopub.common.privacy;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.mopub.mobileads.MoPubErrorCode;

import java.util.ArrayList;
import java.util.List;

public class PersonalInfoManager {
    private final Context context;
    private final List<ConsentStatusChangeListener> listeners = new ArrayList<>();
    private Boolean gdprApplies;
    private ConsentStatus status = ConsentStatus.UNKNOWN;
    private boolean dialogLoaded;

    public PersonalInfoManager(Context context) {
        this.context = context;
    }

    /**
     * Stays null here until forceGdprApplies, as no consent server sync happens, unlike MoPub,
     * which learns it from its server.
     */
    public Boolean gdprApplies() {
        return gdprApplies;
    }

    public void forceGdprApplies() {
        gdprApplies = true;
    }

    public boolean canCollectPersonalInformation() {
        return gdprApplies != null && (!gdprApplies || status == ConsentStatus.EXPLICIT_YES);
    }

    public boolean shouldShowConsentDialog() {
        return Boolean.TRUE.equals(gdprApplies) && status == ConsentStatus.UNKNOWN;
    }

    public ConsentData getConsentData() {
        return new ConsentData();
    }

    public void subscribeConsentStatusChangeListener(ConsentStatusChangeListener listener) {
        listeners.add(listener);
    }

    public void grantConsent() {
        setStatus(ConsentStatus.EXPLICIT_YES);
    }

    public void revokeConsent() {
        setStatus(ConsentStatus.EXPLICIT_NO);
    }

    private void setStatus(ConsentStatus newStatus) {
        ConsentStatus old = status;
        status = newStatus;
        for (ConsentStatusChangeListener listener : new ArrayList<>(listeners)) {
            listener.onConsentStateChange(old, newStatus, canCollectPersonalInformation());
        }
    }

    public void loadConsentDialog(ConsentDialogListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!Boolean.TRUE.equals(gdprApplies)) {
                listener.onConsentDialogLoadFailed(MoPubErrorCode.GDPR_DOES_NOT_APPLY);
            } else {
                dialogLoaded = true;
                listener.onConsentDialogLoaded();
            }
        });
    }

    /**
     * Shows a plain OK/cancel alert with the privacy link, unlike MoPub's full consent screen.
     */
    public boolean showConsentDialog() {
        if (!dialogLoaded) {
            return false;
        }
        dialogLoaded = false;
        new AlertDialog.Builder(context).setMessage(new ConsentData().getCurrentPrivacyPolicyLink(""))
                .setPositiveButton(android.R.string.ok, (dialog, which) -> grantConsent())
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> revokeConsent())
                .show();
        return true;
    }
}
