/*
 * Connects the host app's lifecycle hooks to the vivo union SDK and to an OAID library, and offers
 * static helpers that report finished orders to vivo. onApplicationInit is meant to run first. It
 * stores the context and builds logTag from configuration. In the main process it also starts the
 * vivo SDK, with a handler that sends missed orders to checkOrder, and it starts the OAID lookup,
 * whose result goes into configuration under "channel_oaid". The static appContext is used by
 * getResId, is replaced by onCreate and is cleared by onDestroy.
 */
package com.belvara.apiadapter.vivo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.bun.miitmdid.core.JLibrary;
import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.supplier.IIdentifierListener;
import com.bun.supplier.IdSupplier;
import com.vivo.unionsdk.open.MissOrderEventHandler;
import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.open.VivoUnionSDK;
import com.belvara.apiadapter.IActivityAdapter;
import com.belvara.utility.AppConfig;

import java.util.ArrayList;
import java.util.List;

public class ActivityAdapter implements IActivityAdapter {
    /**
     * Set by onApplicationInit and onCreate and set to null by onDestroy. getResId dereferences
     * it, so it only works between those points.
     */
    private static Context appContext;
    /**
     * Empty until onApplicationInit sets it to "channel." plus the configured channel name. Other
     * classes copy it when they are built, so they keep whatever value it held at that moment.
     */
    public static String logTag = "";

    public static final String KEY_ORDER_NUMBER = "orderNumber";
    public static final String KEY_ORDER_AMOUNT = "orderAmount";
    public static final String KEY_VERSION = "version";
    public static final String KEY_APP_ID = "appId";
    public static final String KEY_CP_ORDER_NUMBER = "cpOrderNumber";
    public static final String KEY_CP_ID = "cpId";

    /**
     * Holder idiom: the JVM initialises this class, and so creates the single instance, on the
     * first getInstance call, and class initialisation is thread-safe.
     */
    private static class AdapterHolder {
        static ActivityAdapter INSTANCE = new ActivityAdapter();

        private AdapterHolder() {
        }
    }

    public static ActivityAdapter getInstance() {
        return AdapterHolder.INSTANCE;
    }

    /**
     * Looks up a resource id by name and type in the app's own package. The platform returns 0
     * when no such resource exists.
     */
    public static int getResId(String name, String resType) {
        return appContext.getResources().getIdentifier(name, resType, appContext.getPackageName());
    }

    /**
     * A null or empty list is ignored. Otherwise all the numbers go to vivo in one call with the
     * flag fixed to true.
     */
    public static void reportOrderComplete2(List<String> orderNumbers) {
        if (orderNumbers == null || orderNumbers.isEmpty()) {
            return;
        }
        VivoUnionSDK.reportOrderComplete(orderNumbers, true);
    }

    /**
     * Puts one order number in a single-element list and reports it with the flag false. Null or
     * empty strings are skipped.
     */
    public static void reportOrderComplete3(String orderNumber) {
        if (TextUtils.isEmpty(orderNumber)) {
            return;
        }
        List<String> list = new ArrayList<>();
        list.add(orderNumber);
        VivoUnionSDK.reportOrderComplete(list, false);
    }

    /**
     * Same as reportOrderComplete3, except that the caller chooses the flag passed to vivo.
     */
    public static void reportOrderComplete4(String orderNumber, boolean isQuickPay) {
        if (TextUtils.isEmpty(orderNumber)) {
            return;
        }
        List<String> list = new ArrayList<>();
        list.add(orderNumber);
        VivoUnionSDK.reportOrderComplete(list, isQuickPay);
    }

    /**
     * Called from the missed-order handler. Each order, in list order, goes to PayAdapter with its
     * CP order number, its transaction number and the flag true. A null or empty list does
     * nothing.
     */
    public void checkOrder(Context context, List<OrderResultInfo> orderResultInfos) {
        //查单发货
        if (orderResultInfos != null && !orderResultInfos.isEmpty()) {
            for (int i = 0; i < orderResultInfos.size(); i++) {
                PayAdapter.getInstance().reportOrderCompleteWhenPaid(context, orderResultInfos.get(i).getCpOrderNumber(), orderResultInfos.get(i).getTransNo(), true);
            }
        }
    }


    private void initVivoSdk(Context context) {
        Log.d(logTag, "channel_app_id========" + AppConfig.getInstance().getConfigValue("channel_app_id"));
        Log.d(logTag, "APP_ID========" + CHANNEL_APP_ID);
        Log.d(logTag, "APP_KEY========" + (TextUtils.isEmpty(CHANNEL_APP_KEY) ? "" : "***"));
        Log.d(logTag, "CP_ID========" + CHANNEL_CP_ID);
        VivoUnionSDK.initSdk(context, AppConfig.getInstance().getConfigValue("channel_app_id"), false);
        VivoUnionSDK.registerMissOrderEventHandler(context, new MissOrderEventHandler() {
            @Override
            public void process(List orderResultInfos) {
                Log.i(logTag, "registerOrderResultEventHandler: orderResultInfos = " + orderResultInfos);
                //查单的回调方法
                checkOrder(context, orderResultInfos);
            }
        });
    }


