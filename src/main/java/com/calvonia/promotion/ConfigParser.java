/*
 * Turns the configuration XML string into a PromotionStore using an XML pull parser. A start tag
 * matching the item tag name opens a new PromotionItem, and each TEXT event overwrites the pending
 * text. Each recognized end tag copies that text into the open item, converting numeric fields
 * with Integer.parseInt, and the item's own end tag appends the item to the store. Any exception
 * discards the whole store and returns null, so callers never receive a partial store.
 */
package com.calvonia.promotion;

import android.util.Log;

import com.solbevio.premium.sudokupuzzle.StringDecoder;

import java.io.ByteArrayInputStream;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class ConfigParser {
	/**
	 * Raw XML kept from the constructor; it is not read until parse() runs.
	 */
	String xml;

	public ConfigParser(String xml) {
		this.xml = xml;
	}

	public PromotionStore parse() {
		PromotionStore promotionStore = null;

		try {
			// Created inside the try, so the catch below can replace it with null.
			promotionStore = new PromotionStore();
			PromotionStore.PromotionItem currentItem = null;
			String text = null;
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			XmlPullParser parser = factory.newPullParser();
			// The same StringDecoder charset name is used to turn the string into bytes and to
			// tell the parser how to read them back.
			parser.setInput(new ByteArrayInputStream(xml
					.getBytes(StringDecoder.decode(""))),
					StringDecoder.decode(""));
			int eventType = parser.getEventType();

			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
					case XmlPullParser.START_TAG:
						// Start tags only open items; field tags are handled at their end tag,
						// using the text seen in between.
						if (parser.getName().equals(StringDecoder
								.decode(""))) {
							// new item
							currentItem = promotionStore.new PromotionItem();
						}
						break;
					case XmlPullParser.END_TAG:
						if (parser.getName().equals(StringDecoder
								.decode(""))) {
							// Java assertions are off by default on Android, so these checks
							// normally do nothing. A field tag outside any item then fails on the
							// setter with a NullPointerException, which the catch turns into a
							// null result.
							assert (currentItem != null);
							promotionStore.addItem(currentItem);
							Log.d(
									StringDecoder.decode(""),
									currentItem.getKey()
											+ StringDecoder
													.decode("")
											+ currentItem.getMaxShows()
											+ StringDecoder
													.decode("")
											+ currentItem.getDownloadUrl()
											+ StringDecoder
													.decode("")
											+ currentItem
													.getPackageName());
							// Cleared so that a field tag appearing after this item cannot write
							// into an item already stored.
							currentItem = null;
						} else if (parser.getName().equals(StringDecoder
								.decode(""))) {
							assert (currentItem != null
									&& text != null);
							currentItem.setKey(text);
						} else if (parser.getName().equals(StringDecoder
								.decode(""))) {
							assert (currentItem != null
									&& text != null);
							// Text that is not a plain integer makes parseInt throw, which ends
							// parsing and makes the whole result null.
							currentItem.setMaxShows(Integer.parseInt(text));
						} else if (parser.getName().equals(StringDecoder
								.decode(""))) {
							assert (currentItem != null
									&& text != null);
							currentItem.setDownloadUrl(text);
						} else if (parser.getName().equals(StringDecoder
								.decode(""))) {
							assert (currentItem != null
									&& text != null);
							currentItem.setVideoUrl(text);
						} else if (parser.getName().equals(StringDecoder
								.decode(""))) {
							assert (currentItem != null
									&& text != null);
							currentItem.setVideoWidth(Integer
									.parseInt(text));
						} else if (parser.getName().equals(StringDecoder
								.decode(""))) {
							assert (currentItem != null
									&& text != null);
							currentItem.setVideoHeight(Integer.parseInt(text));
						} else if (parser.getName().equals(StringDecoder
								.decode(""))) {
							assert (currentItem != null
									&& text != null);
							currentItem.setVideoEnabled(Integer
									.parseInt(text));
						} else if (parser.getName().equals(StringDecoder
								.decode(""))) {
							assert (currentItem != null
									&& text != null);
							currentItem.setPackageName(text);
						} else if (parser.getName().equals(StringDecoder
								.decode(""))) {
							assert (currentItem != null
									&& text != null);
							currentItem.setLastFlag(Integer.parseInt(text));
						} else if (parser.getName().equals(StringDecoder
								.decode(""))) {
							assert (currentItem != null
									&& text != null);
							// For the version field, everything from the first occurrence of the
							// StringDecoder separator onward is dropped before parsing, so only
							// the leading part is read as the number. Without the separator, the
							// whole text is parsed.
							int index = text.indexOf(StringDecoder
									.decode(""), 0);
							if (index != -1) {
								text = text.substring(0, index);
							}
							currentItem.setVersion(Integer
									.parseInt(text));
						} else if (parser.getName().equals(StringDecoder
								.decode(""))) {
							assert (currentItem != null
									&& text != null);
							currentItem
									.setType(Integer.parseInt(text));
						} else {
							// unknown closing tag: keep the pending text
							break;
						}
						// Reached only after a recognized end tag. An unknown end tag breaks out
						// earlier and leaves the pending text for the next field. Because
						// whitespace between tags also arrives as TEXT, an empty field element
						// receives whatever whitespace preceded its start tag.
						text = null;
						break;
					case XmlPullParser.TEXT:
						text = parser.getText();
						break;
				}
				// An exception thrown while advancing is caught below as well, so the result is
				// again null.
				eventType = parser.next();
			}
		} catch (Exception e) {
			e.printStackTrace();
			promotionStore = null;
		}

		return promotionStore;
	}
}
