/*
 * Checks SdkAdapter's init and exit through the lines that PrintingNotifiers records.
 */
package com.belvara.apiadapter.vivo;

import com.vivo.unionsdk.open.VivoUnionSDK;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class SdkAdapterTest extends HostTest {

    @Test
    public void initRegistersVivoAccountCallbackAndNotifiesSuccess() {
        VivoUnionSDK.reset();

        SdkAdapter.getInstance().init(activity);
        // After the reset no account is signed in, so this login reaches the game as a cancel,
        // which shows that init registered the account callback.
        VivoUnionSDK.login(activity);

        assertEquals(Arrays.asList("init success", "login cancel"), notifiers.events);
    }

    @Test
    public void exitNotifiesSuccessAndFinishesActivity() {
        SdkAdapter.getInstance().exit(activity);

        assertEquals(Collections.singletonList("exit success"), notifiers.events);
        // Exit must also finish the activity.
        assertTrue(activity.isFinishing());
    }
}
