/*
 * Checks that an authentication request carries every required value before the chain continues.
 * The chain object is itself the request parameters, so it is cast to AuthParams and read
 * directly. The first missing value found stops the chain and reports failure code 100 to
 * AuthenticManager; only a complete request reaches chain.proceed().
 */
package com.vivo.sdkplugin.authentic;

import android.text.TextUtils;

import com.vivo.sdkplugin.AuthParams;
import com.vivo.unionsdk.manager.AuthenticManager;
import com.vivo.unionsdk.utils.LogUtils;

public class ParamsInterceptor implements Interceptor
{
    @Override
    public void intercept(Interceptor.Chain chain)
    {
        LogUtils.i("Authentic.ParamsInterceptor", "params interceptor start !");

        // 验证请求参数是否正确
        AuthParams params = (AuthParams) chain;
        // Checks run in a fixed order and only the first failure is recorded; for example, an
        // empty key together with a null context yields "key is null".
        String errorMsg = "";
        if (TextUtils.isEmpty(params.getKey())) {
            errorMsg = "key is null";
        } else if (params.getContext() == null) {
            errorMsg = "context is null";
        } else if (params.getCallback() == null) {
            errorMsg = "callback is null";
        } else if (TextUtils.isEmpty(params.getAppId())) {
            errorMsg = "appId is null";
        } else if (TextUtils.isEmpty(params.getOpenId())) {
            errorMsg = "openId is null";
        } else if (TextUtils.isEmpty(params.getToken())) {
            errorMsg = "token is null";
        }

        if (!TextUtils.isEmpty(errorMsg)) {
            LogUtils.d("Authentic.ParamsInterceptor", "params verify is fail !" + errorMsg);
            // Returning here without calling proceed ends the chain, so no later interceptor runs
            // for a rejected request.
            AuthenticManager.getInstance().doCheckFail(100);
            return;
        }

        LogUtils.d("Authentic.ParamsInterceptor", "params verify is ok !");
        chain.proceed();
    }
}
