/*
 * Background loop that wakes every 30 seconds, bumps the manager's daily and total banner
 * counters, and fires analytics events when a counter or its own tick count lands on a milestone.
 * Each event can go to two sinks. AdPlugIn.TGAAdEvent is gated on getIsUseTG and mgr.isEnabled,
 * plus isWithinOneWeek for daily and tick milestones. AdPlugIn.firebaseEvent is gated on
 * getIsUseFiA and isInterstitialEnabled. The thread ends after its 60th tick, about 30 minutes
 * after start.
 */
package com.calvonia.adplugin;

import com.solbevio.premium.sudokupuzzle.StringDecoder;

class EventPollingThread extends Thread {
    EventPollingThread(MoPubAdManager manager) {
        super();
        mgr = manager;
    }
    
    @Override
    public void run() {
        // Counts completed passes in this run only, unlike the counters kept in the manager.
        int tickCount = 0;
        // Set true only at tick 60, which ends the loop.
        Boolean shouldStop = false;
        
        while (!shouldStop) {
            try {
                // Wait 30 seconds between checks
                Thread.sleep(30000);
            } catch (InterruptedException e) {
                // Interruption is swallowed: the pass still counts as a tick and the loop keeps
                // going.
                e.printStackTrace();
            }
            
            tickCount++;
            // Both counters are incremented on every tick before any milestone check, so the
            // returned values already include this tick.
            int dailyBannerCount = mgr.incrementTodayBannerCount();
            int totalBannerCount = mgr.incrementTotalBannerCount();

            // Milestones on the daily count
            if (5 == dailyBannerCount) {
                // Equality checks fire only on the tick that lands exactly on 5. For example, a
                // daily count already at 6 when the thread starts never triggers this branch.
                String eventName = StringDecoder.decode("");
                // Daily milestones reach TGAAdEvent only while isWithinOneWeek holds; the Firebase
                // sink below has no such check.
                if (AdPlugIn.getIsUseTG() && mgr.isEnabled() && mgr.isWithinOneWeek()) {
                    AdPlugIn.TGAAdEvent(StringDecoder.decode("") + eventName);
                }
                
                if (AdPlugIn.getIsUseFiA() && mgr.isInterstitialEnabled()) {
                    AdPlugIn.firebaseEvent(StringDecoder.decode("") + eventName);
                }
            } else if (7 == dailyBannerCount) {
                // Daily count 7 uses the same two sinks and gates as the 5 milestone.
                String eventName = StringDecoder.decode("");
                
                if (AdPlugIn.getIsUseTG() && mgr.isEnabled() && mgr.isWithinOneWeek()) {
                    AdPlugIn.TGAAdEvent(StringDecoder.decode("") + eventName);
                }
                
                if (AdPlugIn.getIsUseFiA() && mgr.isInterstitialEnabled()) {
                    AdPlugIn.firebaseEvent(StringDecoder.decode("") + eventName);
                }
            }

            // Milestones on the total count
            if (120 == totalBannerCount) {
                // The total-count milestones 120, 480 and 2400 drop the isWithinOneWeek check on
                // the TGAAdEvent side but keep it off the Firebase side as before.
                String eventName = StringDecoder.decode("");
                if (AdPlugIn.getIsUseTG() && mgr.isEnabled()) {
                    AdPlugIn.TGAAdEvent(StringDecoder.decode("") + eventName);
                }
                
                if (AdPlugIn.getIsUseFiA() && mgr.isInterstitialEnabled()) {
                    AdPlugIn.firebaseEvent(StringDecoder.decode("") + eventName);
                }
            } else if (480 == totalBannerCount){
                String eventName = StringDecoder.decode("");
                if (AdPlugIn.getIsUseTG() && mgr.isEnabled()) {
                    AdPlugIn.TGAAdEvent(StringDecoder.decode("") + eventName);
                }
                
                if (AdPlugIn.getIsUseFiA() && mgr.isInterstitialEnabled()) {
                    AdPlugIn.firebaseEvent(StringDecoder.decode("") + eventName);
                }
            } else if (2400 == totalBannerCount){
                String eventName = StringDecoder.decode("");
                if (AdPlugIn.getIsUseTG() && mgr.isEnabled()) {
                    AdPlugIn.TGAAdEvent(StringDecoder.decode("") + eventName);
                }
                
                if (AdPlugIn.getIsUseFiA() && mgr.isInterstitialEnabled()) {
                    AdPlugIn.firebaseEvent(StringDecoder.decode("") + eventName);
                }
            }

            // Milestones on the number of 30-second ticks; the last one stops the thread
            if (tickCount == 10) {
                // Tick milestones 10, 20, 30, 40 and 60 fall at about 5, 10, 15, 20 and 30 minutes
                // after the thread starts.
                String eventName = StringDecoder.decode("");
                
                if (AdPlugIn.getIsUseTG() && mgr.isEnabled() && mgr.isWithinOneWeek()) {
                    AdPlugIn.TGAAdEvent(StringDecoder.decode("") + eventName);
                }
                
                if (AdPlugIn.getIsUseFiA() && mgr.isInterstitialEnabled()) {
                    AdPlugIn.firebaseEvent(StringDecoder.decode("") + eventName);
                }
            } else if (tickCount == 20) {
                String eventName = StringDecoder.decode("");
                
                if (AdPlugIn.getIsUseTG() && mgr.isEnabled() && mgr.isWithinOneWeek()) {
                    AdPlugIn.TGAAdEvent(StringDecoder.decode("") + eventName);
                }
                
                if (AdPlugIn.getIsUseFiA() && mgr.isInterstitialEnabled()) {
                    AdPlugIn.firebaseEvent(StringDecoder.decode("") + eventName);
                }
            } else if (tickCount == 30) {
                String eventName = StringDecoder.decode("");
                
                if (AdPlugIn.getIsUseTG() && mgr.isEnabled() && mgr.isWithinOneWeek()) {
                    AdPlugIn.TGAAdEvent(StringDecoder.decode("") + eventName);
                }
                
                if (AdPlugIn.getIsUseFiA() && mgr.isInterstitialEnabled()) {
                    AdPlugIn.firebaseEvent(StringDecoder.decode("") + eventName);
                }
            } else if (tickCount == 40) {
                String eventName = StringDecoder.decode("");
                
                if (AdPlugIn.getIsUseTG() && mgr.isEnabled() && mgr.isWithinOneWeek()) {
                    AdPlugIn.TGAAdEvent(StringDecoder.decode("") + eventName);
                }
                
                if (AdPlugIn.getIsUseFiA() && mgr.isInterstitialEnabled()) {
                    AdPlugIn.firebaseEvent(StringDecoder.decode("") + eventName);
                }
            } else if (tickCount == 60) {
                String eventName = StringDecoder.decode("");
                
                if (AdPlugIn.getIsUseTG() && mgr.isEnabled() && mgr.isWithinOneWeek()) {
                    AdPlugIn.TGAAdEvent(StringDecoder.decode("") + eventName);
                }
                
                if (AdPlugIn.getIsUseFiA() && mgr.isInterstitialEnabled()) {
                    AdPlugIn.firebaseEvent(StringDecoder.decode("") + eventName);
                }
                
                // After this, no further checks run, and this thread stops advancing the daily and
                // total counters.
                shouldStop = true;
            }
        }
    }
    
    /**
     * Manager whose counters and enable flags drive every check above.
     */
    final MoPubAdManager mgr;
}
