// Stand-in for the belvara core's user adapter interface: the core calls the plug-in through it.
package com.belvara.apiadapter;

import android.app.Activity;

import com.belvara.entity.GameRoleInfo;
import com.belvara.entity.UserInfo;

public interface IUserAdapter {
    UserInfo getUserInfo(Activity activity);

    void login(Activity activity);

    void logout(Activity activity);

    void setGameRoleInfo(Activity activity, GameRoleInfo gameRoleInfo, boolean isCreate);
}
