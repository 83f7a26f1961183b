// Stand-in for Firebase's app class under the obfuscated name the app's code calls (see FirebaseApp).
package com.google.firebase;

import android.content.Context;

public class e_2 extends FirebaseApp {
    e_2(Context context, k options, String name) {
        super(context, options, name);
    }

    /** initializeApp(Context) */
    public static e_2 a(Context context) {
        return (e_2) initializeApp(context);
    }

    /** initializeApp(Context, FirebaseOptions, String) */
    public static e_2 a(Context context, k options, String name) {
        return (e_2) initializeApp(context, options, name);
    }
}
