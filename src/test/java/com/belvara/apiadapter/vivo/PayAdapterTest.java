/*
 * Checks PayAdapter.pay: what it hands VivoUnionSDK as a VivoPayInfo, and which PayNotifier answer
 * the game gets for each pay result. Each test starts logged in as u1 with an empty event list.
 * VivoUnionSDK.setPayResult picks the SDK's result code and order number, and Connect.markPaid
 * makes the server's pay-status check answer paid for that order id. A paid order is also reported
 * complete later, from another thread, hence the await.
 */
package com.belvara.apiadapter.vivo;

import com.belvara.net.Connect;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.open.VivoUnionSDK;

import org.junit.Before;
import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class PayAdapterTest extends HostTest {
    /**
     * JSON whose signature field is expected in VivoPayInfo's vivo signature; without that field
     * pay fails, as the last test shows.
     */
    private static final String CHANNEL_ORDER = "{\"signature\":\"sig-1\"}";

    @Before
    public void loginFirst() {
        login("alice", "u1");
        notifiers.events.clear();
    }

    private void pay(String sdkOrderId, String cpOrderId, String partyName) {
        PayAdapter.getInstance().pay(activity, sdkOrderId, CHANNEL_ORDER, order(cpOrderId, 6.0), role(partyName));
    }

    @Test
    public void paidOrderNotifiesSuccessAndIsReportedComplete() throws InterruptedException {
        VivoUnionSDK.setPayResult(0, "T-paid");
        // The test marks the sdk order id as paid, not the cp one.
        Connect.getInstance().markPaid("sdk-paid");

        pay("sdk-paid", "cp-paid", "guild");

        assertEquals(Collections.singletonList("pay success sdk-paid cp-paid extras"), notifiers.events);
        await(() -> VivoUnionSDK.getCompletedOrders().containsKey("T-paid"));
        // This completion report carries false, unlike a missed order's report, which carries
        // true.
        assertEquals(false, VivoUnionSDK.getCompletedOrders().get("T-paid"));
    }

    @Test
    public void unpaidOrderCancelsAfterSendingAmountInFenAndSignature() {
        // No pay result is set after the reset, and the test expects a cancel.
        pay("sdk-1", "cp-1", "guild");

        assertEquals(Collections.singletonList("pay cancel cp-1"), notifiers.events);
        VivoPayInfo payInfo = VivoUnionSDK.getLastPayInfo();
        assertEquals("sdk-1", payInfo.getCpOrderNo());
        // The SDK's cp order number is the sdk order id, and the amount goes over in fen: 6.0
        // times 100 gives "600".
        assertEquals("600", payInfo.getOrderAmount());
        assertEquals("sig-1", payInfo.getVivoSignature());
        assertEquals("guild", payInfo.getParty());
        assertEquals("u1", payInfo.getExtUid());
    }

    @Test
    public void emptyOrZeroPartyIsSentAsDefault() {
        pay("sdk-2", "cp-2", "");
        assertEquals("default", VivoUnionSDK.getLastPayInfo().getParty());

        pay("sdk-3", "cp-3", "0");
        assertEquals("default", VivoUnionSDK.getLastPayInfo().getParty());
    }

    @Test
    public void unknownStateAndOtherResultCodesFail() {
        // Codes -100 and -2 must each fail with its own message, named by the cp order id.
        VivoUnionSDK.setPayResult(-100, "");
        pay("sdk-4", "cp-4", "guild");
        VivoUnionSDK.setPayResult(-2, "");
        pay("sdk-5", "cp-5", "guild");

        assertEquals(Arrays.asList("pay failed cp-4 未知状态，请查询订单", "pay failed cp-5 支付失败"), notifiers.events);
    }

    @Test
    public void nullOrderAndUnsignedChannelOrderFail() {
        // A null order and a channel order without a signature both fail before any VivoPayInfo
        // reaches the SDK, so getLastPayInfo stays null.
        PayAdapter.getInstance().pay(activity, "sdk-6", CHANNEL_ORDER, null, role("guild"));
        PayAdapter.getInstance().pay(activity, "sdk-7", "{}", order("cp-7", 6.0), role("guild"));

        assertEquals(2, notifiers.events.size());
        assertTrue(notifiers.events.get(0).endsWith("orderInfo is null"));
        assertEquals("pay failed cp-7 channelOrderID error", notifiers.events.get(1));
        assertNull(VivoUnionSDK.getLastPayInfo());
    }
}
