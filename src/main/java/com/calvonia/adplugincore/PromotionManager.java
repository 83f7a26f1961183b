package com.calvonia.adplugincore;

import android.app.Activity;

import com.solbevio.premium.sudokupuzzle.StringDecoder;
import com.calvonia.promotion.CacheManager;

public class PromotionManager {
    private static PromotionManager instance=null;
    Activity activity=null;
    com.calvonia.promotion.PromotionManager promotion=null;
    private int state = 0;
    com.calvonia.promotion.PromotionManager pendingPromotion = null;
    boolean promptShown = false;

    public static PromotionManager getInstance(){
        if(null==instance){
            instance=new PromotionManager();
        }
        return instance;
    }

    public void init(Activity activity){
        this.activity=activity;
        CacheManager.reloadPrimaryEntries(activity.getApplicationContext());
    }

    public void showDialog(String string, int type){
        if(0==state || 1==state){
            state = 1;
            promotion=new com.calvonia.promotion.PromotionManager(activity);
            promotion.setListener(new PromotionDialogListener(this));

            String m = string;
            if(1 == type) {
                m = String.format(StringDecoder.decode(""), string);
            }
            else if(2 == type) {
                m = string;
            }
            else {
                m = String.format(StringDecoder.decode(""), string);
            }
            promotion.load(m);
        }
    }

    public void startPromotion(String body, String message, int type){
        activity.runOnUiThread(new StartPromotionTask(this, body, message, type));
    }

    public void showLoading(){
        if(0==state || 2==state){
            state = 2;
            if(null == promotion) {
                promotion=new com.calvonia.promotion.PromotionManager(activity);
                promotion.setListener(new PromotionLoadingListener(this));
            }
        }
    }

    public void showDialogOnce(String string, int type){
        if(0==state || 2==state){
            state = 2;
            if(!promptShown){
                promptShown = true;

                String m = string;
                if(1 == type) {
                    m = String.format(StringDecoder.decode(""), string);
                }
                else if(2 == type) {
                    m = string;
                }
                else {
                    m = String.format(StringDecoder.decode(""), string);
                }

                showLoading();
                promotion.load(m);
            }
        }
    }

    public boolean isPromotionReady() {
        if(0==state || 2==state) {
            state = 2;

            if(2==VideoManager.getInstance().mode){
                return true;
            }

            else {
                if (null == pendingPromotion) {
                    return false;
                } else {
                    return pendingPromotion.hasSelectedItem();
                }
            }

        } else {
            return false;
        }
    }

    public void dismissDialog() {
        if(0==state || 2==state) {
            state = 2;

            activity.runOnUiThread(new DismissDialogTask(this));
        }
    }
}
