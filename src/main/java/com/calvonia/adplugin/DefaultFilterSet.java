/*
 * HashSet of strings that fills itself at construction with nine decoded constants. Duplicates
 * among them collapse into one entry, so its size can be below nine.
 */
package com.calvonia.adplugin;

import com.solbevio.premium.sudokupuzzle.StringDecoder;

import java.util.HashSet;

final class DefaultFilterSet extends HashSet<String> {

    DefaultFilterSet() {
        super();
        add( StringDecoder.decode(""));
        add( StringDecoder.decode(""));
        add( StringDecoder.decode(""));
        add( StringDecoder.decode(""));

        add( StringDecoder.decode(""));
        add( StringDecoder.decode(""));
        add( StringDecoder.decode(""));
        add( StringDecoder.decode(""));

        add( StringDecoder.decode(""));
    }

}
