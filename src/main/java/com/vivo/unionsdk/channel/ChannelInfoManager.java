/*
 * Keeps the app's channel string in a process-wide singleton and answers callers through queued
 * callbacks. init loads the stored channel; if none is stored, it starts an asynchronous APK read
 * that ends in onReadResult. Callers queue callbacks through requestChannelInfo; once the channel
 * is ready, the value is either delivered directly or first checked by ChannelVerifier, whose
 * result reaches VerifyResultHandler. verifyState, channelInfo and the callback list are
 * package-visible because ChannelCallbackTask and VerifyResultHandler read or change them.
 */
package com.vivo.unionsdk.channel;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.vivo.unionsdk.SdkPreferences;
import com.vivo.unionsdk.cmd.CommandClient;
import com.vivo.unionsdk.cmd.SendChannelInfoCommand;
import com.vivo.unionsdk.manager.UnionSdkManager;
import com.vivo.unionsdk.open.ChannelInfoCallback;
import com.vivo.unionsdk.utils.LogUtils;

import java.util.List;
import java.util.Vector;

public class ChannelInfoManager implements ChannelInfoCallback {
   String channelInfo;
   /**
    * Values 0, 1 and 2 are set by VerifyResultHandler; only 1 is saved to preferences and restored
    * by init.
    */
   int verifyState = 0;
   private String cachedChannelInfo = null;
   /**
    * Callback delivery is posted to the main thread.
    */
   private Handler handler = new Handler(Looper.getMainLooper());
   /**
    * A Vector, so requesters and the posted delivery task can add and remove callbacks through
    * synchronized methods.
    */
   List callbacks = new Vector();
   Context appContext;
   /**
    * Becomes true once a channel is known, either from preferences in init or after onReadResult;
    * until then requests only queue.
    */
   private boolean channelReady;

   private ChannelInfoManager() {
   }

   public static ChannelInfoManager getInstance() {
      return ChannelInfoManager.InstanceHolder.INSTANCE;
   }

   /**
    * Must run before any other method, since appContext is used for preferences, package name and
    * verification.
    */
   public void init(Context context) {
      this.appContext = context.getApplicationContext();
      this.channelInfo = SdkPreferences.getInstance(this.appContext).getChannelInfo();
      if (TextUtils.isEmpty(this.channelInfo)) {
         ChannelInfoReader.readChannelInfo(this.appContext, this);
      } else {
         this.channelReady = true;
         this.verifyState = SdkPreferences.getInstance(this.appContext).getChannelVerifyState();
      }

   }

   public String getChannelInfo() {
      return this.channelInfo;
   }

   public void requestChannelInfo(ChannelInfoCallback callback) {
      this.callbacks.add(callback);
      // With verifyState 1, ChannelCallbackTask delivers the stored channelInfo, so no new check
      // is made.
      if (this.channelReady) {
         if (this.verifyState == 1) {
            this.notifyCallbacks(this.cachedChannelInfo);
         } else {
            this.verifyChannelInfo();
         }
      } else {
         // The queued callback is served later, when onReadResult finds a non-empty queue and
         // starts verification.
         LogUtils.i("ChannelInfoManager", "getCpChannelInfo, wait for channel read result");
      }

   }

   @Override
   public void onReadResult(String channel) {
      LogUtils.i("ChannelInfoManager", "onReadResult, need verify=" + this.callbacks.size());
      this.channelReady = true;
      // An empty result from the reader is stored and saved as well, so the next init finds
      // nothing and reads the APK again.
      this.channelInfo = channel;
      SdkPreferences.getInstance(this.appContext).setChannelInfo(channel);
      this.sendChannelInfo();
      // Verification runs only if someone is waiting; otherwise the channel is just stored and
      // sent.
      if (this.callbacks.size() > 0) {
         this.verifyChannelInfo();
      }

   }

   private void sendChannelInfo() {
      // Nothing is sent when the channel is empty or the SDK runs in standalone mode.
      if (!TextUtils.isEmpty(this.channelInfo) && !UnionSdkManager.getInstance().isStandaloneMode()) {
         SendChannelInfoCommand command = new SendChannelInfoCommand();
         command.setParams(this.channelInfo);
         CommandClient.getInstance().sendCommandToServer(this.appContext.getPackageName(), command);
         LogUtils.i("ChannelInfoManager", "callbackToApk, channelInfo=" + this.channelInfo);
      }
   }

   private void verifyChannelInfo() {
      if (TextUtils.isEmpty(this.channelInfo)) {
         // With no channel there is nothing to verify, so waiters get null, which the task
         // delivers as "" unless verifyState is 1.
         this.notifyCallbacks(null);
      } else {
         ChannelVerifier.verify(this.appContext.getPackageName(), this.channelInfo, new VerifyResultHandler(this));
      }

   }

   void notifyCallbacks(String channel) {
      // Posting is skipped when no callbacks are queued.
      if (this.callbacks.size() != 0) {
         this.handler.post(new ChannelCallbackTask(this, channel));
      }
   }

   public interface VerifyCallback {
      void onVerifyResult(int resultCode, String channel);
   }

   private static class InstanceHolder {
      /**
       * Created on first use of getInstance; class initialization by the JVM makes the creation
       * happen only once.
       */
      private static final ChannelInfoManager INSTANCE = new ChannelInfoManager();
   }
}
