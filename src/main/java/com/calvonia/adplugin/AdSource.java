/*
 * Declares an empty public class with no fields or methods of its own.
 */
package com.calvonia.adplugin;

public class AdSource {
}
