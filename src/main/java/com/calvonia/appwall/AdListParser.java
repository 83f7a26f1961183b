/*
 * Turns the ad feed XML into an AdList with a pull parser. Each TEXT event stores the latest text.
 * The END_TAG of a field tag copies that text into the current AdItem and then clears it. The
 * END_TAG of the item tag adds the item, unless its link names an app that is already installed.
 * Parsing stops early at five items, and any exception makes parse return null instead of a
 * partial list.
 */
package com.calvonia.appwall;

import android.app.Activity;
import android.util.Log;

import com.solbevio.premium.sudokupuzzle.StringDecoder;
import com.calvonia.promotion.CacheManager;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.lang.ref.WeakReference;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class AdListParser {
	WeakReference<Activity> activityRef;
	String xml;

	public AdListParser(Activity activity, String xml) {
        this.activityRef = new WeakReference<>(activity);
        this.xml = xml;
	}

	/**
	 * Worked example of the cap: once five items are in the list, the next item START_TAG returns
	 * the list at once, so no later entry in the feed is read.
	 */
	public AdList parse() {
		try {
			AdList list = new AdList();
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			XmlPullParser parser = factory.newPullParser();
			// The string is encoded to bytes with a charset named by a decoded string, and the
			// parser is given the same name, so both sides use the same encoding.
			byte[] byteArray = xml.getBytes(StringDecoder.decode(""));
			InputStream inputStream = new ByteArrayInputStream(byteArray);
			parser.setInput(inputStream, StringDecoder.decode(""));
			int eventType = parser.getEventType();
			String text = null;
			AdList.AdItem item = null;
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
					case XmlPullParser.START_TAG:
						if (parser.getName().equals(StringDecoder.decode(""))) {
							// Stop once five items have been collected
							if (list.getItems().size() >= 5)
								return list;
							item = list.new AdItem();
						}
						break;
					case XmlPullParser.TEXT:
						text = parser.getText();
						break;
					case XmlPullParser.END_TAG:
						if (parser.getName().equals(StringDecoder.decode(""))) {
							// assert checks only when assertions are enabled. If they are off and
							// no item start tag came first, item.getLink() throws a
							// NullPointerException, which the catch below turns into a null
							// result.
							assert (item != null);
							// Only apps that are not installed yet are listed
							if (!CacheManager.isPackageInstalled(this.activityRef.get(), item.getLink())) {
								list.addItem(item);
								Log.d(StringDecoder.decode(""), item.getAppId() + StringDecoder.decode("") + item.getRank()
										+ StringDecoder.decode("")+item.getSummary()+
										StringDecoder.decode("") + item.getLink());
							}
							// Cleared so that a finished item is never changed by tags that come
							// after it.
							item = null;
						} else if (parser.getName().equals(StringDecoder.decode(""))) {
							assert (item != null && text != null);
							item.setAppId(text);
						} else if (parser.getName().equals(StringDecoder.decode(""))) {
							// Ignored tag; the collected text is kept
							break;
						} else if (parser.getName().equals(StringDecoder.decode(""))) {
							assert (item != null && text != null);
							item.setSummary(text);
						} else if (parser.getName().equals(StringDecoder.decode(""))) {
							assert (item != null && text != null);
							item.setUrl(text);
						} else if (parser.getName().equals(StringDecoder.decode(""))) {
							assert (item != null && text != null);
							item.setLink(text);
						} else if (parser.getName().equals(StringDecoder.decode(""))) {
							assert (item != null && text != null);
							// A rank that is not a whole number throws NumberFormatException, and
							// the catch then discards the whole list and returns null.
							item.setRank(Integer.parseInt(text));
						} else if (parser.getName().equals(StringDecoder.decode(""))) {
							assert (item != null && text != null);
							// If the text contains the decoded separator, only the part before its
							// first occurrence is parsed as the version, so a value with a suffix
							// after the separator still yields a number.
							int index = text.indexOf(StringDecoder.decode(""), 0);
							if (-1 != index)
								text = text.substring(0, index);
							item.setVersion(Integer.parseInt(text));
						} else if (parser.getName().equals(StringDecoder.decode(""))) {
							assert (item != null && text != null);
							item.setSortIndex(Integer.parseInt(text));
						} else {
							// Unknown tag; the collected text is kept
							break;
						}
						// Reached only after a handled field tag or the item end tag, so the next
						// field starts with no leftover text.
						text = null;
						break;
				}
				eventType = parser.next();
			}
			return list;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
