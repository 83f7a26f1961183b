/*
 * Handles the two outcomes of a report made with urls[index] on behalf of an AdPurchaseReporter.
 * On an IOException, or when m() is not 200, it asks the owner to report again with the next URL
 * until the list runs out. On 200 it parses the JSON body and finds the transaction in the shared
 * pendingPurchases map under prefsLock. It then updates or removes that entry, persists the map
 * with savePurchases, and dispatches the result for the product found in productMap under
 * listLock.
 */
package com.calvonia.adplugin;

import android.util.Log;

import com.solbevio.premium.sudokupuzzle.StringDecoder;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

class ResponseCallback implements g.g_2 {
	final AdPurchaseReporter owner;
	/**
	 * Position in urls of this attempt; each retry passes index + 1 with the same slot, format and
	 * timeout.
	 */
	final int index;
	final String[] urls;
	final String slot;
	final String format;
	final int timeout;

	ResponseCallback(AdPurchaseReporter owner, int index, String[] urls,
			String slot, String format, int timeout) {
		this.owner = owner;
		this.index = index;
		this.urls = urls;
		this.slot = slot;
		this.format = format;
		this.timeout = timeout;
	}

	/**
	 * After logging, the next URL is tried; once the last URL fails, no further call is made.
	 */
	@Override
	public void a(g.f_2 call, IOException e) {
		Log.e(StringDecoder.decode(""), StringDecoder.decode("") + e.toString());
		if (index + 1 < urls.length) {
			owner.reportPurchaseToServer(slot, format, timeout, index + 1);
		}
	}

