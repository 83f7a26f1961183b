/*
 * Keeps a lazily created singleton that coordinates promotion dialogs and launches for the
 * Activity given to init. init also reloads the primary promotion cache entries. The state field
 * chooses between two modes. showDialog moves state from 0 to 1. showLoading, showDialogOnce,
 * isPromotionReady and dismissDialog move it to 2. Calls made in the other mode are ignored. UI
 * work is posted to the Activity's UI thread through task objects that read this manager's
 * package-visible fields.
 */
package com.calvonia.adplugincore;

import android.app.Activity;

import com.solbevio.premium.sudokupuzzle.StringDecoder;
import com.calvonia.promotion.CacheManager;

public class PromotionManager {
    private static PromotionManager instance=null;
    Activity activity=null;
    com.calvonia.promotion.PromotionManager promotion=null;
    /**
     * The value is 0 until the first dialog or loading call. Once it is 1 or 2, this class never
     * switches it to the other value.
     */
    private int state = 0;
    com.calvonia.promotion.PromotionManager pendingPromotion = null;
    /**
     * This is set by the first showDialogOnce that passes the state check, so every later call
     * does nothing.
     */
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

    public void showDialog(String config, int type){
        if(0==state || 1==state){
            state = 1;
            promotion=new com.calvonia.promotion.PromotionManager(activity);
            promotion.setListener(new PromotionDialogListener(this));

            String url = config;
            // Types 1 and any value other than 2 format config into a decoded pattern. Type 2 uses
            // config directly as the URL.
            if(1 == type) {
                url = String.format(StringDecoder.decode(""), config);
            }
            else if(2 == type) {
                url = config;
            }
            else {
                url = String.format(StringDecoder.decode(""), config);
            }
            promotion.load(url);
        }
    }

    /**
     * runOnUiThread posts the task, so this can be called from any thread once init has set
     * activity.
     */
    public void startPromotion(String filePath, String link, int type){
        activity.runOnUiThread(new StartPromotionTask(this, filePath, link, type));
    }

    /**
     * This only creates the promotion, with the loading listener, when none exists; it starts no
     * load itself.
     */
    public void showLoading(){
        if(0==state || 2==state){
            state = 2;
            if(null == promotion) {
                promotion=new com.calvonia.promotion.PromotionManager(activity);
                promotion.setListener(new PromotionLoadingListener(this));
            }
        }
    }

    public void showDialogOnce(String config, int type){
        if(0==state || 2==state){
            state = 2;
            if(!promptShown){
                promptShown = true;

                String url = config;
                if(1 == type) {
                    url = String.format(StringDecoder.decode(""), config);
                }
                else if(2 == type) {
                    url = config;
                }
                else {
                    url = String.format(StringDecoder.decode(""), config);
                }

                // showLoading runs before load so that promotion is not null. Since state is
                // already 2, it creates a promotion only if none was made earlier.
                showLoading();
                promotion.load(url);
            }
        }
    }

    public boolean isPromotionReady() {
        if(0==state || 2==state) {
            state = 2;

            // When VideoManager's mode is 2, the promotion counts as ready without checking
            // pendingPromotion.
            if(2==VideoManager.getInstance().mode){
                return true;
            }

            else {
                // While pendingPromotion is null the answer is false. Otherwise readiness depends
                // on whether it has a selected item.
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
