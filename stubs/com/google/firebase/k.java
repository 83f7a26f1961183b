// Stand-in for Firebase's app options under the obfuscated names the app's code calls (k = the options,
// k.a_2 = their builder). Which setter is which option can't be told from the code, and nothing reads an option
// back: the setters keep nothing.
package com.google.firebase;

public final class k {
    private k() {
    }

    public static final class a_2 {
        public a_2 a(String value) {
            return this;
        }

        public a_2 b(String value) {
            return this;
        }

        public a_2 c(String value) {
            return this;
        }

        public a_2 d(String value) {
            return this;
        }

        public a_2 e(String value) {
            return this;
        }

        public a_2 f(String value) {
            return this;
        }

        public a_2 g(String value) {
            return this;
        }

        /** build */
        public k a() {
            return new k();
        }
    }
}
