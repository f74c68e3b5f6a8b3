/*
 * Bridges the platform's pay request to the channel SDK's payV2 call and turns the SDK's result
 * codes into the platform pay notifier's success, cancel or failure callbacks. pay stores the SDK
 * order id and order info in fields of the shared singleton. It then reads the signature out of
 * the channel payload, builds the pay info from order, role and config values, and hands control
 * to the SDK. On a success code a background thread polls the server's pay-status endpoint and,
 * once the order is marked paid, reports the transaction number back to the SDK. The notifier
 * methods read the stored fields, so they describe whichever order pay stored last.
 */
package com.belvara.apiadapter.vivo;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.open.VivoUnionSDK;
import com.belvara.Platform;
import com.belvara.apiadapter.IPayAdapter;
import com.belvara.entity.GameRoleInfo;
import com.belvara.entity.OrderInfo;
import com.belvara.ex.ExUtils;
import com.belvara.net.ApiResult;
import com.belvara.net.Connect;
import com.belvara.utility.AppConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * 支付适配
 */
public class PayAdapter implements IPayAdapter {

	/**
	 * SDK order id from the latest pay call; when it is empty, getOrderId falls back to the CP
	 * order id.
	 */
	private String orderId;
	private OrderInfo orderInfo;
	String logTag = ActivityAdapter.logTag;
	Connect connect = Connect.getInstance();
	/**
	 * Lazy holder idiom: the single instance is created when AdapterHolder is first loaded, and
	 * the pay result callback reaches back to it through this method.
	 */
	public static PayAdapter getInstance() {
		return AdapterHolder.instance;
	}

	private static class AdapterHolder {
		static PayAdapter instance = new PayAdapter();

		private AdapterHolder() {
		}
	}

	/**
	 * Left empty; payment in this adapter goes through pay.
	 */
	@Override
	public void charge(Activity activity, OrderInfo orderInfo,
			GameRoleInfo gameRoleInfo) {
	}

