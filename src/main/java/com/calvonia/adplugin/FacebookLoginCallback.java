package com.calvonia.adplugin;

import com.facebook.q;
import com.facebook.u;
import com.facebook.login.E;

final class FacebookLoginCallback implements q {
	public void handleLoginResult(E loginResult) {
		if (null != loginResult.a()) {
			AdPlugIn.facebookUserId = loginResult.a().getUserId();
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
		handleLoginResult((E) loginResult);
	}

	@Override
	public void a(u error) {
		AdPlugIn.notifyFacebookLoginFailed();
	}
}
