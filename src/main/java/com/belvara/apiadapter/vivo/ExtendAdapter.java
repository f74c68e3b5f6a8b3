/*
 * Serves real-name queries (function type 105) for the extension interface by asking the vivo SDK
 * for the logged-in user's real-name status and age. Each outcome, success or failure, becomes one
 * JSON object. That object goes to the caller's callback, is written back onto the user info as
 * "1"/"0" and "18"/"0", and the user info is then passed to the extension plugin. The query is
 * asynchronous, so the callFunction methods return before any result arrives. Other function types
 * are accepted and do nothing.
 */
package com.belvara.apiadapter.vivo;

import android.app.Activity;
import android.util.Log;

import com.vivo.unionsdk.open.VivoRealNameInfoCallback;
import com.vivo.unionsdk.open.VivoUnionSDK;
import com.belvara.BaseCallBack;
import com.belvara.Extend;
import com.belvara.apiadapter.IExtendAdapter;

import org.json.JSONException;
import org.json.JSONObject;

public class ExtendAdapter implements IExtendAdapter {

    /**
     * Copied when the singleton is created on the first getInstance call, so it holds
     * ActivityAdapter.logTag as it was at that moment.
     */
    String logTag = ActivityAdapter.logTag;
    /**
     * Last known age and real-name flag. The SDK callbacks overwrite both, and the setters below
     * let other code preset them for reportRealNameInfo.
     */
    int ageChannel;
    boolean adultChannel;
    private static final boolean ENABLED = true;//为true时通过渠道SDK查询实名信息

    private static class AdapterHolder {
        static ExtendAdapter INSTANCE = new ExtendAdapter();

        private AdapterHolder() {
        }
    }

    public static ExtendAdapter getInstance() {
        return AdapterHolder.INSTANCE;
    }

    @Override
    public boolean isFunctionSupported(int funcType) {
        //仅支持实名认证查询(105)
        return funcType == 105;
    }

    @Override
    public String callFunction(final Activity activity, int funcType) {
        Log.d(logTag, "callFunction&&&&&&&&&&&&&&&&you use funcType===" + funcType);//打印日志
        if (funcType == 105) {
            queryRealNameInfo(activity, null);
        }
        // Returns an empty string at once. Because no callback is given here, the outcome shows
        // only on the user info and in the plugin call.
        return "";
    }

    @Override
    public void callFunctionWithParams(final Activity activity, int funcType,
                                       Object... vars) {

        Log.d(logTag, "callFunctionWithParams&&&&&&&&&&&&&&&&you use funcType===" + funcType);//打印日志
        // The extra vars are ignored; only the function type decides what runs.
        if (funcType == 105) {
            queryRealNameInfo(activity, null);
        }
    }

    @Override
    public void callFunctionWithParamsCallBack(final Activity activity,
                                               int funcType, final BaseCallBack callBack, Object... vars) {
        Log.d(logTag, "callFunctionWithParamsCallBack&&&&&&&&&&&&&&&&you use funcType===" + funcType);//打印日志

        if (funcType == 105) {
            queryRealNameInfo(activity, callBack);
        }
    }


    /**
     * Builds the same result as the SDK callbacks, but from the stored fields instead of a new
     * query. The age is stored as "18" when it is 18 or more and "0" otherwise: 25 gives "18" and
     * 17 gives "0".
     */
    private void reportRealNameInfo(Activity activity, BaseCallBack callBack) {

        boolean realName = adultChannel;
        int age = ageChannel;

        JSONObject data = new JSONObject();

        try {
            data.put("uid", UserAdapter.getInstance().getUserInfo(activity).getUID());
            data.put("age", age);
            data.put("realName", realName);
            data.put("resumeGame", true);
            // other: 空字符串。
            data.put("other", "");
        } catch (JSONException ex) {
        }

        String resultStr = data.toString();

        Log.d(logTag, resultStr);

        if (callBack != null) {
            callBack.onSuccess(data);
        }
        UserAdapter.getInstance().getUserInfo(activity).setRealName(realName ? "1" : "0");
        UserAdapter.getInstance().getUserInfo(activity).setAge(age >= 18 ? "18" : "0");
        Extend.getInstance().callPlugin(activity, 10086, UserAdapter.getInstance().getUserInfo(activity));
    }

