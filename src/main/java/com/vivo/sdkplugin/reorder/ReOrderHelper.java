/*
 * Handles the client side of recovering missed orders, using one Context and one
 * MissOrderEventHandler. Finished and missing order numbers are joined into one string of at most
 * 100 entries. Finished orders go out as a command to the server; missing ones go out as an HTTP
 * report. An order-info request returns its data through OrderResponseCallback into
 * handleOrderResponse, which builds OrderResultInfo objects, reports event "9029" and passes them
 * to the handler.
 */
package com.vivo.sdkplugin.reorder;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.sdkplugin.account.AccountInfo;
import com.vivo.unionsdk.SdkConstants;
import com.vivo.unionsdk.account.AccountStore;
import com.vivo.unionsdk.cmd.CommandClient;
import com.vivo.unionsdk.cmd.QueryOrderCommand;
import com.vivo.unionsdk.cmd.SendCompleteOrderCommand;
import com.vivo.unionsdk.manager.AccountManager;
import com.vivo.unionsdk.net.HttpRequester;
import com.vivo.unionsdk.open.MissOrderEventHandler;
import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.report.EventReporter;
import com.vivo.unionsdk.report.ParamsHelper;
import com.vivo.unionsdk.utils.CommonUtils;
import com.vivo.unionsdk.utils.DeviceUtils;
import com.vivo.unionsdk.utils.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 补单相关的方法封装类
 */
public class ReOrderHelper {

    /**
     * Used for the package name, device details and common request parameters, so it must be
     * non-null for every method here.
     */
    private Context context;

    /**
     * May be null; handleOrderResponse then ignores responses.
     */
    private MissOrderEventHandler handler;

    public ReOrderHelper(Context context, MissOrderEventHandler orderEventHandler){
        this.context = context;
        this.handler = orderEventHandler;
    }

    /**
     * 发送已完成处理的订单号到服务端
     *
     * @param completeOrders 完成处理的订单号的集合
     */
    public void sendCompleteOrders(List completeOrders) {
        // If the list is null, empty, or holds only empty numbers, the joined value is null or ""
        // and no command is sent.
        String orderNumbers = joinOrderNumbers(completeOrders);
        if (!TextUtils.isEmpty(orderNumbers)) {
            SendCompleteOrderCommand command = new SendCompleteOrderCommand();
            command.setParams(orderNumbers);
            CommandClient.getInstance().sendCommandToServer(context.getPackageName(), command);
        }
    }

    /**
     * 将订单集合拼接成一个字符串，各订单号之间使用"|"分割
     *
     * @param orders 订单集合
     * @return 返回拼接后的字符串
     */
    private String joinOrderNumbers(List orders) {
        String orderNumbers = null;
        if (orders != null && !orders.isEmpty()) {
            // Only the first 100 entries are read; any after that are dropped silently.
            int maxCount = Math.min(orders.size(), 100);
            StringBuffer orderSb = new StringBuffer();
            for (int i = 0; i < maxCount; i++) {
                // Empty or null entries are skipped without leaving an extra separator; for
                // example, ["A", "", "B"] gives "A|B". Elements must be Strings.
                if (!TextUtils.isEmpty((CharSequence) orders.get(i))) {
                    if (orderSb.length() > 0) {
                        orderSb.append("|");
                    }
                    orderSb.append((String) orders.get(i));
                }
            }
            // A non-empty list whose entries are all empty gives "", while a null or empty list
            // gives null; callers treat both as nothing to send.
            orderNumbers = orderSb.toString();
        }
        return orderNumbers;
    }

    /**
     * 上报缺失的订单到服务器
     *
     * @param orders 订单集合
     */
    public void reportMissingOrders(List orders, String appId) {
        String orderNumbers = joinOrderNumbers(orders);
        if (!TextUtils.isEmpty(orderNumbers)) {
            HashMap params = new HashMap();
            ParamsHelper.addCommonParams(params,context);
            params.put("sdkVersion", CommonUtils.getSdkVersion(context));
            params.put("apkVersion", "apk_default");
            params.put("packageName", context.getPackageName());
            params.put("imei", DeviceUtils.getImei(context));
            params.put("model", DeviceUtils.getModel());
            params.put("orderNumber", orderNumbers);
            // The openid comes from the stored account under ACCOUNT_KEY and is left out when no
            // account is stored.
            AccountInfo accountInfo = AccountStore.getAccount(SdkConstants.ACCOUNT_KEY);
            if (accountInfo != null) {
                params.put("openid", accountInfo.getOpenId());
            }
            params.put("appId", appId);
            // Both callbacks hold a reference to this helper.
            HttpRequester.request(SdkConstants.REPORT_MISS_ORDER_URL, params,
                    new ReportSuccessCallback(this),
                    new ReportFailCallback(this));
        }
    }

    /**
     * 查询订单信息
     */
    public void queryOrders() {
        QueryOrderCommand command = new QueryOrderCommand();
        CommandClient.getInstance().sendCommandToServer(context.getPackageName(), command);
    }

    /**
     * 请求订单相关信息
     */
    public void requestOrderInfo(String transNo, String appId) {
        HashMap params = new HashMap();
        ParamsHelper.addCommonParams(params,context);
        params.put("sdkVersion", CommonUtils.getSdkVersion(context));
        params.put("apkVersion", "apk_default");
        params.put("packageName", context.getPackageName());
        params.put("imei", DeviceUtils.getImei(context));
        params.put("model", DeviceUtils.getModel());
        // Unlike reportMissingOrders, the account here comes from AccountManager, not from
        // AccountStore.
        AccountInfo accountInfo = AccountManager.getInstance().getAccountInfo();
        if (accountInfo != null) {
            params.put("openid", accountInfo.getOpenId());
        }
        params.put("appId", appId);
        // The OrderResponseCallback pulls the "data" array out of the reply and sends it back into
        // handleOrderResponse.
        HttpRequester.request(SdkConstants.QUERY_ORDER_INFO_URL, params,
                new OrderInfoCallback(this),
                new OrderResponseCallback(this));
    }

    /**
     * Expects a JSON array text in which each element is an object with string fields
     * "cpOrderNumber" and "orderNumber".
     */
    public void handleOrderResponse(String result) {
        // An empty result or a missing handler means nothing is parsed and no event is reported.
        if (!TextUtils.isEmpty(result) && handler != null) {
            try {
                List orderInfos = new ArrayList();
                JSONArray jsonArray = new JSONArray(result);
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < jsonArray.length(); i++) {
                    // Each element must be a JSONObject, or the cast fails outside the
                    // JSONException catch below.
                    JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                    OrderResultInfo orderInfo = new OrderResultInfo
                            .Builder()
                            .cpOrderNumber(jsonObject.getString("cpOrderNumber"))
                            .transNo(jsonObject.getString("orderNumber"))
                            .build();
                    orderInfos.add(orderInfo);
                    // Order numbers are joined with commas and no trailing comma; for example,
                    // entries with "T1" and "T2" give "T1,T2".
                    sb.append(jsonObject.getString("orderNumber"));
                    if (i < jsonArray.length() - 1) {
                        sb.append(",");
                    }
                }
                // The event is reported and the handler called only when at least one order was
                // parsed.
                if (!orderInfos.isEmpty()) {
                    EventReporter.report(context, "9029", sb.toString());
                    handler.process(orderInfos);
                }
            } catch (JSONException e) {
                LogUtils.e("ReOrderHelper", e.getMessage());
            }
        }
    }
}
