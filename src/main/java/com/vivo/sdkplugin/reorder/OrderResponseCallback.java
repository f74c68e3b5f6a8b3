/*
 * Parses the server response to an order-info query and passes the "data" array back to
 * ReOrderHelper, which parses it again into order results. The method always returns null, so the
 * parser yields no entity and the helper does all the handling.
 */
package com.vivo.sdkplugin.reorder;

import com.vivo.unionsdk.net.ParsedEntity;
import com.vivo.unionsdk.net.ResponseParser;
import com.vivo.unionsdk.utils.LogUtils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 请求订单信息的返回数据处理类
 */
class OrderResponseCallback extends ResponseParser {

    final ReOrderHelper helper;
    OrderResponseCallback(ReOrderHelper helper){
        this.helper = helper;
    }

    @Override
    protected ParsedEntity onResponse(JSONObject response) {
        try {
            // optJSONArray returns null when "data" is absent or is not an array; both cases are
            // only logged.
            JSONArray jsonArray = response.optJSONArray("data");
            if(jsonArray == null){
                LogUtils.e("ReOrderHelper", "no data response.");
                return null;
            }else {
                // The array is turned back into a string because handleOrderResponse takes text
                // and parses it itself.
                helper.handleOrderResponse(jsonArray.toString());
            }
        } catch (Throwable throwable) {
            // Any error from handling, checked or not, is rethrown unchanged; the leading throw
            // tells the compiler this path ends here.
            throw sneakyThrow(throwable);
        }
        return null;
    }

    // 不声明受检异常，直接抛出原异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