    /**
     * 获取实名信息
     *
     * @param activity
     */
    private void queryRealNameInfo(final Activity activity, final BaseCallBack callBack) {
        Log.d(logTag, "UserAdapter.getInstance().getUserInfo(activity)=========" + UserAdapter.getInstance().getUserInfo(activity));
        // Null user info means no login. In that case only a supplied callback hears about it,
        // through onFailed, and nothing goes to the plugin.
        if (UserAdapter.getInstance().getUserInfo(activity) != null) {
            if (ENABLED) {
                VivoUnionSDK.getRealNameInfo(activity, new VivoRealNameInfoCallback() {
                    @Override
                    public void onGetRealNameInfoSucc(boolean isRealName, int age) {
                        Log.d(logTag, "onGetRealNameInfoSucc isRealName=======" + isRealName);
                        Log.d(logTag, "onGetRealNameInfoSucc age=======" + age);
                        // Keeps the SDK result in the shared fields, so a later reportRealNameInfo
                        // sees the same values.
                        adultChannel = isRealName;
                        ageChannel = age;

                        boolean realName = adultChannel;
                        int age1 = ageChannel;

                        JSONObject data = new JSONObject();

                        try {
                            data.put("uid", UserAdapter.getInstance().getUserInfo(activity).getUID());
                            data.put("age", age1);
                            data.put("realName", realName);
                            // resumeGame is true on every path, whatever the age or real-name
                            // result.
                            data.put("resumeGame", true);
                            // other: 空字符串。
                            data.put("other", "");
                        } catch (JSONException ex) {
                        }

                        String resultStr = data.toString();

                        Log.d(logTag, resultStr);

                        if (callBack != null) {
                            callBack.onSuccess(data);
                        }
                        UserAdapter.getInstance().getUserInfo(activity).setRealName(realName ? "1" : "0");
                        // For example, age 20 stores "18", while age 15 or a reported 0 stores
                        // "0".
                        UserAdapter.getInstance().getUserInfo(activity).setAge(age1 >= 18 ? "18" : "0");
                        Extend.getInstance().callPlugin(activity, 10086, UserAdapter.getInstance().getUserInfo(activity));
                    }

                    @Override
                    public void onGetRealNameInfoFailed() {
                        // A failed query is reported as not real-named with age 0 and still goes
                        // through onSuccess, in the same shape as a successful reply.
                        adultChannel = false;
                        ageChannel = 0;

                        boolean realName = adultChannel;
                        int age1 = ageChannel;

                        JSONObject data = new JSONObject();

                        try {
                            data.put("uid", UserAdapter.getInstance().getUserInfo(activity).getUID());
                            data.put("age", age1);
                            data.put("realName", realName);
                            data.put("resumeGame", true);
                            // other: 空字符串。
                            data.put("other", "");
                        } catch (JSONException ex) {
                        }

                        String resultStr = data.toString();

                        Log.d(logTag, resultStr);

                        if (callBack != null) {
                            callBack.onSuccess(data);
                        }
                        UserAdapter.getInstance().getUserInfo(activity).setRealName(realName ? "1" : "0");
                        UserAdapter.getInstance().getUserInfo(activity).setAge(age1 >= 18 ? "18" : "0");
                        Extend.getInstance().callPlugin(activity, 10086, UserAdapter.getInstance().getUserInfo(activity));
                    }
                });
            } else {
                reportRealNameInfo(activity, callBack);
            }

        } else if (callBack != null) {
            callBack.onFailed("user not logged in");
        }
    }


    /**
     * Only changes stored state. Nothing is reported until a query or reportRealNameInfo runs.
     */
    public void setAgeChannel(int ageChannel) {
        this.ageChannel = ageChannel;
        Log.d(logTag, "ageChannel=======" + ageChannel);
    }

    public void setAdultChannel(boolean adultChannel) {
        this.adultChannel = adultChannel;
        Log.d(logTag, "adultChannel=======" + adultChannel);
    }
}
