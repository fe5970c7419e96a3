/*
 * Connects the game to the MiCommplatform game-center SDK for login, one-off payment, role
 * reporting and the exit dialog, all through one lazily created shared instance. doLogin saves the
 * caller's listener and starts miLogin; the platform then calls finishLoginProcess on this object,
 * which turns the platform code into the game's own code and stores the uid in miUid for the
 * reward-ad request. doSinglePay throttles repeated calls, then checks the network and the order
 * on a worker thread before opening miUniPay and mapping its result onto the pay listener.
 */
package com.talletra.sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.jaldenor.common.tools.PubUtils;
import com.jaldenor.common.tools.XLog;
import com.talletra.sdk.listener.ChannelGameLoginListener;
import com.talletra.sdk.listener.ChannelGamePayListener;
import com.jallatro.pay.util.CheckPayOrderId;
import com.xiaoaosdk.comm.XoSdk;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnExitListner;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.OnPayProcessListener;
import com.xiaomi.gamecenter.sdk.RoleData;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

public class ChannelGameSdk implements OnLoginProcessListener{
	private static ChannelGameSdk instance = null;
	/**
	 * Creates the instance on the first call and returns the same object afterwards, so every
	 * caller shares the listener, order and throttle fields.
	 */
	public static ChannelGameSdk getInstance(){
		if(instance==null)
			instance=new ChannelGameSdk();
		return instance;
	}
	///////////////////////////////////  小米需要实现的方法
	public void onMainActivityCreate(Activity activity) {
		MiCommplatform.getInstance().onMainActivityCreate(activity);
	}
	public void onMainActivityDestory() {
		MiCommplatform.getInstance().onMainActivityDestory();
	}
	ChannelGameLoginListener listener;
	/**
	 * The listener is kept in a field because the result arrives later in finishLoginProcess. A
	 * second doLogin before that callback replaces it, so only the latest caller hears the result.
	 * miLogin is posted to the UI thread, so doLogin may be called from any thread.
	 */
	public void doLogin(final Activity activity,ChannelGameLoginListener listener){
		this.listener=listener;
		activity.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				MiCommplatform.getInstance().miLogin(activity, ChannelGameSdk.this);
			}
		});
	}
	long showTime;
	String orderID;
	ChannelGamePayListener paylistener;
	public void doSinglePay(final Activity activity,final int price,final String productID,final String description,String orderid,ChannelGamePayListener listener){
		this.paylistener=listener;
		// A new id is generated on every call and replaced by the caller's orderid when that is
		// non-empty. The field is overwritten even when the throttle below then rejects the call.
		orderID=CheckPayOrderId.getInstance().getUUID();//生成唯一订单号
		if(!PubUtils.isEmpty(orderid)){
			orderID=orderid;
		}
		//1.5秒内不可再次支付
		if((System.currentTimeMillis()-showTime)<1500){
			listener.complete(-1, orderID.replace("ZZ", ""), productID, "支付太频繁", false);
			return;
		}
		// Only an accepted attempt moves showTime, which starts at 0 so the first call always
		// passes. With a pay accepted at t, a call at t+1000 is rejected and one at t+1600 goes
		// through.
		showTime=System.currentTimeMillis();
		// The worker thread and callbacks capture these local copies, so a later doSinglePay that
		// overwrites the fields can't change the id or listener of a payment already in progress.
		final String orderID=this.orderID;
		final ChannelGamePayListener paylistener=listener;
		// The connectivity test and the order check run on a new thread. Their failure results are
		// posted back to the UI thread before the listener and Toast are used.
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				if(!PubUtils.IsHaveInternet(activity)){
					activity.runOnUiThread(new Runnable() {
						
						@Override
						public void run() {
							paylistener.complete(-1, orderID.replace("ZZ", ""), productID, "网络连接失败，请检查网络后重新支付。", false);
							Toast.makeText(activity, "网络连接失败，请检查网络后重新支付。", Toast.LENGTH_SHORT).show();
						}
					});
					return;
				}
				//验证服务器订单
				boolean isRight=CheckPayOrderId.getInstance().getCheckResult(activity, XoSdk.get_roleid(), productID, "1", orderID, orderID)	;
				if(isRight){
					PubUtils.closeProgressDialog();
					// Integer division gives the amount passed to MiBuyInfo, so a price of 600
					// gives 6 and a price of 650 also gives 6.
					int playMoney=price/100;
					//调起支付
					MiBuyInfo buyInfo = new MiBuyInfo();
					buyInfo.setCpOrderId(orderID);
					buyInfo.setCpUserInfo(orderID);
					buyInfo.setAmount(playMoney);
					
					Bundle extraInfo = new Bundle();
					extraInfo.putString("balance", "0");//角色人民币总余额
					extraInfo.putString("vip", "0");//角色的VIP信息
					extraInfo.putString("lv", "1");//角色等级
					extraInfo.putString("partyName", "无");//工会，帮派
					extraInfo.putString("roleName", XoSdk.get_roleid());//游戏角色名
					extraInfo.putString("roleId", XoSdk.get_roleid());//游戏角色ID
					extraInfo.putString("serverName", "1");//所在游戏区服

					buyInfo.setExtraInfo(extraInfo);

					MiCommplatform.getInstance().miUniPay(activity, buyInfo,
							new OnPayProcessListener() {
						
								@Override
								public void finishPayProcess(int code) {
									// Platform codes map to listener codes: 0 for success, -1 for
									// -18004, -2 for -18003, -3 for -18006, and -1 for any other
									// code. Unlike the early failure paths, these calls pass the
									// order id without removing "ZZ".
									switch (code) {
						            case 0:// 支付成功
						            	paylistener.complete(0, orderID, productID, "支付成功", false);
						                break;
						            case -18004:// 取消购买
						            	paylistener.complete(-1, orderID, productID, "取消购买", false);
						                break;
						            case -18003:// 购买失败
						            	paylistener.complete(-2, orderID, productID, "购买失败", false);
						                break;
						            case -18006:// 操作完成
						            	paylistener.complete(-3, orderID, productID, "操作完成", false);
						                break;
						            default:// 其他
						            	paylistener.complete(-1, orderID, productID, "购买失败", false);
							                break;
						        }
								}
							});
				}else{
					activity.runOnUiThread(new Runnable() {
						
						@Override
						public void run() {
							PubUtils.closeProgressDialog();
							paylistener.complete(-1, orderID.replace("ZZ", ""), productID, "订单创建失败，请重新支付。", false);
							Toast.makeText(activity, "订单创建失败，请重新支付。", Toast.LENGTH_SHORT).show();
						}
					});
				}
				
			}
		}).start();
		
	}
	public void doCheckPay(Activity activity, ChannelGamePayListener listener){
		// Always reports -1, empty strings and a final flag of true, without calling the platform.
		listener.complete(-1, "", "", "", true);
	}
	/**
	 * 小米sdk 退出
	 * @param activity
	 */
	public void showExit(final Activity activity) {
		// The exit dialog runs on the UI thread. Only callback code 10001 leads to platform
		// teardown and then killing this process; any other code leaves the app running.
		activity.runOnUiThread(new Runnable() {
			public void run() {
				MiCommplatform.getInstance().miAppExit(activity, new OnExitListner() {
					@Override
					public void onExit(int code) {
						if (code == 10001) {
							ChannelGameSdk.this.onMainActivityDestory();
							android.os.Process.killProcess(android.os.Process.myPid());
						}
					}
				});
			}
		});
	}
	public void hideFloatWindowNewWay(Activity activity) {

	}
	public void showFloatWindowNewWay(Activity activity) {
		
	}
	/**
	 * roleId also fills the role name. serverId fills the server id, server name and zone id, and
	 * only the zone name takes serverName.
	 */
	public void subLoginInfo(Activity activity,String roleId, String level, String serverId,String serverName){
		RoleData roleData = new RoleData();
		//等级
		roleData.setLevel(level);
		//角色Id
		roleData.setRoleId(roleId);
		//角色名称
		roleData.setRoleName(roleId);
		//区服信息:服务器id
		roleData.setServerId(serverId);
		//服务器名称
		roleData.setServerName(serverId);
		roleData.setZoneId(serverId);
		roleData.setZoneName(serverName);
		MiCommplatform.getInstance().submitRoleData(activity, roleData);
	}
	
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		
	}
	private static MiAccountInfo accountInfo;
	public static String miUid;
	private String session;
	/**
	 * The platform's login result goes to the listener saved by doLogin, which must be set before
	 * this runs. Code 0 passes 0, the uid and the nickname, and also keeps the uid in miUid for
	 * RewardView. Code -102 maps to 1, -12 to 2, -18006 to 3, and any other code to 4, all with
	 * empty strings.
	 */
	@Override
	public void finishLoginProcess(int code, MiAccountInfo info) {
		XLog.v("finishLoginProcess.."+code);
		XLog.v("finishLoginProcess.."+info);
		switch (code) {
		case 0:// 登录成功
			// 获取UID
			String uid = info.getUid();
			// 获取Session
			info.getSessionId();
			miUid=uid;
			listener.complete(0, uid, info.getNikename());
			
			break;
		case -12:
			listener.complete(2, "", "");
			break;
		case -102:
			listener.complete(1, "", "");
			break;
		case -18006:
			listener.complete(3, "", "");
			break;
		default:// 登录失败
			listener.complete(4, "", "");
			break;
	}
	}
	
}
