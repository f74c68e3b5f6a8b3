/*
 * Handles callback command 50202. When status is true, it reads the authenticResultCode parameter
 * as an integer. On every path it passes one integer code to 藟 on the object that k.始() returns.
 */
package com.vivo.sdkplugin.callback;

import android.content.Context;

import com.vivo.unionsdk.cmd.Callback;
import com.vivo.unionsdk.manager.k;
import com.vivo.unionsdk.utils.i;

public class AuthenticStatusCallback extends Callback {
    public AuthenticStatusCallback() {
        super(50202);
    }

    @Override // com.vivo.unionsdk.cmd.Callback
    protected void doExec(Context appContext, boolean status) {
        // The code stays 103 when status is false, so a failed callback still reports a code.
        int result = 103;
        try {
            if (status) {
                try {
                    String origin = getParam("authenticOriginCode");
                    String resultCode = getParam("authenticResultCode");
                    i.始("Authentic.QueryAuthenticStatusCallback", "doExec: origin = " + origin + "; result = " + resultCode);
                    result = Integer.parseInt(resultCode);
                } catch (Exception e) {
                    // Any parse failure reports 104 instead, for example a null or "abc" result
                    // code.
                    result = 104;
                    i.示("Authentic.QueryAuthenticStatusCallback", "parser result is error. " + e);
                }
            }
        } finally {
            // Because this runs in finally, the code is reported exactly once on every path
            // through the method.
            k.始().藟(result);
        }
    }
}
