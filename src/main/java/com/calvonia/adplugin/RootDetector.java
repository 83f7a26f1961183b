/*
 * Reports a device as rooted when any of three checks passes: a decoded marker in Build.TAGS, an
 * existing file at a decoded path, or a non-null value from SystemPropertyReader for
 * PropertyKey.value.
 */
package com.calvonia.adplugin;

import android.os.Build;

import com.solbevio.premium.sudokupuzzle.StringDecoder;

import java.io.File;

public class RootDetector {

    /**
     * @return true if any of the checks matches
     */
    public static boolean isRooted() {
        // Because || short-circuits, later checks run only when earlier ones return false.
        return tagsContainMarker() || markerFileExists() || hasPropertyMatch();
    }

    private static boolean tagsContainMarker() {
        String tags = Build.TAGS;
        return tags != null && tags.contains(StringDecoder.decode(""));
    }

    private static boolean markerFileExists() {
        // Any exception from the file check counts as not rooted.
        try {
            return new File(StringDecoder.decode("")).exists();
        } catch (Exception ignored) {}
        return false;
    }

    private static boolean hasPropertyMatch() {
        SystemPropertyReader propertyReader = new SystemPropertyReader();
        String propertyValue = propertyReader.readProperty(SystemPropertyReader.PropertyKey.value);
        return propertyValue != null;
    }
}
