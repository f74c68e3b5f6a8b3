/*
 * Holds the logged-in user for the channel and the rule that role info is reported to the SDK once
 * per login. SDK login events arrive through the callback set up in SdkAdapter.init, which calls
 * loginSuccess. That call stores a new UserInfo, rearms the role report and passes the user to
 * Connect for the platform login. logoutSuccess clears the user, so getUserInfo returns null
 * before any login and after a logout.
 */
package com.belvara.apiadapter.vivo;

import android.app.Activity;
import android.util.Log;

import com.vivo.unionsdk.open.VivoRoleInfo;
import com.vivo.unionsdk.open.VivoUnionSDK;
import com.belvara.Platform;
import com.belvara.apiadapter.IUserAdapter;
import com.belvara.entity.GameRoleInfo;
import com.belvara.entity.UserInfo;
import com.belvara.net.Connect;
import com.belvara.utility.AppConfig;

/**
 * 用户相关适配
 */
public class UserAdapter implements IUserAdapter {
	/**
	 * Replaced on each login and set to null on logout; PayAdapter reads its uid, so paying needs
	 * a login.
	 */
	private UserInfo userInfo = null;
	private String logTag = ActivityAdapter.logTag;
	// 每次登录后，向渠道商汇报游戏角色信息，只汇报一次
	private boolean roleReportPending = true;

	public static UserAdapter getInstance() {
		return AdapterHolder.instance;
	}

	private static class AdapterHolder {
		static UserAdapter instance = new UserAdapter();

		private AdapterHolder() {
		}
	}

	@Override
	public UserInfo getUserInfo(Activity activity) {
		return userInfo;
	}

	@Override
	public void login(final Activity activity) {
		Log.d(logTag, "login");
		try {
			Log.d(logTag, "==== " + AppConfig.getInstance().getConfigValue("channel_oaid"));
                // Only starts the SDK login UI; the outcome comes back through the account
                // callback registered in SdkAdapter.init.
                VivoUnionSDK.login(activity);
		} catch (Exception e) {
			loginFailed(e.getMessage());
		}
	}

	public void loginCanceled() {
		Log.d(logTag, "login canceled");
		if (Platform.getInstance().getLoginNotifier() != null) {
			Platform.getInstance().getLoginNotifier().onCancel();
		}
	}

	public void loginFailed(String message) {
		Log.d(logTag, "login failed");
		if (Platform.getInstance().getLoginNotifier() != null) {
			Platform.getInstance()
					.getLoginNotifier()
					.onFailed(message == null ? "" : message, "");
		} else {
			Log.e(logTag, "登录失败：" + message);
		}
	}

	public void loginSuccess(Activity activity, String uid, String userName,
			String token) {
		Log.d(logTag, "login success");

		userInfo = new UserInfo();
		userInfo.setUID(uid);
		userInfo.setUserName(userName);
		userInfo.setToken(token);
		// Rearms the one-time role report for this login.
		roleReportPending = true;
		
		// The platform login notifier is passed along, so the game learns of success or failure
		// from Connect, not from here.
		Connect.getInstance().login(activity, userInfo,
				Platform.getInstance().getLoginNotifier());
	}

	@Override
	public void logout(Activity activity) {
		Log.d(logTag, "logout");
		try {
			// Logout is local only: no SDK call is made, the stored user is dropped and the
			// notifier told.
			logoutSuccess();
		} catch (Exception e) {
			logoutFailed(e.getMessage());
		}
	}

	public void logoutFailed(String message) {
		Log.d(logTag, "logout failed");
		if (Platform.getInstance().getLogoutNotifier() != null) {
			Platform.getInstance().getLogoutNotifier().onFailed(message, "");
		} else {
			Log.e(logTag, "注销失败：" + message);
		}
	}

	public void logoutSuccess() {
		Log.d(logTag, "logout success");
		userInfo = null;
		if (Platform.getInstance().getLogoutNotifier() != null) {
			Platform.getInstance().getLogoutNotifier().onSuccess();
		}
	}

	@Override
	public void setGameRoleInfo(Activity activity, GameRoleInfo gameRoleInfo,
			boolean isCreate) {
		Log.d(logTag, "setGameRoleInfo");
		
		CheckedGameRoleInfo checkedRoleInfo = new CheckedGameRoleInfo(gameRoleInfo);
		// Create calls never report. The first non-create call after each login reports and clears
		// the flag, so later calls do nothing until the next login.
		if (!isCreate && roleReportPending) {
			roleReportPending = false;
			//只汇报， 向渠道商汇报游戏角色信息		
			VivoUnionSDK.reportRoleInfo(new VivoRoleInfo(
					checkedRoleInfo.getGameRoleID(),
					checkedRoleInfo.getGameRoleLevel(),
					checkedRoleInfo.getGameRoleName(),
					checkedRoleInfo.getServerID(),
					checkedRoleInfo.getServerName()));			
		}
	}
}
