/*
 * Runnable that splits msgData with String.split, whose separator is a regex, and passes the
 * pieces to MoPubAdManager.initRewardedGroups. A null message or any failure is caught and
 * printed.
 */
package com.calvonia.adplugin;

import com.solbevio.premium.sudokupuzzle.StringDecoder;

final class SplitCommandDispatchTask implements Runnable {
    final String msgData;
    SplitCommandDispatchTask(final String msgData) { this.msgData = msgData; }
    @Override
    public void run() {
        try {
            String[] commands = msgData.split(StringDecoder.decode(""));
            MoPubAdManager.getInstance().initRewardedGroups(commands);
        } catch (Exception e) { e.printStackTrace(); }
    }
}
