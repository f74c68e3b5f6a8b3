/*
 * Registers one notifier of each kind with the Platform singleton, replacing any set before. Each
 * answer becomes a short line such as "pay cancel cp-1" or "login success u1 alice", and trace
 * arguments are dropped. Tests compare events against such lines, so the formats here fix what the
 * tests expect. HostTest's setup makes a new instance so that answers go to a fresh list.
 */
package com.belvara.apiadapter.vivo;

import com.belvara.Platform;
import com.belvara.entity.UserInfo;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The game's part: notifiers handed to Platform that print each answer and keep it as one line. */
public class PrintingNotifiers {
    /**
     * A CopyOnWriteArrayList, since answers may be added from the adapter's own thread while a
     * test reads or compares the list.
     */
    final List<String> events = new CopyOnWriteArrayList<>();

    PrintingNotifiers() {
        Platform platform = Platform.getInstance();
        platform.setInitNotifier(new SuccessOrFailure("init"));
        platform.setLoginNotifier(new Platform.LoginNotifier() {
            public void onSuccess(UserInfo userInfo) {
                record("login success " + userInfo.getUID() + " " + userInfo.getUserName());
            }

            public void onCancel() {
                record("login cancel");
            }

            public void onFailed(String message, String trace) {
                record("login failed " + message);
            }
        });
        platform.setLogoutNotifier(new SuccessOrFailure("logout"));
        platform.setPayNotifier(new Platform.PayNotifier() {
            public void onSuccess(String sdkOrderId, String cpOrderId, String extrasParams) {
                record("pay success " + sdkOrderId + " " + cpOrderId + " " + extrasParams);
            }

            public void onCancel(String cpOrderId) {
                record("pay cancel " + cpOrderId);
            }

            public void onFailed(String cpOrderId, String message, String trace) {
                record("pay failed " + cpOrderId + " " + message);
            }
        });
        platform.setExitNotifier(new SuccessOrFailure("exit"));
    }

    /** The init, logout and exit notifiers: each answers only success or failure. */
    private class SuccessOrFailure implements Platform.InitNotifier, Platform.LogoutNotifier, Platform.ExitNotifier {
        /**
         * Prefix of each line; for example, "exit" gives "exit success".
         */
        private final String name;

        SuccessOrFailure(String name) {
            this.name = name;
        }

        public void onSuccess() {
            record(name + " success");
        }

        public void onFailed(String message, String trace) {
            record(name + " failed " + message);
        }
    }

    /**
     * Prints with a "notifier: " prefix for the console but stores the bare line.
     */
    void record(String event) {
        System.out.println("notifier: " + event);
        events.add(event);
    }
}
