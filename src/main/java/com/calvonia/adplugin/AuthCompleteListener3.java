package com.calvonia.adplugin;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;

final class AuthCompleteListener3 implements
		OnCompleteListener<AuthResult> {
	final String userId;
	final String email;
	final String password;

	AuthCompleteListener3(String userIdStr, String emailStr,
			String pwdStr) {
		userId = userIdStr;
		email = emailStr;
		password = pwdStr;
	}

	@Override
	public void onComplete(Task<AuthResult> task) {
		AdPlugIn.firebaseLoggedIn = task.isSuccessful();
		if (AdPlugIn.firebaseLoggedIn)
			AdPlugIn.uploadFileWithName(userId, email,
					password);
		else
			AdPlugIn.onMetaDataFailed();
	}
};
