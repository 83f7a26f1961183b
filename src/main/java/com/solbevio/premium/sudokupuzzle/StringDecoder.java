/*
 * Decodes each string passed to decode with StringDecryptor and the same fixed second argument,
 * using one shared decryptor instance.
 */
package com.solbevio.premium.sudokupuzzle;

import crypto.strings.codec.cipher.impl.StringDecryptor;

public final class StringDecoder {
    private static final StringDecryptor decoder = new StringDecryptor();

    public static String decode(String s) {
        return decoder.decrypt(s, "V2ZzTWV0YWpveTEyMw==");
    }
}
