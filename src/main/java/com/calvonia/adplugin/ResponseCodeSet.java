/*
 * Holds a fixed set of sixteen integers, from 0 up to 180, added when the set is built, and keeps
 * the MoPubAdManager it was built for as owner.
 */
package com.calvonia.adplugin;

import java.util.HashSet;

class ResponseCodeSet extends HashSet<Integer> {
	final MoPubAdManager owner;
	ResponseCodeSet(MoPubAdManager manager) {
		super();
		owner = manager;
		add(0);
		add(1);
		add(3);
		add(7);
		add(11);
		add(14);
		add(18);
		add(22);
		add(26);
		add(30);
		add(45);
		add(60);
		add(90);
		add(120);
		add(150);
		add(180);
	}
}
