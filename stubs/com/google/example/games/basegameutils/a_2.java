// Stand-in for the Play Games sample's BaseGameUtils (a sample library, not published), under the obfuscated name
// the app calls: a plain dialog with a message.
package com.google.example.games.basegameutils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

public final class a_2 {
    private a_2() {
    }

    /** makeSimpleDialog */
    public static Dialog a(Activity activity, String text) {
        return new AlertDialog.Builder(activity).setMessage(text).setNeutralButton(android.R.string.ok, null).create();
    }
}
