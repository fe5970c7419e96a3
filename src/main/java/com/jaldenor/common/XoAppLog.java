/*
 * A lazily created singleton that sets up the AppLog event library and reports registration and
 * purchase events through GameReportHelper. initSdk must run first, because it stores the Activity
 * the other methods read. It opens the preferences file and starts AppLog only in the app's main
 * process and only when an app id is configured. Each reporting method does nothing when that app
 * id is empty.
 */
package com.jaldenor.common;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;

import com.jaldenor.common.tools.PubUtils;
import com.bytedance.applog.AppLog;
import com.bytedance.applog.GameReportHelper;
import com.bytedance.applog.InitConfig;

import java.util.List;

public class XoAppLog {
    private static XoAppLog instance = null;
    private SharedPreferences sf;
    private Activity act;

    public static XoAppLog getInstance(){
        if(instance == null){
            instance = new XoAppLog();
        }
        return instance;
    }

    public void initSdk(Activity activity){
        this.act = activity;

        // 只在主进程且配置了应用ID时初始化
        if(!activity.getPackageName().equals(getProcessName(activity)) || PubUtils.isEmpty(PubUtils.getTTiaoAppID(act))){
            return;
        }

        sf = activity.getSharedPreferences("xoapplog_sf",Context.MODE_PRIVATE);
        InitConfig config = new InitConfig(PubUtils.getTTiaoAppID(act), PubUtils.getAppID(act));
        config.setUriConfig(0);
        config.setEnablePlay(true);
        AppLog.setEnableLog(true);
        AppLog.init(activity, config);
    }

    public void onEventRegister(String type, boolean success){
        if(PubUtils.isEmpty(PubUtils.getTTiaoAppID(act)))
            return;
        //注册事件
        GameReportHelper.onEventRegister(type, success);
        // On the first registration report for this install, one purchase event with fixed values
        // is also sent and a flag is stored. If sf was never opened, the read returns "" and the
        // write is skipped, so the extra event is sent on every call.
        if(PubUtils.isEmpty(getStringValue("new_sigle_user_info"))){
            XoAppLog.getInstance().onEventPurchase("gift","钻石-TEST","1",1,"wechat","¥",true,1);
            setStringValue("new_sigle_user_info","1");
        }
    }

    public void onEventPurchase(String category, String product_name, String product_id, int quantity, String payment_item,String currency, boolean success, int amount){
        if(PubUtils.isEmpty(PubUtils.getTTiaoAppID(act)))
            return;
        //充值事件
        GameReportHelper.onEventPurchase(category, product_name, product_id, quantity, payment_item, currency, success, amount);
    }

    /**
     * Scans the running processes for the current pid and returns the matching name. It returns
     * null when nothing matches or when the lookup throws, for example when iterating a null list.
     */
    public static String getProcessName(Context context) {
        String processName = null;
        try {
            int pid = android.os.Process.myPid();
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> infos = activityManager.getRunningAppProcesses();
            for (ActivityManager.RunningAppProcessInfo appProcess : infos) {
                if (appProcess.pid == pid) {
                    processName = appProcess.processName;
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return processName;
    }


    public void setStringValue(String key,String val){
        // Writes synchronously with commit; nothing is written when initSdk did not open the
        // preferences.
        if(sf!=null)
            sf.edit().putString(key, val).commit();
    }

    public String getStringValue(String key){
        // Returns "" both for a missing key and when the preferences were never opened, and
        // callers treat both as empty.
        if(sf!=null)
            return sf.getString(key, "");
        return "";
    }
}
