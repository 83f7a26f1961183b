/*
 * Runnable that passes an already split array of group strings to
 * MoPubAdManager.initRewardedGroups, printing and swallowing any exception.
 */
package com.calvonia.adplugin;

final class CommandDispatchTask implements Runnable {
    final String[] groups;
    CommandDispatchTask(final String[] groups) { this.groups = groups; }
    @Override
    public void run() {
        try {
            MoPubAdManager.getInstance().initRewardedGroups(groups);
        } catch (Exception e) { e.printStackTrace(); }
    }
}