	@Override
	public void a(g.f_2 call, g.O response) throws IOException {
		// Only a value of 200 is parsed; any other value is logged and goes to the same next-URL
		// retry as an IOException.
		if (200 == response.m()) {
			String fetchedStoreId = "";

			JSONObject respObj = null;
			int orderStatus = 0;
			int userType = 0;
			int price = 0;

			Boolean isSubscription = false;
			double sendRevenue = 0;

			try {
				respObj = new JSONObject(response.k().o());
				// Both decoded keys must be present and prefsLock must exist; otherwise the error
				// is logged and no entry changes.
				if (null != AdPurchaseReporter.prefsLock
						&& respObj.has(StringDecoder.decode(""))
						&& respObj.has(StringDecoder.decode(""))) {
					orderStatus = respObj.optInt(StringDecoder.decode(""));
					String transactionId = respObj
							.optString(StringDecoder.decode(""));
					// Order statuses other than 0 and 2 remove the pending entry outright and
					// dispatch with false. Statuses 0 and 2 skip to the branch below, which
					// updates the entry's flags, dispatches with true and tracks revenue.
					if (0 != orderStatus && 2 != orderStatus) {
						// prefsLock guards pendingPurchases, and each return inside this section
						// unlocks it first, so savePurchases and the dispatch run without holding
						// it.
						AdPurchaseReporter.prefsLock.lock();
						if (!AdPurchaseReporter.pendingPurchases
								.containsKey(transactionId)) {
							Log.d(StringDecoder.decode(""),
									StringDecoder.decode(""));
							AdPurchaseReporter.prefsLock.unlock();
							return;
						}

						JSONObject pendingPurchase = (JSONObject) AdPurchaseReporter.pendingPurchases
								.get(transactionId);
						price = pendingPurchase
								.getInt(StringDecoder.decode(""));
						isSubscription = pendingPurchase
								.getInt(StringDecoder.decode("")) != 0;
						JSONObject purchaseInfo = new JSONObject(
								pendingPurchase
										.getString(StringDecoder.decode("")));
						fetchedStoreId = purchaseInfo
								.getString(StringDecoder.decode(""));

						AdPurchaseReporter.pendingPurchases
								.remove(transactionId);
						AdPurchaseReporter.prefsLock.unlock();

						// The result is dispatched only when savePurchases returns true; otherwise
						// only a log line is written.
						if (owner.savePurchases()) {
							if (null != fetchedStoreId
									&& !fetchedStoreId.isEmpty()) {
								// productMap is read under listLock, which is released before
								// dispatch; a product absent from the map keeps the decoded
								// default title.
								AdPurchaseReporter.listLock.lock();
								AdPayload finalPayload = owner.productMap
										.get(fetchedStoreId);
								AdPurchaseReporter.listLock.unlock();

								String title = StringDecoder.decode("");
								if (null != finalPayload)
									title = finalPayload.extra;

								owner.dispatchPurchaseResult(
										fetchedStoreId,
										false,
										title,
										pendingPurchase
												.getString(StringDecoder
														.decode("")),
										pendingPurchase
												.getString(StringDecoder
														.decode("")),
										isSubscription);
							}

							return;
						}

						Log.d(StringDecoder.decode(""),
								StringDecoder.decode(""));
						return;
					}

					AdPurchaseReporter.prefsLock.lock();
					if (!AdPurchaseReporter.pendingPurchases
							.containsKey(transactionId)) {
						Log.d(StringDecoder.decode(""),
								StringDecoder.decode(""));
						AdPurchaseReporter.prefsLock.unlock();
						return;
					}

					JSONObject pendingPurchase = (JSONObject) AdPurchaseReporter.pendingPurchases
							.get(transactionId);
					if (!pendingPurchase
							.has(StringDecoder.decode(""))) {
						Log.d(StringDecoder.decode(""),
								StringDecoder.decode(""));
						AdPurchaseReporter.prefsLock.unlock();
						return;
					}

					userType = pendingPurchase.getInt(StringDecoder
							.decode(""));

					// Clears bit 0 of the stored flag word and writes it back; for example, 17
					// becomes 16 and 5 becomes 4.
					userType &= ~1;
					pendingPurchase.put(StringDecoder.decode(""),
							userType);
					AdPurchaseReporter.pendingPurchases.put(transactionId,
							pendingPurchase);

					price = pendingPurchase
							.getInt(StringDecoder.decode(""));
					isSubscription = pendingPurchase
							.getInt(StringDecoder.decode("")) != 0;

					// The 16 bit marks an entry already reported. The first time, the store id is
					// read and the bit set; a repeated response for the same transaction leaves
					// fetchedStoreId empty, so nothing is dispatched or tracked.
					if (0 == (16 & userType)) {
						JSONObject purchaseInfo = new JSONObject(
								pendingPurchase
										.getString(StringDecoder.decode("")));
						fetchedStoreId = purchaseInfo
								.getString(StringDecoder.decode(""));
						userType |= 16;
						pendingPurchase.put(StringDecoder.decode(""),
								userType);
						AdPurchaseReporter.pendingPurchases.put(transactionId,
								pendingPurchase);
					} else {
						Log.d(StringDecoder.decode(""),
								StringDecoder.decode(""));
					}

					// The entry is dropped only when no other flag bits remain: flags of 1 become
					// 16 and are removed, while 33 becomes 48 and the entry stays.
					if (16 == userType)
						AdPurchaseReporter.pendingPurchases
								.remove(transactionId);

					AdPurchaseReporter.prefsLock.unlock();

					if (owner.savePurchases()) {
						if (null != fetchedStoreId
								&& !fetchedStoreId.isEmpty()) {
							AdPurchaseReporter.listLock.lock();
							AdPayload finalPayload = owner.productMap
									.get(fetchedStoreId);
							AdPurchaseReporter.listLock.unlock();

							String title = StringDecoder.decode("");
							if (null != finalPayload) {
								title = finalPayload.extra;
								// count is divided by 1000 to give the tracked revenue, so a count
								// of 1990 sends 1.99.
								sendRevenue = ((double) finalPayload.count)
										/ 1000.0;
							}

							owner.dispatchPurchaseResult(
									fetchedStoreId,
									true,
									title,
									pendingPurchase.getString(StringDecoder
											.decode("")),
									pendingPurchase.getString(StringDecoder
											.decode("")),
									isSubscription);

							owner.trackPurchaseEvent(transactionId,
									fetchedStoreId, sendRevenue,
									title);
						}
					} else {
						Log.d(StringDecoder.decode(""),
								StringDecoder.decode(""));
					}
				} else {
					Log.e(StringDecoder.decode(""),
							StringDecoder.decode(""));
					return;
				}
			} catch (JSONException e) {
				e.printStackTrace();
				AdPurchaseReporter.prefsLock.unlock();
			}
		} else {
			Log.w(StringDecoder.decode(""),
					StringDecoder.decode("") + response.m());

			// loop to next url
			if (index + 1 < urls.length)
				owner.reportPurchaseToServer(slot, format, timeout,
						index + 1);
		}
	}
}
