// Stand-in for the belvara core's pay adapter interface: the core calls the plug-in through it.
package com.belvara.apiadapter;

import android.app.Activity;

import com.belvara.entity.GameRoleInfo;
import com.belvara.entity.OrderInfo;

public interface IPayAdapter {
    void charge(Activity activity, OrderInfo orderInfo, GameRoleInfo gameRoleInfo);

    void pay(Activity activity, String orderID, String channelOrderID, OrderInfo orderInfo, GameRoleInfo gameRoleInfo);

    String getPayParams();
}
