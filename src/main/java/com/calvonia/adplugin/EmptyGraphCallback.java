/*
 * No-op Graph API callback that discards the response of a request it is attached to.
 */
package com.calvonia.adplugin;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;

final class EmptyGraphCallback implements GraphRequest.Callback
{
	@Override
	public void onCompleted(GraphResponse response) {
		// Response is ignored
	}
}
