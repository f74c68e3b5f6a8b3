/*
 * Wires the channel SDK's account and exit callbacks into the platform. init registers one account
 * callback that routes SDK login, logout and login-cancel events to UserAdapter. exit starts the
 * SDK's exit flow and, on confirm, ends the process. Results go to the platform's init and exit
 * notifiers when they are registered. init must run before UserAdapter.login, because login
 * results arrive only through the callback registered here.
 */
package com.belvara.apiadapter.vivo;

import android.app.Activity;
import android.util.Log;

import com.vivo.unionsdk.open.ChannelInfoCallback;
import com.vivo.unionsdk.open.VivoAccountCallback;
import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.open.VivoUnionSDK;
import com.belvara.Platform;
import com.belvara.apiadapter.ISdkAdapter;
import com.belvara.utility.AppConfig;

/**
 * sdk调用适配
 */
public class SdkAdapter implements ISdkAdapter {
	String logTag = ActivityAdapter.logTag;
	/**
	 * Never changed, so isShowExitDialog always returns true.
	 */
	private boolean showExitDialog = true;
	public static SdkAdapter getInstance() {
		return AdapterHolder.instance;
	}

	private static class AdapterHolder {
		static SdkAdapter instance = new SdkAdapter();

		private AdapterHolder() {
		}
	}

	@Override
	public void checkUpdate(final Activity activity) {
	}

	@Override
	public void exit(final Activity activity) {
		Log.d(logTag, "exit");
		try {
			// On confirm the exit notifier runs first, then the activity finishes and the process
			// is killed; on cancel nothing happens and no notifier is told.
			VivoUnionSDK.exit(activity, new VivoExitCallback() {
				@Override
				public void onExitConfirm() {
					exitSuccess();
					activity.finish();
					Log.d(logTag, "activity.finish()");
					Log.d(logTag, "android.os.Process.killProcess(android.os.Process.myPid())");
					android.os.Process.killProcess(android.os.Process.myPid());
				}
				@Override
				public void onExitCancel() {
				}
			});
		} catch (Exception e) {
			// Only an exception thrown while starting the exit flow reaches here.
			exitFailed(e.getMessage());
		}
	}

	public void exitFailed(String message) {
		Log.d(logTag, "exit failed");
		if (Platform.getInstance().getExitNotifier() != null) {
			Platform.getInstance()
					.getExitNotifier()
					.onFailed(message == null ? "" : message, "");
		}
	}

	public void exitSuccess() {
		Log.d(logTag, "exit success");
		if (Platform.getInstance().getExitNotifier() != null) {
			Platform.getInstance().getExitNotifier().onSuccess();
		}
	}

	@Override
	public String getChannelSdkVersion() {
		// Fixed values reported to the platform, not read from the SDK.
		return "4.6.7.0";
	}

	@Override
	public String getSdkSubVersion() {
		return "60";
	}

	@Override
	public void init(final Activity activity) {
		Log.d(logTag, "init");
		try {
			// The activity is captured here and reused for every later login result this callback
			// receives.
			VivoUnionSDK.registerAccountCallback(activity,
					new VivoAccountCallback() {
						@Override
						public void onVivoAccountLogin(final String userName,
								final String uid, final String token) {
                            String needOneNine = AppConfig.getInstance().getConfigValue("need_one_nine");
                            Log.d(logTag, "needOneNine====" + needOneNine);
                            Log.d(logTag, "uid====" + uid);
                            Log.d(logTag, "userName====" + userName);
                            // When the need_one_nine config value is "true", the channel info is
                            // fetched asynchronously and appended after "@@@", so user name "user"
                            // and channel info "ch" give "user@@@ch". Otherwise the SDK user name
                            // passes through unchanged.
                            if (needOneNine.equals("true")) {
                                VivoUnionSDK.getChannelInfo(new ChannelInfoCallback() {
                                    @Override
                                    public void onReadResult(String channelInfo) {
        Log.d(logTag, "channelInfo====" + channelInfo);
                                        String channelUserName = userName + "@@@" + channelInfo;
        Log.d(logTag, "quick return userName====" + channelUserName);
                                        UserAdapter.getInstance().loginSuccess(activity,
				                        uid, channelUserName, token);
                                        // After the platform login starts, the SDK is asked for
                                        // orders left unfinished for this uid.
                                        VivoUnionSDK.queryMissOrderResult(uid);
                                    }
                                });
                            } else {
        Log.d(logTag, "quick return userName====" + userName);
				                UserAdapter.getInstance().loginSuccess(activity,
				                        uid, userName, token);
								VivoUnionSDK.queryMissOrderResult(uid);
                            }
						}

						@Override
						public void onVivoAccountLogout(int code) {
							// An SDK-side logout clears the stored user just as a game-initiated
							// logout does.
							UserAdapter.getInstance().logoutSuccess();
						}

						@Override
						public void onVivoAccountLoginCancel() {
							UserAdapter.getInstance().loginCanceled();
						}
					});
			// Success is reported right after the callback is registered; no SDK result is
			// awaited.
			initSuccess();
		} catch (Exception e) {
			initFailed(e.getMessage());
		}
	}

	public void initFailed(String message) {
		Log.d(logTag, "init failed");
		// A null message becomes an empty string; with no notifier the failure is only logged.
		if (Platform.getInstance().getInitNotifier() != null) {
			Platform.getInstance()
					.getInitNotifier()
					.onFailed(message == null ? "" : message, "");
		} else {
			Log.e(logTag, "init fialed:" + message);
		}
	}

	public void initSuccess() {
		Log.d(logTag, "init success");
		if (Platform.getInstance().getInitNotifier() != null) {
			Platform.getInstance().getInitNotifier().onSuccess();
		}
	}

	@Override
	public boolean isShowExitDialog() {
		return showExitDialog;
	}
}
