/*
 * Routes the Facebook SDK login outcome into AdPlugIn. A success with an access token stores its
 * user id, dispatches the login result and then queries profile info, while cancel, error or a
 * missing token each report a failed login.
 */
package com.calvonia.adplugin;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;

final class FacebookLoginCallback implements FacebookCallback {
	public void handleLoginResult(LoginResult loginResult) {
		if (null != loginResult.getAccessToken()) {
			AdPlugIn.facebookUserId = loginResult.getAccessToken().getUserId();
			AdPlugIn.dispatchLoginResult();
			AdPlugIn.queryFacebookInfo();
		} else {
			AdPlugIn.notifyFacebookLoginFailed();
		}
	}

	@Override
	public void onCancel() { AdPlugIn.notifyFacebookLoginFailed(); }

	@Override
	public void onSuccess(Object loginResult) {
		handleLoginResult((LoginResult) loginResult);
	}

	@Override
	public void onError(FacebookException error) {
		AdPlugIn.notifyFacebookLoginFailed();
	}
}
