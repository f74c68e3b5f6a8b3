/*
 * Handles callback command 50203 by turning its string parameters into a VivoPayInfo and passing
 * it to 驶 on the object that k.始() returns. The object is built only when the resultCode parameter
 * is exactly "0"; otherwise null is passed on.
 */
package com.vivo.sdkplugin.callback;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.unionsdk.cmd.Callback;
import com.vivo.unionsdk.manager.k;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.utils.i;

public class PayInfoCallback extends Callback {
    public PayInfoCallback() {
        super(50203);
    }

    @Override // com.vivo.unionsdk.cmd.Callback
    protected void doExec(Context appContext, boolean status) {
        // A null result is forwarded as it is.
        VivoPayInfo vivoPayInfo = createPayInfo();
        k.始().驶(vivoPayInfo);
    }

    private VivoPayInfo createPayInfo() {
        VivoPayInfo vivoPayInfo = null;
        String retCode = getParam("resultCode");
        i.始("authentic.UnionRemotePayGameOrderInfoCallback", "createVivoPayInfo retCode = " + retCode);
        // TextUtils.equals accepts a null resultCode, which counts as failure, and so do "00" or "
        // 0".
        if (TextUtils.equals(retCode, "0")) {
            VivoPayInfo.Builder builder = new VivoPayInfo.Builder();
            builder.setAppId(getParam("appId"));
            builder.setCpOrderNo(getParam("cpOrderNumber"));
            builder.setProductName(getParam("productName"));
            builder.setProductDesc(getParam("productDesc"));
            builder.setOrderAmount(getParam("orderAmount"));
            builder.setVivoSignature(getParam("vivoSignature"));
            builder.setExtUid(getParam("extuid"));
            builder.setNotifyUrl(getParam("notifyUrl"));
            builder.setExpireTime(getParam("expireTime"));
            // The sub-package extra is a fixed value, not one read from the callback parameters.
            builder.appendExtParams("subPkgName", "com.vivo.game");
            builder.appendExtParams("payOperationType", getParam("payOperationType"));
            builder.setExtInfo(getParam("extInfo"));
            vivoPayInfo = builder.build();
        }
        // This stays null unless the builder branch ran.
        return vivoPayInfo;
    }
}
