/*
 * Rounds dp times density to the nearest pixel: 1.5 dp at density 3 gives 4.5 + 0.5, so 5.
 */
package com.calvonia.adplugin;

import android.content.Context;

// Screen-density conversions.
final class DensityUtil {
    static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5F);
    }
}
