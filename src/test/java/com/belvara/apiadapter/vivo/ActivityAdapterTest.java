/*
 * Checks ActivityAdapter's app-start work and its reports of finished orders to VivoUnionSDK, on
 * top of the host that HostTest sets up. In the missed-order tests, an order queued with
 * VivoUnionSDK.addMissOrder is paired with Connect.markPaid on its cp order id, so the server's
 * pay-status check answers paid for it. Those tests wait with await because the report comes from
 * another thread. The report tests read VivoUnionSDK.getCompletedOrders, a map from order number
 * to the flag that was handed over.
 */
package com.belvara.apiadapter.vivo;

import com.belvara.net.Connect;
import com.belvara.utility.AppConfig;
import com.vivo.unionsdk.open.VivoUnionSDK;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class ActivityAdapterTest extends HostTest {

    @Test
    public void appStartInitsVivoRegistersMissedOrdersAndStoresOaid() {
        // Undoes what HostTest's setup already registered, so the asserts below show what this one
        // onApplicationInit call does.
        VivoUnionSDK.reset();
        // Emptied first, so the last assert passes only if app start stores a value under this
        // key.
        AppConfig.getInstance().addConfigValue("channel_oaid", "");

        ActivityAdapter.getInstance().onApplicationInit(application);

        assertEquals("105000001", VivoUnionSDK.getAppId());
        assertNotNull(VivoUnionSDK.getMissOrderEventHandler());
        assertFalse(AppConfig.getInstance().getConfigValue("channel_oaid").isEmpty());
    }

    @Test
    public void paidMissedOrderIsReportedCompleteAfterLogin() throws InterruptedException {
        VivoUnionSDK.addMissOrder("u7", "cp-missed", "T-missed");
        Connect.getInstance().markPaid("cp-missed");

        login("seven", "u7");

        // The report comes from the adapter's own thread, so the test polls for up to ten seconds;
        // a missed order found paid must carry true.
        await(() -> VivoUnionSDK.getCompletedOrders().containsKey("T-missed"));
        assertEquals(true, VivoUnionSDK.getCompletedOrders().get("T-missed"));
    }

    @Test
    public void paidMissedOrderArrivingBeforeTheActivityIsReportedComplete() throws InterruptedException {
        ActivityAdapter.getInstance().onApplicationInit(application);
        VivoUnionSDK.addMissOrder("u8", "cp-early", "T-early");
        Connect.getInstance().markPaid("cp-early");

        // Asks for this user's missed orders without any login, so the report has to come through
        // the handler registered at app start.
        VivoUnionSDK.queryMissOrderResult("u8");

        await(() -> VivoUnionSDK.getCompletedOrders().containsKey("T-early"));
    }

    @Test
    public void reportOrderCompleteHandsOrderNumbersToVivoWithTheirFlag() {
        // The list form reports each number with true, the single-number form with false, and the
        // two-argument form with the flag given.
        ActivityAdapter.reportOrderComplete2(Arrays.asList("A1", "A2"));
        ActivityAdapter.reportOrderComplete3("B1");
        ActivityAdapter.reportOrderComplete4("C1", true);
        ActivityAdapter.reportOrderComplete4("C2", false);

        assertEquals(true, VivoUnionSDK.getCompletedOrders().get("A1"));
        assertEquals(true, VivoUnionSDK.getCompletedOrders().get("A2"));
        assertEquals(false, VivoUnionSDK.getCompletedOrders().get("B1"));
        assertEquals(true, VivoUnionSDK.getCompletedOrders().get("C1"));
        assertEquals(false, VivoUnionSDK.getCompletedOrders().get("C2"));
        // Five entries show that each number was reported once and nothing else was added.
        assertEquals(5, VivoUnionSDK.getCompletedOrders().size());
    }

    @Test
    public void reportOrderCompleteIgnoresEmptyInput() {
        // Null, an empty list, an empty string and a null number must each be skipped without
        // reporting or throwing.
        ActivityAdapter.reportOrderComplete2(null);
        ActivityAdapter.reportOrderComplete2(Collections.emptyList());
        ActivityAdapter.reportOrderComplete3("");
        ActivityAdapter.reportOrderComplete4(null, true);

        assertTrue(VivoUnionSDK.getCompletedOrders().isEmpty());
    }
}
