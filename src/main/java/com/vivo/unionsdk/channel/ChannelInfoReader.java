/*
 * Reads the channel string embedded in the app's own APK as a task given to TaskExecutor, and
 * reports it through a ChannelInfoCallback. The APK path comes from the package's ApplicationInfo.
 * A general reader runs first, and its result is replaced by the V1 or V2 reader when the reported
 * mode is 1 or 2. An invalid read and any Exception are both reported as "".
 */
package com.vivo.unionsdk.channel;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.vivo.unionsdk.TaskExecutor;
import com.vivo.unionsdk.open.ChannelInfoCallback;
import com.vivo.unionsdk.utils.LogUtils;
import com.vivounion.ic.channelreader.ChannelReaderUtil;
import com.vivounion.ic.channelreader.V1ChannelReader;
import com.vivounion.ic.channelreader.V2ChannelReader;
import com.vivounion.ic.channelunit.item.ChannalInfo;

import java.io.File;

public class ChannelInfoReader {

    public static void readChannelInfo(Context context, ChannelInfoCallback callback) {
        TaskExecutor.execute(new ReadTask(context, context.getPackageName(), callback));
    }

    private static class ReadTask implements Runnable {

        private Context context;

        private String packageName;

        private ChannelInfoCallback callback;

        public ReadTask(Context context, String packageName, ChannelInfoCallback callback) {
            this.context = context;
            this.packageName = packageName;
            this.callback = callback;
        }

        @Override
        public void run() {
            // With no callback there is nowhere to send a result, so the APK is not read at all.
            if (callback != null) {
                try{
                    ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(packageName, 0);
                    File fApkPath = new File(appInfo.sourceDir);
                    int mode = ChannelReaderUtil.getMode(fApkPath, packageName);
                    // Any mode other than 1 or 2 keeps this general reader's result.
                    ChannalInfo channalInfo = ChannelReaderUtil.readChannel(fApkPath, packageName);
                    if (mode == 1) {
                        channalInfo = V1ChannelReader.readChannel(fApkPath, packageName);
                    } else if (mode == 2) {
                        channalInfo = V2ChannelReader.readChannl(fApkPath, packageName);
                    }
                    // 判断渠道信息是否正确
                    if (channalInfo.isRight()) {
                        String channelInfoStr = channalInfo.getChannel();
                        LogUtils.d("ChannelInfoUtils", "channelInfoStr = " + channelInfoStr);
                        callback.onReadResult(channelInfoStr);
                    } else {
                        // 渠道号信息读取错误
                        if (channalInfo.mException != null) {
                            LogUtils.d("ChannelInfoUtils",
                                    "Channel info read exception.", channalInfo.mException);
                        } else {
                            LogUtils.d("ChannelInfoUtils",
                                    "Channel info read wrong, but can't load exception.");
                        }
                        callback.onReadResult("");
                    }

                } catch (Exception e){
                    LogUtils.e("ChannelInfoUtils", "ReadTask exception", e);
                    callback.onReadResult("");
                }
            }
        }
    }
}
