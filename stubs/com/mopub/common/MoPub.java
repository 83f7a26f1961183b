// Stand-in for the MoPub ads SDK (an ad service, not served here): its start and its consent manager. The SDK
// starts once per initializeSdk and reports it on the main thread, as the SDK does after its start-up work.
package com.mopub.common;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.mopub.common.privacy.PersonalInfoManager;
import com.mopub.mobileads.MoPubRewardedVideoManager;

public class MoPub {
    private static PersonalInfoManager personalInfoManager;

    /**
     * The configuration is ignored here, unlike MoPub, which starts with its ad unit and log
     * level.
     */
    public static void initializeSdk(Context context, SdkConfiguration configuration, SdkInitializationListener listener) {
        personalInfoManager = new PersonalInfoManager(context);
        if (context instanceof Activity) {
            MoPubRewardedVideoManager.init((Activity) context);
        }
        new Handler(Looper.getMainLooper()).post(listener::onInitializationFinished);
    }

    public static PersonalInfoManager getPersonalInformationManager() {
        return personalInfoManager;
    }

    public static boolean canCollectPersonalInformation() {
        return personalInfoManager != null && personalInfoManager.canCollectPersonalInformation();
    }
}
