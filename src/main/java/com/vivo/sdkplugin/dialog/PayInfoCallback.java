/*
 * Receives the order details for the authentication dialog's pay step and either aborts or hands
 * off to the payment manager. A null result reports failure code 105 and cancels the dialog.
 * Otherwise payment starts from the dialog's activity, and the result returns through a
 * PayResultCallback that wraps this object.
 */
package com.vivo.sdkplugin.dialog;

import android.app.Activity;

import com.vivo.sdkplugin.callback.PayCallback;
import com.vivo.unionsdk.manager.AuthenticManager;
import com.vivo.unionsdk.manager.UnionSdkManager;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.utils.LogUtils;

class PayInfoCallback implements PayCallback {

    final PayFlow flow;

    PayInfoCallback(PayFlow flow) {
        this.flow = flow;
    }

    @Override
    public void onPayInfo(VivoPayInfo payInfo) {
        // A null payInfo means no order was found, so the check is failed and the dialog closed
        // instead of starting a payment.
        if (payInfo == null) {
            AuthenticManager.getInstance().doCheckFail(105);
            this.flow.authDialog.cancel();
        } else {
            Activity authDialogActivity = (Activity)this.flow.authDialog.getActivity();
            LogUtils.i("Authentic.AuthenticDialogActivity", " queryPayGameOrderInfo success and go cashier tab !");
            // PayResultCallback receives this callback and so can reach the same flow and dialog
            // when the payment finishes.
            UnionSdkManager.getInstance().getPayManager().pay(authDialogActivity, payInfo, new PayResultCallback(this));
        }

    }
}
