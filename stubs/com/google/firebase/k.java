// Stand-in for Firebase's app options under the obfuscated names the app's code calls (k = the options,
// k.a_2 = their builder). Which setter is which option can't be told from the code: each is kept under its letter.
package com.google.firebase;

import java.util.HashMap;
import java.util.Map;

public final class k {
    private final Map<Character, String> values;

    private k(Map<Character, String> values) {
        this.values = values;
    }

    public static final class a_2 {
        private final Map<Character, String> values = new HashMap<>();

        private a_2 set(char setter, String value) {
            values.put(setter, value);
            return this;
        }

        public a_2 a(String value) {
            return set('a', value);
        }

        public a_2 b(String value) {
            return set('b', value);
        }

        public a_2 c(String value) {
            return set('c', value);
        }

        public a_2 d(String value) {
            return set('d', value);
        }

        public a_2 e(String value) {
            return set('e', value);
        }

        public a_2 f(String value) {
            return set('f', value);
        }

        public a_2 g(String value) {
            return set('g', value);
        }

        /** build */
        public k a() {
            return new k(new HashMap<>(values));
        }
    }
}
