// Stand-in for androidx.multidex (served only as an AAR). On the JVM every class is on one class path,
// so there is no secondary dex to install.
package androidx.multidex;

import android.content.Context;

public final class MultiDex {
    public static void install(Context context) {
    }
}
