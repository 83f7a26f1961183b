/*
 * Stores the result of the anonymous sign-in that AuthListener starts after a failure in
 * AdPlugIn.firebaseLoggedIn. A second failure starts no further attempt.
 */
package com.calvonia.adplugin;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;

class AuthRetryListener2 implements OnCompleteListener<AuthResult>
{
	final AuthListener owner;
	
	AuthRetryListener2(final AuthListener owner)
	{
		this.owner = owner;
	}
	
	@Override
	public void onComplete(final Task<AuthResult> task)
	{
		AdPlugIn.firebaseLoggedIn = task.isSuccessful();
	}
}
