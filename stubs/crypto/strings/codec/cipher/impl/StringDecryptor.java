// Stand-in for the string-obfuscation runtime the app ships with (unknown origin).
// It decodes nothing: the text it is given comes back unchanged.
package crypto.strings.codec.cipher.impl;

public class StringDecryptor {
    public String decrypt(String data, String key) {
        return data;
    }
}
