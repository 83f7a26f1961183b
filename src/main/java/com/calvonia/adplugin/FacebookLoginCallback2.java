/*
 * Handles a Facebook login result for AdPlugIn. A result with an access token stores the user id,
 * dispatches the login result and then queries the profile. A missing token, a cancel or an error
 * each report a failed login.
 */
package com.calvonia.adplugin;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;

final class FacebookLoginCallback2 implements FacebookCallback<LoginResult>
{
	public void handleLoginResult(LoginResult loginResult) {
		// Success alone is not enough; a result without a token is treated like a failure.
		if (loginResult.getAccessToken() != null) {
			AdPlugIn.facebookUserId = loginResult.getAccessToken().getUserId();
			AdPlugIn.dispatchLoginResult();
			AdPlugIn.queryFacebookInfo();
		} else {
			AdPlugIn.notifyFacebookLoginFailed();
		}
	}

	@Override
	public void onCancel() {
		AdPlugIn.notifyFacebookLoginFailed();
	}

	@Override
	public void onSuccess(LoginResult loginResult) {
		handleLoginResult(loginResult);
	}

	@Override
	public void onError(FacebookException error) {
		AdPlugIn.notifyFacebookLoginFailed();
	}
}
