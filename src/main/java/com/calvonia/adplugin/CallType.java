/*
 * Lists three constants, NATIVE, UNITY and JS, with no fields or behaviour.
 */
package com.calvonia.adplugin;

public enum CallType {
    NATIVE,
    UNITY,
    JS
}
