/*
 * Runnable posted to the main looper that delivers one channel value to every queued
 * ChannelInfoCallback and empties the queue.
 */
package com.vivo.unionsdk.channel;

import com.vivo.unionsdk.open.ChannelInfoCallback;
import com.vivo.unionsdk.utils.LogUtils;

class ChannelCallbackTask implements Runnable {

    final ChannelInfoManager manager;
    final String channel;

    ChannelCallbackTask(ChannelInfoManager manager, String channel) {
        this.manager = manager;
        this.channel = channel;
    }

    @Override
    public void run() {
        // A null channel is delivered as "", but when verifyState is 1 the manager's stored
        // channelInfo replaces the value passed in.
        String result = this.channel == null?"":this.channel;
        if (this.manager.verifyState == 1) {
            result = this.manager.channelInfo;
        }

        // Each callback is removed from the head of the queue before it is called, so it receives
        // the result once, and any callback added during the loop is also served.
        while(!this.manager.callbacks.isEmpty()) {
            ((ChannelInfoCallback)this.manager.callbacks.remove(0)).onReadResult(result);
        }

        LogUtils.i("ChannelInfoManager", "callbackToCp, channelInfo=" + result);
    }
}
