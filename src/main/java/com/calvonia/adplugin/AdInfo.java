/*
 * Plain holder linking an ad source to a URL and title.
 */
package com.calvonia.adplugin;

public class AdInfo
{
	public AdSource adUnit;
	public String adUrl;
	public String adTitle;
}
