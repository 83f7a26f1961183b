/*
 * Decrypts data with a key built from a text secret. The secret is fitted to 32 characters,
 * encoded to bytes and wrapped in a SecretKeySpec. A Cipher then decrypts the bytes in a single
 * doFinal call, and the algorithm, transformation and charset names all come from StringDecoder.
 * decryptHex first turns hex text into bytes and turns the clear bytes back into a String.
 * Failures are printed and come back as null instead of an exception.
 */
package com.calvonia.adplugin;

import java.io.UnsupportedEncodingException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import com.solbevio.premium.sudokupuzzle.StringDecoder;

public class AesDecrypter
{
	// Pads or truncates the secret to exactly 32 characters
	private static SecretKeySpec buildKey(final String secret)
	{
		// A null secret is handled as the empty string.
		final String text = (secret != null) ? secret : "";
		final StringBuffer sb = new StringBuffer(32);
		sb.append(text);
		while (sb.length() < 32)
		{
			sb.append(StringDecoder.decode(""));
		}
		// Truncation keeps the first 32 characters, so a 40-character secret loses its last 8.
		if (sb.length() > 32)
		{
			sb.setLength(32);
		}
		byte[] raw = null;
		try
		{
			// If the charset is unsupported, raw stays null and the SecretKeySpec constructor
			// throws; decrypt catches this and returns null.
			raw = sb.toString().getBytes(StringDecoder.decode(""));
		}
		catch (final UnsupportedEncodingException e)
		{
			e.printStackTrace();
		}
		return new SecretKeySpec(raw, StringDecoder.decode(""));
	}
	
	/**
	 * Reads two characters at a time as one base-16 byte. Null or one-character input gives an
	 * empty array, and an odd trailing character is dropped, so "abc" yields the single byte 0xAB.
	 * A non-hex pair throws NumberFormatException.
	 */
	private static byte[] hexToBytes(final String hex)
	{
		if ((hex == null) || (hex.length() < 2))
		{
			return new byte[0];
		}
		final String str = hex.toLowerCase();
		final int len = str.length() / 2;
		final byte[] out = new byte[len];
		for (int i = 0; i < len; ++i)
		{
			final String span = str.substring(i * 2, i * 2 + 2);
			final int nv = Integer.parseInt(span, 16);
			out[i] = (byte) (nv & 0xFF);
		}
		return out;
	}
	
	/**
	 * Any exception from key building, cipher lookup, init or doFinal is printed, and the method
	 * returns null.
	 */
	public static byte[] decrypt(final byte[] encrypted, final String secret)
	{
		byte[] cleartext = null;
		try
		{
			final SecretKeySpec key = buildKey(secret);
			final Cipher cipher = Cipher.getInstance(StringDecoder.decode(""));
			cipher.init(Cipher.DECRYPT_MODE, key);
			cleartext = cipher.doFinal(encrypted);
		}
		catch (final Exception e)
		{
			e.printStackTrace();
		}
		return cleartext;
	}
	
	/**
	 * A bad hex pair is caught here, which leaves encrypted null for decrypt. The result is null
	 * if decryption fails, or if the clear bytes cannot be decoded with the named charset.
	 */
	public static String decryptHex(final String hex, final String secret)
	{
		byte[] encrypted = null;
		try
		{
			encrypted = hexToBytes(hex);
		}
		catch (final Exception e)
		{
			e.printStackTrace();
		}
		final byte[] clear = decrypt(encrypted, secret);
		if (clear == null)
		{
			return null;
		}
		String out = null;
		try
		{
			out = new String(clear, StringDecoder.decode(""));
		}
		catch (final UnsupportedEncodingException e2)
		{
			e2.printStackTrace();
		}
		return out;
	}
}
