/*
 * Runs the whole plug-in once in the host's order: app start, activity, notifiers, SDK init,
 * login, role, pay, real-name query, logout and exit. It does not extend HostTest, so VivoUnionSDK
 * is not reset, and the account and real-name info are set before init. What it shows comes from
 * the lines that PrintingNotifiers and the callback print to the console.
 */
package com.belvara.apiadapter.vivo;

import android.app.Activity;

import com.belvara.BaseCallBack;
import com.vivo.unionsdk.open.VivoUnionSDK;

import org.json.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Start: plays the belvara core and drives the plug-in in the core's order; it prints and asserts nothing. */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

    @Test
    public void run() {
        ActivityAdapter.getInstance().onApplicationInit(RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityAdapter.getInstance().onCreate(activity);
        new PrintingNotifiers();
        // The account must be signed in before login, and the real-name info set before the 105
        // query.
        VivoUnionSDK.signIn("player1", "10086001", "vivo-token");
        VivoUnionSDK.setRealNameInfo(true, 24);

        SdkAdapter.getInstance().init(activity);
        UserAdapter.getInstance().login(activity);
        // isCreate is false, the case that UserAdapterTest shows is reported to VivoUnionSDK.
        UserAdapter.getInstance().setGameRoleInfo(activity, HostTest.role("guild"), false);
        PayAdapter.getInstance().pay(activity, "sdk-order-1", "{\"signature\":\"vivo-sig\"}",
                HostTest.order("cp-order-1", 6.0), HostTest.role("guild"));
        ExtendAdapter.getInstance().callFunctionWithParamsCallBack(activity, 105,
                new BaseCallBack() {
                    public void onSuccess(JSONObject data) {
                        System.out.println("real-name callback: " + data);
                    }

                    public void onFailed(String message) {
                        System.out.println("real-name failed: " + message);
                    }
                });
        UserAdapter.getInstance().logout(activity);
        SdkAdapter.getInstance().exit(activity);
    }
}
