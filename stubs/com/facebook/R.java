// Stand-in for the Facebook SDK's resource ids (the SDK's AAR is not served here): its resources are merged into the
// app's, which holds them (src/main/res/values/dimens.xml).
package com.facebook;

public final class R {
    public static final class dimen {
        public static final int com_facebook_profilepictureview_preset_size_normal =
                com.calvonia.adplugin.R.dimen.com_facebook_profilepictureview_preset_size_normal;
    }
}
