/*
 * Stores the outcome of a Firebase sign-in in AdPlugIn.firebaseLoggedIn. After a failure it starts
 * one anonymous sign-in, and AuthRetryListener2 stores that outcome in the same flag.
 */
package com.calvonia.adplugin;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;

final class AuthListener implements OnCompleteListener<AuthResult>
{
	@Override
	public void onComplete(final Task<AuthResult> task)
	{
		AdPlugIn.firebaseLoggedIn = task.isSuccessful();
		if (!task.isSuccessful())
		{
			AdPlugIn.firebaseAuth.signInAnonymously().addOnCompleteListener(new AuthRetryListener2(this));
		}
	}
}
