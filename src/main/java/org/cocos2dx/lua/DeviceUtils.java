/*
 * Static helpers that report device, app and network facts to callers. Build-based getters need no
 * context, while the package, telephony, connectivity and settings calls go through the context
 * returned by AppActivity.getContext(), which must be set first. Only isWifiConnected checks that
 * context for null, returning false then. pingNetForCheck runs an external ping process and
 * reports its exit status.
 */
package org.cocos2dx.lua;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;

import java.io.IOException;

public class DeviceUtils {
    /**
     * get phone model
     */
    public static String getModel(){
        return Build.MODEL;
    }
    /**
     * get phone sdk version
     */
    public static int getSdkVersion(){
        return Build.VERSION.SDK_INT;
    }
    /**
     * get OS version
     */
    public static String getOsVersion(){
        return Build.VERSION.RELEASE;
    }

    /**
     * get App Version Name
     */
    public static String getPackageVersionName(){
        try {
            // Flags value 0 asks for no extra package details, since only versionName is read.
            PackageInfo packageInfo = AppActivity.getContext().getPackageManager()
                    .getPackageInfo(AppActivity.getContext().getPackageName(), 0);
            if(packageInfo != null){
                return packageInfo.versionName;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // An empty string is returned when the package lookup throws or yields null.
        return "";
    }

    /**
     * get phone number
     */
    public static String getPhoneNumber(){
        TelephonyManager phoneMgr = (TelephonyManager)AppActivity.getContext()
                .getSystemService(Context.TELEPHONY_SERVICE);
        return phoneMgr.getLine1Number();
    }
    /**
     * get DeviceId
     */
    public static String getDeviceId(){
        TelephonyManager phoneMgr = (TelephonyManager)AppActivity.getContext()
                .getSystemService(Context.TELEPHONY_SERVICE);
        return phoneMgr.getDeviceId();
    }

    /**
     * get WiFi available status
     */
    public static boolean isWifiConnected(){
        boolean bNetIsOK = false;
        if(AppActivity.getContext() != null){
            ConnectivityManager nConMan = (ConnectivityManager)AppActivity.getContext()
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            // Only the Wi-Fi network type is queried; a null result leaves the answer false.
            NetworkInfo mWiFiNetworkInfo = nConMan.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if(mWiFiNetworkInfo != null){
                bNetIsOK =  mWiFiNetworkInfo.isConnected();
            }
        }
        return  bNetIsOK;
    }
    /**
     * open Wifi Setting Windows
     */
    public static void openWifiSettingWin() {
        // Above API level 10 the general settings screen opens, otherwise the wireless settings
        // screen. FLAG_ACTIVITY_NEW_TASK lets the start work from a context that may not be an
        // Activity.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
            Intent intent = new Intent( android.provider.Settings.ACTION_SETTINGS);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AppActivity.getContext().startActivity(intent);
        } else {
            Intent intent = new Intent(android.provider.Settings.ACTION_WIRELESS_SETTINGS);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AppActivity.getContext().startActivity(intent);
        }
    }

    public static boolean pingNetForCheck(String strIp) {  //Adb Shell 命令ping某个地址
        Process pro = null;// 存放管道流
        boolean bNetState = false;
        try {
            // Sends 3 packets 0.2 s apart with a 1 s overall deadline, so waitFor blocks about a
            // second at most.
            pro = Runtime.getRuntime().exec("ping -c 3 -i 0.2 -w 1 " + strIp);
            int nStatus = pro.waitFor();//等待ping进程结束并取得退出码
            // ping exits with 0 only when at least one reply arrived.
            if(nStatus == 0){
                bNetState = true;
            }else{
                bNetState = false;
            }
        }catch (IOException|InterruptedException e){
            // An exec failure or interruption reports unreachable; the finally block still runs
            // before the return.
            return false;
        }finally {  //用于释放在try语句中占用的进程资源
            if (pro != null) {
                pro.destroy();
            }
        }
        return bNetState;
    }
}