    @Override
    public void onApplicationInit(Context context) {
        appContext = context;
        logTag = "channel." + AppConfig.getInstance().getConfigValue("quicksdk_channel_name");
        Log.d(logTag, "onApplicationInit");
        // AppUtil returns an empty string when no process matches the pid, and that never equals
        // the package name, so the SDK setup below is then skipped.
        String processName = AppUtil.getCurrentProcessName(context);
        // Only the main process, whose name equals the package name, starts the vivo SDK. Other
        // processes of the app skip it but still run the OAID setup below.
        if (context.getApplicationInfo().packageName.equals(processName)) {
            Log.d(logTag, "channel_app_id========" + AppConfig.getInstance().getConfigValue("channel_app_id"));
            Log.d(logTag, "APP_ID========" + CHANNEL_APP_ID);
            // Logs "***" in place of the key when one is configured, so the key itself never
            // reaches logcat.
            Log.d(logTag, "APP_KEY========" + (TextUtils.isEmpty(CHANNEL_APP_KEY) ? "" : "***"));
            Log.d(logTag, "CP_ID========" + CHANNEL_CP_ID);
            // Reads the app id from configuration again rather than using CHANNEL_APP_ID. Both
            // come from the same key.
            VivoUnionSDK.initSdk(context, AppConfig.getInstance().getConfigValue("channel_app_id"), false);
            // The handler gets a raw List, and checkOrder treats its elements as OrderResultInfo.
            VivoUnionSDK.registerMissOrderEventHandler(context, new MissOrderEventHandler() {
                @Override
                public void process(List orderResultInfos) {
                    Log.i(logTag, "registerOrderResultEventHandler: orderResultInfos = " + orderResultInfos);
                    //查单的回调方法
                    checkOrder(context, orderResultInfos);
                }
            });
        }
        // Any exception from the OAID library is caught, so application start continues without an
        // OAID.
        try {
            Log.d(logTag, "JLibrary");
            JLibrary.InitEntry(context);
            Log.d(logTag, "oaid init");
            // The listener can run after InitSdk returns, and only then is "channel_oaid" written.
            // Code that reads it right after onApplicationInit may find it unset.
            int errCode = MdidSdkHelper.InitSdk(context, true, new IIdentifierListener() {
                @Override
                public void OnSupport(boolean isSupport, IdSupplier idSupplier) {
                    if (idSupplier != null) {
                        String oaid = idSupplier.getOAID();
                        AppConfig.getInstance().addConfigValue("channel_oaid", oaid);
                        Log.d(logTag, "get oaid ==== " + oaid);
                    }
                }
            });
            // Each listed code logs its own message. Any other value falls through to the success
            // message.
            if(errCode == 1008611){
                Log.e(logTag, "获取OAID：不支持的设备厂商");
            }else if(errCode == 1008612){
                Log.e(logTag, "获取OAID：不支持的设备");
            }else if(errCode == 1008613){
                Log.e(logTag, "获取OAID：加载配置文件出错");
            }else if(errCode == 1008614){
                Log.e(logTag, "获取OAID：获取接口是异步的，结果会在回调中返回，回调执行的回调可能在工作线程");
            }else if(errCode == 1008615){
                Log.e(logTag, "获取OAID：反射调用出错");
            }else {
                Log.e(logTag, "获取OAID：获取成功");
            }
            Log.e(logTag, "oaid is " + errCode);
        } catch (Exception e) {
            Log.e(logTag, "JLibrary Exception");
        }
    }

    @Override
    public void onCreate(Activity activity) {
        Log.i(logTag, "onCreate");
        // Replaces the application context with the activity, so later getResId calls go through
        // this activity until onDestroy.
        appContext = activity;
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        Log.i(logTag, "onActivityResult");
    }

    @Override
    public void onStart(Activity activity) {
        Log.d(logTag, "onStart");
    }

    @Override
    public void onPause(Activity activity) {
        Log.i(logTag, "onPause");
    }

    @Override
    public void onStop(Activity activity) {
        Log.i(logTag, "onStop");
    }

    @Override
    public void onDestroy(Activity activity) {
        Log.i(logTag, "onDestroy");
        // From here on, getResId fails until onCreate sets a context again.
        appContext = null;
    }

    @Override
    public void onRestart(Activity activity) {
        Log.i(logTag, "onRestart");
    }

    @Override
    public void onResume(Activity activity) {
        Log.i(logTag, "onResume");
    }

    @Override
    public void onNewIntent(Intent intent) {
        Log.i(logTag, "onNewIntent");
    }

    /**
     * These values are read from configuration once, when the class is initialised, so later
     * configuration changes are not picked up.
     */
    public static final String CHANNEL_APP_ID = AppConfig.getInstance().getConfigValue("channel_app_id");
    public static final String CHANNEL_APP_KEY = AppConfig.getInstance().getConfigValue("channel_app_key");
    public static final String CHANNEL_CP_ID = AppConfig.getInstance().getConfigValue("channel_cp_id");

}
