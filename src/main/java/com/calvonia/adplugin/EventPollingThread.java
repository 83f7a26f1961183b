package com.calvonia.adplugin;

import com.solbevio.premium.sudokupuzzle.StringDecoder;

class EventPollingThread extends Thread {
    EventPollingThread(MoPubAdManager manager) {
        super();
        mgr = manager;
    }
    
    @Override
    public void run() {
        int minuteCounter = 0;
        Boolean shouldStop = false;
        
        while (!shouldStop) {
            try {
                // Wait 30 seconds between checks
                Thread.sleep(30000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            
            minuteCounter++;
            int dailyBannerCount = mgr.incrementTodayBannerCount();
            int totalBannerCount = mgr.incrementTotalBannerCount();

            // Milestones on the daily count
            if (5 == dailyBannerCount) {
                String eventName = StringDecoder.decode("");
                if (AdPlugIn.getIsUseTG() && mgr.isEnabled() && mgr.isWithinOneWeek()) {
                    AdPlugIn.TGAAdEvent(StringDecoder.decode("") + eventName);
                }
                
                if (AdPlugIn.getIsUseFiA() && mgr.isInterstitialEnabled()) {
                    AdPlugIn.firebaseEvent(StringDecoder.decode("") + eventName);
                }
            } else if (7 == dailyBannerCount) {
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
            if (minuteCounter == 10) {
                String eventName = StringDecoder.decode("");
                
                if (AdPlugIn.getIsUseTG() && mgr.isEnabled() && mgr.isWithinOneWeek()) {
                    AdPlugIn.TGAAdEvent(StringDecoder.decode("") + eventName);
                }
                
                if (AdPlugIn.getIsUseFiA() && mgr.isInterstitialEnabled()) {
                    AdPlugIn.firebaseEvent(StringDecoder.decode("") + eventName);
                }
            } else if (minuteCounter == 20) {
                String eventName = StringDecoder.decode("");
                
                if (AdPlugIn.getIsUseTG() && mgr.isEnabled() && mgr.isWithinOneWeek()) {
                    AdPlugIn.TGAAdEvent(StringDecoder.decode("") + eventName);
                }
                
                if (AdPlugIn.getIsUseFiA() && mgr.isInterstitialEnabled()) {
                    AdPlugIn.firebaseEvent(StringDecoder.decode("") + eventName);
                }
            } else if (minuteCounter == 30) {
                String eventName = StringDecoder.decode("");
                
                if (AdPlugIn.getIsUseTG() && mgr.isEnabled() && mgr.isWithinOneWeek()) {
                    AdPlugIn.TGAAdEvent(StringDecoder.decode("") + eventName);
                }
                
                if (AdPlugIn.getIsUseFiA() && mgr.isInterstitialEnabled()) {
                    AdPlugIn.firebaseEvent(StringDecoder.decode("") + eventName);
                }
            } else if (minuteCounter == 40) {
                String eventName = StringDecoder.decode("");
                
                if (AdPlugIn.getIsUseTG() && mgr.isEnabled() && mgr.isWithinOneWeek()) {
                    AdPlugIn.TGAAdEvent(StringDecoder.decode("") + eventName);
                }
                
                if (AdPlugIn.getIsUseFiA() && mgr.isInterstitialEnabled()) {
                    AdPlugIn.firebaseEvent(StringDecoder.decode("") + eventName);
                }
            } else if (minuteCounter == 60) {
                String eventName = StringDecoder.decode("");
                
                if (AdPlugIn.getIsUseTG() && mgr.isEnabled() && mgr.isWithinOneWeek()) {
                    AdPlugIn.TGAAdEvent(StringDecoder.decode("") + eventName);
                }
                
                if (AdPlugIn.getIsUseFiA() && mgr.isInterstitialEnabled()) {
                    AdPlugIn.firebaseEvent(StringDecoder.decode("") + eventName);
                }
                
                shouldStop = true;
            }
        }
    }
    
    final MoPubAdManager mgr;
}
