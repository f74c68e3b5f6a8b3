/*
 * Turns ChannelVerifier's result code into the manager's verifyState and then delivers the channel
 * to all waiting callbacks. For example, code 3 sets the state to 0 and reports event "9019" with
 * the value "3".
 */
package com.vivo.unionsdk.channel;

import com.vivo.unionsdk.SdkPreferences;
import com.vivo.unionsdk.report.EventReporter;

class VerifyResultHandler implements ChannelInfoManager.VerifyCallback {

    final ChannelInfoManager manager;

    VerifyResultHandler(ChannelInfoManager manager) {
        this.manager = manager;
    }

    @Override
    public void onVerifyResult(int resultCode, String channel) {
        switch(resultCode) {
        case 0:
            // Code 0 sets state 2 without saving it, so a later init restores whatever was saved
            // before.
            this.manager.verifyState = 2;
            break;
        case 1:
            this.manager.verifyState = 1;
            // Only this outcome is saved, letting later launches skip verification through init.
            SdkPreferences.getInstance(this.manager.appContext).setChannelVerifyState(1);
            break;
        default:
            this.manager.verifyState = 0;
            EventReporter.report(this.manager.appContext, "9019", String.valueOf(resultCode));
        }

        // Callbacks are notified after verifyState is updated, so ChannelCallbackTask sees the new
        // state when it chooses the value to deliver.
        this.manager.notifyCallbacks(channel);
    }
}
