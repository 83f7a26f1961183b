/*
 * Mutable record whose three strings start empty and whose count starts at zero, so no field is
 * null.
 */
package com.calvonia.adplugin;

public class AdPayload {
    public String name;
    public String value;
    public String extra;
    public int count;

    public AdPayload() {
        name = "";
        value = "";
        extra = "";
        count = 0;
    }
}
