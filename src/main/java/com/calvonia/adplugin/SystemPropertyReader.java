/*
 * Runs the getprop command as a child process and reads only the first line it prints. The enum
 * supplies the property name passed as its argument.
 */
package com.calvonia.adplugin;

import com.solbevio.premium.sudokupuzzle.StringDecoder;

import java.io.BufferedReader;
import java.io.InputStreamReader;

/**
 * Reads a system property through getprop; null when it is not set or cannot be read.
 */
class SystemPropertyReader {
    enum PropertyKey {
        value(StringDecoder.decode(""));

        final String name;

        PropertyKey(String name) {
            this.name = name;
        }
    }

    String readProperty(PropertyKey key) {
        try {
            // Any failure, whether starting the process or reading its output, lands in the catch
            // below and gives null.
            Process process = Runtime.getRuntime().exec(new String[]{"getprop", key.name});
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
                String line = reader.readLine();
                // Blank output counts as unset, so callers see null rather than an empty string,
                // and surrounding whitespace is trimmed away.
                return line == null || line.trim().isEmpty() ? null : line.trim();
            }
        } catch (Exception e) {
            return null;
        }
    }
}
