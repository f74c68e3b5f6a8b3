/*
 * Checks UserAdapter in four areas. Login turns the account signed into VivoUnionSDK into a
 * UserInfo and a login notifier answer. Logout and an SDK account switch both clear that user.
 * setGameRoleInfo hands the role to VivoUnionSDK as a VivoRoleInfo. getLastRoleInfo returns the
 * last role handed over, so assertSame and assertNotSame tell whether a call reported again.
 */
package com.belvara.apiadapter.vivo;

import com.belvara.entity.GameRoleInfo;
import com.belvara.entity.UserInfo;
import com.belvara.utility.AppConfig;
import com.vivo.unionsdk.open.VivoRoleInfo;
import com.vivo.unionsdk.open.VivoUnionSDK;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

public class UserAdapterTest extends HostTest {

    @Test
    public void loginHandsVivoAccountToServerAndNotifier() {
        login("alice", "u1");

        // The success comes through Connect.login, which passes the UserInfo on to the login
        // notifier.
        assertEquals(Collections.singletonList("login success u1 alice"), notifiers.events);
        UserInfo userInfo = UserAdapter.getInstance().getUserInfo(activity);
        assertEquals("u1", userInfo.getUID());
        // The token is the one that signIn gave in HostTest.login.
        assertEquals("token-u1", userInfo.getToken());
    }

    @Test
    public void loginWithoutVivoAccountCancels() {
        // No signIn after the reset, so there is no account and login answers cancel.
        UserAdapter.getInstance().login(activity);

        assertEquals(Collections.singletonList("login cancel"), notifiers.events);
    }

    @Test
    public void needOneNineJoinsUserNameAndChannel() {
        // AppConfig is a shared singleton, so the value is set back to "false" in finally, even if
        // login throws, to keep it out of other tests.
        AppConfig.getInstance().addConfigValue("need_one_nine", "true");
        VivoUnionSDK.setChannelInfo("ch9");
        try {
            login("alice", "u1");
        } finally {
            AppConfig.getInstance().addConfigValue("need_one_nine", "false");
        }

        // With the flag on, the user name becomes name, "@@@" and channel, which gives
        // "alice@@@ch9".
        assertEquals(Collections.singletonList("login success u1 alice@@@ch9"), notifiers.events);
    }

    @Test
    public void logoutAndVivoAccountSwitchClearUser() {
        login("alice", "u1");
        UserAdapter.getInstance().logout(activity);
        assertNull(UserAdapter.getInstance().getUserInfo(activity));

        login("bob", "u2");
        // An account switch from the SDK side clears the user and answers logout success, the same
        // as logout.
        VivoUnionSDK.switchAccount(0);
        assertNull(UserAdapter.getInstance().getUserInfo(activity));

        assertEquals(Arrays.asList("login success u1 alice", "logout success", "login success u2 bob", "logout success"),
                notifiers.events);
    }

    @Test
    public void roleIsReportedOncePerLoginAndNotOnCreate() {
        login("alice", "u1");
        // isCreate true reports nothing.
        UserAdapter.getInstance().setGameRoleInfo(activity, role("guild"), true);
        assertNull(VivoUnionSDK.getLastRoleInfo());

        UserAdapter.getInstance().setGameRoleInfo(activity, role("guild"), false);
        VivoRoleInfo reported = VivoUnionSDK.getLastRoleInfo();
        assertEquals("r1", reported.getRoleId());
        assertEquals("12", reported.getRoleLevel());
        assertEquals("hero", reported.getRoleName());
        assertEquals("s1", reported.getServiceAreaId());
        assertEquals("server one", reported.getServiceAreaName());

        UserAdapter.getInstance().setGameRoleInfo(activity, role("guild"), false);
        // The same role again after a report is not sent, so the last reported object is
        // unchanged.
        assertSame(reported, VivoUnionSDK.getLastRoleInfo());

        login("alice", "u1");
        UserAdapter.getInstance().setGameRoleInfo(activity, role("guild"), false);
        // A new login allows one report again.
        assertNotSame(reported, VivoUnionSDK.getLastRoleInfo());
    }

    @Test
    public void emptyRoleFieldsAreReportedAsDefaults() {
        login("alice", "u1");
        // A role with no fields set is sent with "0" for ids and level and "" for names.
        UserAdapter.getInstance().setGameRoleInfo(activity, new GameRoleInfo(), false);

        VivoRoleInfo reported = VivoUnionSDK.getLastRoleInfo();
        assertEquals("0", reported.getRoleId());
        assertEquals("0", reported.getRoleLevel());
        assertEquals("", reported.getRoleName());
        assertEquals("0", reported.getServiceAreaId());
        assertEquals("", reported.getServiceAreaName());
    }
}
