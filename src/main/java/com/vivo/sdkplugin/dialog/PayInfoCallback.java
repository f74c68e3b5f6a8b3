package com.vivo.sdkplugin.dialog;

import android.app.Activity;

import com.vivo.sdkplugin.callback.PayCallback;
import com.vivo.unionsdk.manager.AuthenticManager;
import com.vivo.unionsdk.manager.UnionSdkManager;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.utils.LogUtils;

class PayInfoCallback implements PayCallback {

    final PayFlow dialog;

    PayInfoCallback(PayFlow flow) {
        this.dialog = flow;
    }

    @Override
    public void onPayInfo(VivoPayInfo payInfo) {
        if (payInfo == null) {
            AuthenticManager.getInstance().doCheckFail(105);
            this.dialog.authDialog.cancel();
        } else {
            Activity authDialogActivity = (Activity)this.dialog.authDialog.getActivity();
            LogUtils.i("Authentic.AuthenticDialogActivity", " queryPayGameOrderInfo success and go cashier tab !");
            UnionSdkManager.getInstance().getPayManager().pay(authDialogActivity, payInfo, new PayResultCallback(this));
        }

    }
}
