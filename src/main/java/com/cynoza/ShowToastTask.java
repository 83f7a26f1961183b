/*
 * Shows its message, fixed at construction, as a short toast over toCynoZa.playerActivty when run.
 */
package com.cynoza;

import android.widget.Toast;

class ShowToastTask implements Runnable {
    final String msg;

    ShowToastTask(String msg) {
        this.msg = msg;
    }

    @Override
    public void run() {
        Toast.makeText(toCynoZa.playerActivty, msg, Toast.LENGTH_SHORT).show();
    }

}
