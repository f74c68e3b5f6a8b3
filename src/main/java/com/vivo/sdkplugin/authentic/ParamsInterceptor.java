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
        AuthParams context = (AuthParams) chain;
        String errorMsg = "";
        if (TextUtils.isEmpty(context.getKey())) {
            errorMsg = "key is null";
        } else if (context.getContext() == null) {
            errorMsg = "context is null";
        } else if (context.getCallback() == null) {
            errorMsg = "callback is null";
        } else if (TextUtils.isEmpty(context.getAppId())) {
            errorMsg = "appId is null";
        } else if (TextUtils.isEmpty(context.getOpenId())) {
            errorMsg = "openId is null";
        } else if (TextUtils.isEmpty(context.getToken())) {
            errorMsg = "token is null";
        }

        if (!TextUtils.isEmpty(errorMsg)) {
            LogUtils.d("Authentic.ParamsInterceptor", "params verify is fail !" + errorMsg);
            AuthenticManager.getInstance().doCheckFail(100);
            return;
        }

        LogUtils.d("Authentic.ParamsInterceptor", "params verify is ok !");
        chain.proceed();
    }
}
