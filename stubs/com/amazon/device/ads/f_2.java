// Stand-in for the Amazon ads SDK's bid error (obfuscated name; b() is its message).
package com.amazon.device.ads;

public class f_2 {
    private final String message;

    f_2(String message) {
        this.message = message;
    }

    public String b() {
        return message;
    }
}
