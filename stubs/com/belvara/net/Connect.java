// Stand-in for the belvara core's Connect: the belvara server, which checks the login token and knows which orders are paid.
// It answers unpaid for every order but those that a test's own markPaid call names.
package com.belvara.net;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.belvara.Platform;
import com.belvara.entity.UserInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class Connect {
    private static final String LOG_TAG = "belvara.connect";
    private static final Connect INSTANCE = new Connect();

    private final Set<String> paidOrders = ConcurrentHashMap.newKeySet();

    public static Connect getInstance() {
        return INSTANCE;
    }

    public void login(Activity activity, UserInfo userInfo, Platform.LoginNotifier loginNotifier) {
        Log.d(LOG_TAG, "login uid====" + userInfo.getUID());
        if (loginNotifier != null) {
            loginNotifier.onSuccess(userInfo);
        }
    }

    public ApiResult extramsNetApi(Context context, String path, Map<String, Object> params) throws JSONException {
        Log.d(LOG_TAG, "extramsNetApi " + path + " " + params);
        if (!"/v2/users/checkpaystatus".equals(path)) {
            return new ApiResult(false, null, "no such api: " + path);
        }
        JSONObject data = new JSONObject();
        data.put("pay_status", paidOrders.contains(String.valueOf(params.get("order_no"))) ? "1" : "0");
        return new ApiResult(true, data, null);
    }

    public void markPaid(String orderNo) {
        paidOrders.add(orderNo);
    }
}
