/*
 * Base of the adapter tests: its @Before method runs ahead of each subclass test and any subclass
 * @Before. Every test therefore starts from a reset VivoUnionSDK, a created activity and a fresh
 * PrintingNotifiers with an empty event list. The notifiers are made before SdkAdapter.init so
 * init's answer reaches them, then cleared so tests see only their own events. The static builders
 * give fixed role and order data that the tests assert against.
 */
package com.belvara.apiadapter.vivo;

import android.app.Activity;
import android.app.Application;

import com.belvara.entity.GameRoleInfo;
import com.belvara.entity.OrderInfo;
import com.vivo.unionsdk.open.VivoUnionSDK;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;

/** Plays the belvara core as it starts the plug-in: app start, the game's activity, its notifiers, SDK init. */
@RunWith(RobolectricTestRunner.class)
public abstract class HostTest {
    /**
     * Package-private so that subclasses use the same objects that setup made.
     */
    Application application;
    Activity activity;
    PrintingNotifiers notifiers;

    @Before
    public void startHost() {
        VivoUnionSDK.reset();
        application = RuntimeEnvironment.getApplication();
        ActivityAdapter.getInstance().onApplicationInit(application);
        // setup() takes the activity through create, start and resume before the adapter sees it.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityAdapter.getInstance().onCreate(activity);
        notifiers = new PrintingNotifiers();
        SdkAdapter.getInstance().init(activity);
        // Drops the init answer so that each test's expected event list starts with its own calls.
        notifiers.events.clear();
    }

    /**
     * Signs the account into VivoUnionSDK first, since a login without a signed-in account answers
     * cancel; the token is "token-" plus the uid.
     */
    void login(String userName, String uid) {
        VivoUnionSDK.signIn(userName, uid, "token-" + uid);
        UserAdapter.getInstance().login(activity);
    }

    static GameRoleInfo role(String partyName) {
        GameRoleInfo role = new GameRoleInfo();
        role.setGameRoleID("r1");
        role.setGameRoleLevel("12");
        role.setGameRoleName("hero");
        role.setServerID("s1");
        role.setServerName("server one");
        role.setPartyName(partyName);
        role.setGameBalance("30");
        role.setVipLevel("2");
        return role;
    }

    static OrderInfo order(String cpOrderId, double amount) {
        OrderInfo order = new OrderInfo();
        order.setCpOrderID(cpOrderId);
        order.setGoodsName("gems");
        order.setGoodsDesc("60 gems");
        order.setAmount(amount);
        order.setCount(1);
        order.setExtrasParams("extras");
        return order;
    }

    /** Waits, bounded, for what the adapter does on its own thread. */
    static void await(BooleanSupplier done) throws InterruptedException {
        // nanoTime bounds the wait at ten seconds because system clock changes do not move it; the
        // condition is checked every 20 ms.
        long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(10);
        while (!done.getAsBoolean() && System.nanoTime() < end) {
            Thread.sleep(20);
        }
        // Checked once more after the loop, so a timeout fails the test instead of returning
        // quietly.
        assertTrue(done.getAsBoolean());
    }
}