	/**
	 * 去二代支付
	 * 
	 * @param activity
	 * @param orderID
	 *            SDK订单号
	 * @param channelOrderID
	 *            渠道支付报文
	 * @param orderInfo
	 *            订单信息
	 * @param gameRoleInfo
	 *            游戏信息
	 */
	@Override
	public void pay(final Activity activity, String orderID,
			String channelOrderID, OrderInfo orderInfo,
			GameRoleInfo gameRoleInfo) {

		Log.d(logTag, "pay");
		// Checked before anything is stored, because getOrderId and the builder below dereference
		// orderInfo.
		if (orderInfo == null) {
			payFailed("orderInfo is null");
			return;
		}

		// Stored before the SDK call so the asynchronous result callback and the notifier methods
		// can read them later.
		this.orderId = orderID;
		this.orderInfo = orderInfo;
		try {
			Log.d(logTag, "getOrderId()========" + getOrderId());
			Log.d(logTag, "channelOrderID========" + channelOrderID);
			String sign = null;
			Log.d(logTag, "sign========" + sign);
			// The channel payload is read as a JSON object whose "signature" field is passed to
			// the SDK; optString gives an empty string when the field is absent.
			try {
				sign = new JSONObject(channelOrderID).optString("signature");
			} catch (Exception e) {
				// 报文无法解析时按签名为空处理
			}
			
			// Without a signature the SDK is not called at all.
			if (TextUtils.isEmpty(sign)) {
				payFailed("channelOrderID error");
			} else {
				Log.d(logTag, "sign========" + sign);
				// getUserInfo returns null until a login has succeeded, so before login this line
				// throws and the outer catch reports the exception message through payFailed.
				Log.d(logTag, "UserAdapter.getInstance().getUserInfo(activity).getUID()========" + UserAdapter.getInstance().getUserInfo(activity).getUID());
				Log.d(logTag, "orderInfo.getCount()========" + orderInfo.getCount());
				Log.d(logTag, "getGoodsDes()========" + getGoodsDes());
				Log.d(logTag, "channel_app_id========" + AppConfig.getInstance().getConfigValue("channel_app_id"));

				String partyName = "";

				// The party sent to the SDK is never empty: an empty name and the value "0" both
				// become "default".
				if (TextUtils.isEmpty(gameRoleInfo.getPartyName())) {
					partyName = "default";
				} else {
					partyName = gameRoleInfo.getPartyName();
				}
				if (partyName.equals("0")) {
					partyName = "default";
				}

				// The amount is sent as an integer count of hundredths, so an amount of 6 becomes
				// "600". The order id serves both as the CP order number and as the extra info
				// echoed back, and the stored uid ties the order to the logged-in account.
				VivoPayInfo payInfo = new VivoPayInfo.Builder()
						.setAppId(AppConfig.getInstance().getConfigValue(
								"channel_app_id")).setCpOrderNo(getOrderId())
						.setExtInfo(getOrderId())
						.setNotifyUrl(getCallbackURL())
						.setOrderAmount(
								((int) (orderInfo.getAmount() * 100)) + "")
						.setProductDesc(orderInfo.getGoodsDesc())
						.setProductName(orderInfo.getGoodsName())
						.setBalance(gameRoleInfo.getGameBalance())
						.setVipLevel(gameRoleInfo.getVipLevel())
						.setRoleLevel(gameRoleInfo.getGameRoleLevel())
						.setParty(partyName)
						.setRoleId(gameRoleInfo.getGameRoleID())
						.setRoleName(gameRoleInfo.getGameRoleName())
						.setServerName(gameRoleInfo.getServerName())
						.setVivoSignature(sign)
						.setExtUid(
								UserAdapter.getInstance()
										.getUserInfo(activity).getUID())
						.build();
				
				Log.d(logTag, "appId========" + AppConfig.getInstance().getConfigValue("channel_app_id"));
				Log.d(logTag, "cpOrderNumber========" + getOrderId());
				Log.d(logTag, "extInfo========" + getOrderId());
				Log.d(logTag, "notifyUrl========" + getCallbackURL());
				Log.d(logTag, "orderAmount========" + (int) (orderInfo.getAmount() * 100));
				Log.d(logTag, "productDesc========" + orderInfo.getGoodsDesc());
				Log.d(logTag, "productName========" + orderInfo.getGoodsName());
				Log.d(logTag, "balance========" + gameRoleInfo.getGameBalance());
				Log.d(logTag, "vip========" + gameRoleInfo.getVipLevel());
				Log.d(logTag, "level========" + gameRoleInfo.getGameRoleLevel());
				Log.d(logTag, "party========" + partyName);
				Log.d(logTag, "roleId========" + gameRoleInfo.getGameRoleID());
				Log.d(logTag, "roleName========" + gameRoleInfo.getGameRoleName());
				Log.d(logTag, "serverName========" + gameRoleInfo.getServerName());
				Log.d(logTag, "extuid========" + UserAdapter.getInstance().getUserInfo(activity).getUID());
				Log.d(logTag, "vivoSignature========" + sign);
				// The SDK runs its own pay flow and reports back asynchronously through this
				// callback.
				VivoUnionSDK.payV2(activity, payInfo, new VivoPayCallback() {
					@Override
					public void onVivoPayResult(int resultCode,
							OrderResultInfo orderResultInfo) {
						Log.d(logTag,
								"onVivoPayResult: "
										+ orderResultInfo.getTransNo());
						// 0 means paid: the server check and SDK report start on a background
						// thread, and the game is notified at once without waiting for them. -1 is
						// a user cancel, -100 an undetermined state the player is told to look up,
						// and any other code a failure.
						if (resultCode == 0) {
							reportOrderCompleteWhenPaid(activity,
									getOrderId(), orderResultInfo.getTransNo(),false);
							PayAdapter.getInstance().payCompleted();
						} else if (resultCode == -1) {
							PayAdapter.getInstance().payCanceled();
						} else if (resultCode == -100) {
							PayAdapter.getInstance().payFailed("未知状态，请查询订单");
						} else {
							PayAdapter.getInstance().payFailed("支付失败");
						}
					}
				});
			}
		} catch (Exception e) {
			// Any exception from reading role, user or config values, or from the SDK call itself,
			// becomes a failure carrying the exception message.
			payFailed(e.getMessage());
		}
	}

	/**
	 * Reports one transaction number to the SDK as a one-element list; a null or empty number is
	 * ignored.
	 */
	public static void reportOrderComplete(String transNo,boolean isQuickPay) {
		if (!TextUtils.isEmpty(transNo)) {
			List<String> transNos = new ArrayList<String>();
			transNos.add(transNo);
			VivoUnionSDK.reportOrderComplete(transNos, isQuickPay);
		}
	}

