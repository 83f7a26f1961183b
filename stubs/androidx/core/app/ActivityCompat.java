// Stand-in for androidx.core's ActivityCompat (served only as an AAR): hands the request on to the framework.
package androidx.core.app;

import android.app.Activity;
import android.os.Build;

public class ActivityCompat {
    /**
     * Below API 23 this stub does nothing, while androidx's ActivityCompat posts the results to
     * the activity's permission callback.
     */
    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        if (Build.VERSION.SDK_INT >= 23) {
            activity.requestPermissions(permissions, requestCode);
        }
    }
}
