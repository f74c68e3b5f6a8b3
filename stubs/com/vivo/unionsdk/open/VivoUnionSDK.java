// Stand-in for vivo's union SDK, vivo's sign-in and billing service: no vivo screen or server is reached.
// It keeps what the plug-in hands it, and answers as the stand-in calls at the bottom set: the account a person
// signed in with, the channel, the real-name answer, the pay result and the missed orders. Billing answers unpaid (-1)
// until a test's own setPayResult call says otherwise.
package com.vivo.unionsdk.open;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class VivoUnionSDK {
    private static final String LOG_TAG = "vivo.unionsdk";

    private static String appId;
    private static VivoAccountCallback accountCallback;
    private static MissOrderEventHandler missOrderEventHandler;
    private static String[] account;
    private static String channelInfo;
    private static Boolean realName;
    private static int age;
    private static int payResultCode;
    private static String payTransNo;
    private static VivoPayInfo lastPayInfo;
    private static VivoRoleInfo lastRoleInfo;
    private static final Map<String, List<OrderResultInfo>> missOrders = new HashMap<>();
    private static final Map<String, Boolean> completedOrders = new ConcurrentHashMap<>();

    static {
        reset();
    }

    public static void initSdk(Context context, String id, boolean isDebug) {
        Log.d(LOG_TAG, "initSdk appId====" + id);
        appId = id;
    }

    public static void registerMissOrderEventHandler(Context context, MissOrderEventHandler handler) {
        missOrderEventHandler = handler;
    }

    public static void registerAccountCallback(Activity activity, VivoAccountCallback callback) {
        accountCallback = callback;
    }

    public static void login(Activity activity) {
        if (account == null) {
            // With no signIn call, login answers as cancelled here; vivo's SDK shows its own
            // sign-in screen first.
            accountCallback.onVivoAccountLoginCancel();
        } else {
            accountCallback.onVivoAccountLogin(account[0], account[1], account[2]);
        }
    }

    public static void getChannelInfo(ChannelInfoCallback callback) {
        callback.onReadResult(channelInfo);
    }

    public static void getRealNameInfo(Activity activity, VivoRealNameInfoCallback callback) {
        if (realName == null) {
            callback.onGetRealNameInfoFailed();
        } else {
            callback.onGetRealNameInfoSucc(realName, age);
        }
    }

    public static void payV2(Activity activity, VivoPayInfo payInfo, VivoPayCallback callback) {
        Log.d(LOG_TAG, "payV2 cpOrderNo====" + payInfo.getCpOrderNo() + " resultCode====" + payResultCode);
        lastPayInfo = payInfo;
        callback.onVivoPayResult(payResultCode, new OrderResultInfo(payInfo.getCpOrderNo(), payTransNo));
    }

    public static synchronized void queryMissOrderResult(String uid) {
        List<OrderResultInfo> orders = missOrders.get(uid);
        if (orders != null && !orders.isEmpty() && missOrderEventHandler != null) {
            missOrderEventHandler.process(new ArrayList<>(orders));
        }
    }

    public static synchronized void reportOrderComplete(List<String> transNos, boolean isQuickPay) {
        Log.d(LOG_TAG, "reportOrderComplete " + transNos + " " + isQuickPay);
        for (String transNo : transNos) {
            completedOrders.put(transNo, isQuickPay);
        }
        for (List<OrderResultInfo> orders : missOrders.values()) {
            orders.removeIf(order -> transNos.contains(order.getTransNo()));
        }
    }

    public static void reportRoleInfo(VivoRoleInfo roleInfo) {
        lastRoleInfo = roleInfo;
    }

    public static void exit(Activity activity, VivoExitCallback callback) {
        // Exit always confirms here; vivo's SDK lets the player cancel in its own dialog.
        callback.onExitConfirm();
    }

    // Stand-in calls: what a person, vivo's servers or a test would give, and what vivo was handed.

    public static void signIn(String userName, String uid, String token) {
        account = new String[] {userName, uid, token};
    }

    public static void switchAccount(int code) {
        accountCallback.onVivoAccountLogout(code);
    }

    public static void setChannelInfo(String channel) {
        channelInfo = channel;
    }

    public static void setRealNameInfo(boolean isRealName, int realNameAge) {
        realName = isRealName;
        age = realNameAge;
    }

    public static void setPayResult(int resultCode, String transNo) {
        payResultCode = resultCode;
        payTransNo = transNo;
    }

    public static synchronized void addMissOrder(String uid, String cpOrderNumber, String transNo) {
        missOrders.computeIfAbsent(uid, key -> new ArrayList<>()).add(new OrderResultInfo(cpOrderNumber, transNo));
    }

    public static synchronized void reset() {
        appId = null;
        accountCallback = null;
        missOrderEventHandler = null;
        account = null;
        channelInfo = "";
        realName = null;
        age = 0;
        payResultCode = -1;
        payTransNo = "";
        lastPayInfo = null;
        lastRoleInfo = null;
        missOrders.clear();
        completedOrders.clear();
    }

    public static String getAppId() {
        return appId;
    }

    public static MissOrderEventHandler getMissOrderEventHandler() {
        return missOrderEventHandler;
    }

    public static VivoPayInfo getLastPayInfo() {
        return lastPayInfo;
    }

    public static VivoRoleInfo getLastRoleInfo() {
        return lastRoleInfo;
    }

    public static Map<String, Boolean> getCompletedOrders() {
        return completedOrders;
    }
}
