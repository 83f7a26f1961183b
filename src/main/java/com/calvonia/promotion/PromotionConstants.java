/*
 * Holds three public static strings that StringDecoder produces when the class is initialized.
 */
package com.calvonia.promotion;

import com.solbevio.premium.sudokupuzzle.StringDecoder;

public class PromotionConstants {
	public static String stringOne = StringDecoder.decode("");
	public static String stringTwo = StringDecoder.decode("");
	public static String stringThree = StringDecoder.decode("");
}
