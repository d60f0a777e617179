/*
 * Sets up process-wide state at startup: onCreate stores the application context in gContext,
 * initializes display density and the toast context, and starts the ad SDK only if the
 * first-install preference is already false. Before that, attachBaseContext may stop the finalizer
 * watchdog on certain device models. initSDK is public and static and reads gContext, so it
 * depends on onCreate having run first.
 */
package com.zaldalio.mucai;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.zaldalio.mucai.util.DisplayUtil;
import com.zaldalio.mucai.util.Prefutil;
import com.zaldalio.mucai.widget.ToastUtil;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.managers.setting.GlobalSetting;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class App extends Application {
    /**
     * Assigned in onCreate and null until then.
     */
    public static Context gContext;

    @Override
    public void onCreate() {
        super.onCreate();
        gContext = this;
        DisplayUtil.initDensity(this);
        ToastUtil.setApplicationContext(this);
        // The default is true, so if the key has never been written, the SDK is not initialized
        // here.
        if(!Prefutil.getBoolean(this, "pref.version.first_install", true)){
            initSDK();
        }
    }

    /**
     * Applies global settings, disabling install-status collection and passing extra user data. It
     * then calls initWithoutStart with gContext and afterwards sets the conversion options map.
     */
    public static void initSDK(){
        // 关闭应用安装状态采集
        GlobalSetting.setEnableCollectAppInstallStatus(false);
        Map<String, String> extraUserData = new HashMap<String, String>();
        extraUserData.put("sensor ts", "0");
        GlobalSetting.setExtraUserData(extraUserData);
        GDTAdSdk.initWithoutStart(gContext, "YOUR_GDT_APP_ID");
        Map<String, Boolean> elems = new HashMap<>();
        elems.put("hieib", false);
        GlobalSetting.setConvOptimizeInfo(elems);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        fixOppoAssetManager();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }

    /**
     * Matches model name substrings: for example, "OPPO R9s" contains "OPPO R9" and matches.
     * Reflection reads the daemon's static INSTANCE field and invokes the stop method declared on
     * its superclass. Any Throwable is printed and startup continues.
     */
    private void fixOppoAssetManager(){
        String device = Build.MODEL;
        Log.e("App", "device="+device);
        if(!TextUtils.isEmpty(device) && (device.contains("OPPO R9") || device.contains("OPPO A5"))){
            try{
                Class classFinalizerWatchdogDaemon = Class.forName("java.lang.Daemons$FinalizerWatchdogDaemon");
                Method methodStop = classFinalizerWatchdogDaemon.getSuperclass().getDeclaredMethod("stop");
                methodStop.setAccessible(true);
                Field fieldINSTANCE = classFinalizerWatchdogDaemon.getDeclaredField("INSTANCE");
                fieldINSTANCE.setAccessible(true);
                Object objectINSTANCE = fieldINSTANCE.get(null);
                methodStop.invoke(objectINSTANCE);
            }catch (Throwable e){
                e.printStackTrace();
            }
        }
    }
}
