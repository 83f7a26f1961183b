// Stand-in for Firebase's app options and their builder. The builder's setters keep the obfuscated names the
// app's code calls: which setter is which option can't be told from the code, and nothing reads an option back,
// so the setters keep nothing.
package com.google.firebase;

public final class FirebaseOptions {
    private FirebaseOptions() {
    }

    public static final class Builder {
        public Builder a(String value) {
            return this;
        }

        public Builder b(String value) {
            return this;
        }

        public Builder c(String value) {
            return this;
        }

        public Builder d(String value) {
            return this;
        }

        public Builder e(String value) {
            return this;
        }

        public Builder f(String value) {
            return this;
        }

        public Builder g(String value) {
            return this;
        }

        /**
         * build never checks that an application ID or API key was set, whereas Firebase throws
         * IllegalStateException when either is missing.
         */
        public FirebaseOptions build() {
            return new FirebaseOptions();
        }
    }
}