    /**
     * Runs on its own thread because each attempt makes a network call and may then sleep for
     * minutes.
     */
    public void reportOrderCompleteWhenPaid(final Context context, final String orderId,final String transNo, final boolean isQuickPay) {
        Log.i(logTag, "订单号：" + transNo);
        Thread t = new Thread(new Runnable() {
            public void run() {
                Log.i(logTag, "订单号：" + transNo);
                int retry = 0;
                // Makes at most seven status queries. A paid status reports the order and sets
                // retry to 999, which ends the loop and skips the sleep. Otherwise it waits 60
                // seconds after attempts 1 to 5 and 180 seconds after attempts 6 and 7, so an
                // order never marked paid keeps the thread alive about 11 minutes.
                while (retry < 7) {
                    retry++;
                    try {
                        HashMap<String, Object> params = new HashMap<String, Object>();
                        params.put("order_no", orderId);
                        ApiResult apiResult = connect.extramsNetApi(context, "/v2/users/checkpaystatus", params);
                        Log.i(logTag, "完成:" + apiResult.getResult());
                        if (apiResult.getResult()) {
                            JSONObject jsonObject = (JSONObject) apiResult.getData();
                            String payStatus = jsonObject.getString("pay_status");//1：已支付
                            Log.i(logTag, "result = " + jsonObject.toString());
                            // Only the string "1" counts as paid; any other status leaves the loop
                            // retrying.
                            if (payStatus.equalsIgnoreCase("1")) {
                                PayAdapter.reportOrderComplete(transNo,isQuickPay);
                                retry = 999;
                            }
                        } else {
                            Log.e(logTag, "error = " + apiResult.getError());
                        }
                    } catch (Exception exp) {
                        // Exceptions, including a missing pay_status key, are logged and the
                        // attempt still counts.
                        Log.e(logTag, exp.toString());
                        ExUtils.printThrowableInfo(exp);
                    }
                    if (retry < 10) {
                        try {
                            if (retry <= 5) {
                                Thread.sleep(60 * 1000);
                            } else {
                                Thread.sleep(180 * 1000);
                            }
                        } catch (Exception exp) {
                        }
                    }
                }
            }
        });
        t.start();
    }

	/**
	 * The notify URL handed to the SDK is the configured callbackUrl value.
	 */
	public String getCallbackURL() {
		StringBuilder sb = new StringBuilder();
		sb.append("http://callback.sdk.quicksdk.net/callback/");
		sb.append(AppConfig.getInstance().getChannelType()).append("/")
				.append(AppConfig.getInstance().getProductCode());
		return AppConfig.getInstance().getConfigValue("callbackUrl");
	}

	/**
	 * Prefixes the count only when it is not 1: count 1 gives the bare goods name, count 5 gives
	 * "5" followed by the name. Needs orderInfo to be set.
	 */
	public String getGoodsDes() {
		int count = orderInfo.getCount();// 商品数量
		String goodDes = (count == 1 ? "" : count) + orderInfo.getGoodsName();
		return goodDes;
	}

	public String getOrderId() {
		// An empty SDK order id falls back to the CP order id, so orderInfo must be set first.
		return TextUtils.isEmpty(orderId) ? orderInfo.getCpOrderID() : orderId;
	}

	@Override
	public String getPayParams() {
		return null;
	}

	public void payCanceled() {
		Log.d(logTag, "pay canceled");
		// Each notifier method checks for a registered notifier, since none may be set.
		if (Platform.getInstance().getPayNotifier() != null) {
			Platform.getInstance().getPayNotifier()
					.onCancel(orderInfo.getCpOrderID());
		}
	}

	public void payCompleted() {
		Log.d(logTag, "pay success");
		if (Platform.getInstance().getPayNotifier() != null) {
			Platform.getInstance().getPayNotifier()
					.onSuccess(orderId, orderInfo.getCpOrderID(),orderInfo.getExtrasParams());
		}
	}

	public void payFailed(String message) {
		Log.d(logTag, "pay failed");
		if (Platform.getInstance().getPayNotifier() != null) {
			// A null order or null message becomes an empty string, so the notifier never receives
			// null for them.
			Platform.getInstance()
					.getPayNotifier()
					.onFailed(orderInfo == null ? "" : orderInfo.getCpOrderID(),
							message == null ? "" : message, "");
		} else {
			Log.e(logTag, "pay failed:" + message);
		}
	}
}
