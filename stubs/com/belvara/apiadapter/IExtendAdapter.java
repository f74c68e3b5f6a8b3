// Stand-in for the belvara core's extend adapter interface: the core calls the plug-in through it.
package com.belvara.apiadapter;

import android.app.Activity;

import com.belvara.BaseCallBack;

public interface IExtendAdapter {
    boolean isFunctionSupported(int funcType);

    String callFunction(Activity activity, int funcType);

    void callFunctionWithParams(Activity activity, int funcType, Object... vars);

    void callFunctionWithParamsCallBack(Activity activity, int funcType, BaseCallBack callBack, Object... vars);
}
