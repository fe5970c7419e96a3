/*
 * Wraps a single shared instance that makes app setup wait for phone and storage permissions, then
 * forwards login, account events, update checks, phone binding and exit prompts to the login SDK
 * and to dialogs. getInstance stores the passed Activity in a static field on every call, and all
 * later dialogs and toasts use whichever Activity was passed last. The first construction records
 * the first launch time, then either initializes at once or shows a permission dialog whose
 * approval leads to a system request. Initialization sets isInit, starts event logging and
 * notifies the InitSdkListener, which may be registered before or after that point.
 */
package com.jaldenor.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.Toast;

import com.jaldenor.common.dialog.ExitOutDialog;
import com.jaldenor.common.dialog.XoRedBangDingDialog;
import com.jaldenor.common.dialog.XoRedPermissionDialog;
import com.jaldenor.common.listener.BangDingPhoneListener;
import com.jaldenor.common.listener.ExitOutListener;
import com.jaldenor.common.listener.InitSdkListener;
import com.jaldenor.common.listener.UpateGameListener;
import com.jaldenor.common.listener.UserBindWxListener;
import com.jaldenor.common.listener.XopermissionListener;
import com.jaldenor.common.tools.PubUtils;
import com.jaldenor.common.tools.QRCodeUtil;
import com.jaldenor.common.tools.UIUtils;
import com.jaldenor.common.tools.XLog;
import com.jallatro.tools.permissions.OnPermission;
import com.jallatro.tools.permissions.Permission;
import com.jallatro.tools.permissions.XXPermissions;
import com.jallatro.tools.update.SoftUpdate;
import com.xiaoaosdk.comm.XoLoginCallBack;
import com.xiaoaosdk.comm.XoSdk;

import java.util.List;
import java.util.Timer;

public class XoAdSdk{
	public static String MESSENGER_INTENT_KEY = ".MESSENGER_INTENT_KEY";
	public static XoAdSdk instance = null;

	/**
	 * Each call replaces the static Activity even when the instance already exists. The
	 * constructor reads mActivity, so it must be assigned before the instance is created, as here.
	 */
	public static XoAdSdk getInstance(Activity activity) {
		mActivity = activity;
		if (instance == null)
			instance = new XoAdSdk();
		return instance;
	}

	private static Activity mActivity = null;
	InitSdkListener _listener;
	private boolean isInit = false;
	Timer timer = null;
	
	public static int c_width = 0;
	public static int c_height = 0;
	private XoAdSdk() {
		startAppPrefs = mActivity.getSharedPreferences("start_App_Time", Context.MODE_PRIVATE);
		MESSENGER_INTENT_KEY = PubUtils.getPackageName(mActivity)+".MESSENGER_INTENT_KEY";
		xoSdk = XoSdk.getInstance(mActivity);
		isInit = false;
		// The launch timestamp is written only when the stored value is empty, so later
		// constructions keep the first recorded time.
		if (PubUtils.isEmpty(PubUtils.getStringValue(startAppPrefs, START_APP_KEY))) {
			PubUtils.setStringValue(startAppPrefs, START_APP_KEY, "" + System.currentTimeMillis());
		}
		// The permission check runs inside the constructor, so initApp may already have run, with
		// no listener set, before setInitSdkListener is called.
		isHasPermission();
	}
	
	public void setInitSdkListener(InitSdkListener listener) {
		_listener = listener;
		// A listener registered after init has completed is called at once; one registered earlier
		// is called from initApp. If permissions are never fully granted, neither path calls it.
		if (isInit)
			_listener.complete();
	}
	
	public static void setDebug(Boolean debug) {
		XLog.setDebug(debug);
	}

	public static SharedPreferences startAppPrefs = null;

	public static final String START_APP_KEY = "startAppTime";

	
	private void initApp() {
		// isInit is set before the logging setup, so an exception inside the try block is printed
		// and still leaves isInit true and the listener notified.
		isInit = true;
		try {
			//初始化日志收集
			XoAppLog.getInstance().initSdk(mActivity);
			// Crash reporting is set up only when debug logging is off.
			if (!XLog.debug) {
				AdApplication.initBugly(mActivity);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (_listener != null)
			_listener.complete();
	}

	private void showPermissionDialog() {
		XoRedPermissionDialog xoDialog = new XoRedPermissionDialog(mActivity, new XopermissionListener() {
			@Override
			public void ok() {
				XLog.v("同意了");
				requestPermission();
			}

			@Override
			public void cancel() {
				// Refusal only shows a toast; init does not run on this path.
				XLog.v("不同意");
				mActivity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Toast.makeText(mActivity, "请您同意授权，否则将无法使用《" + PubUtils.getAppName(mActivity) + "》", Toast.LENGTH_SHORT).show();
					}
				});
			}
		});
		xoDialog.setCancelable(false);
		xoDialog.show();
	}
	
	private XoSdk xoSdk;

	public void showLogin(XoLoginCallBack loginCallBack, boolean isBackAccount, boolean showWechat) {
		// When WeChat login is requested and WeChat is installed, only a not-supported toast
		// appears and the callback is not invoked. Otherwise isBackAccount picks silent login with
		// empty channel and other arguments, or the full login view.
		if (showWechat && PubUtils.isWeixinAvilible(mActivity)) {
			XLog.v("是微信登录");
			PubUtils.showToast(mActivity, "此版本暂不支持.");
		} else {
			if (isBackAccount)
				xoSdk.SilentLoginView(loginCallBack, "", "", "");
			else
				xoSdk.showLoginView(loginCallBack);
		}
	}
	
	public void showLogin(XoLoginCallBack loginCallBack, String channel) {
		// Silent login with the given channel and empty remaining arguments.
		xoSdk.SilentLoginView(loginCallBack, channel, "", "");
	}
	
	public void userBindWx(final UserBindWxListener listener) {
		// With no logged-in account id, the user is asked to log in again; with one, the feature
		// is reported as unsupported. In both cases the listener is not called.
		if(PubUtils.isEmpty(XoSdk.get_accountid())) {
			PubUtils.showToast(mActivity, "用户登录失败，请重新登录。");
			return;
		}
		PubUtils.showToast(mActivity, "此版本暂不支持.");
	}

	/**
	 * 注册事件
	 */
	public void subRegisterEvent(String accountId, String accountName, String channel) {
		// Records the account in the login SDK, then reports a registration event for the channel;
		// XoAppLog adds a one-time extra event on the first report.
		xoSdk.setAccount(accountId, accountName, channel);
		XoAppLog.getInstance().onEventRegister(channel, true);
	}
	
	/**
	 * 登录事件
	 */
	public void subLoginEvent(String accountId, String accountName, String channel) {
		xoSdk.onLogin(accountId, accountName, channel);
	}

	public void showGameUpdateView(final String downloadurl, final boolean isMust, final UpateGameListener listener) {
		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// An empty download URL fails through the listener. Otherwise SoftUpdate runs the
				// check with isMust passed through, and it reports to the same listener.
				if (PubUtils.isEmpty(downloadurl)) {
					listener.onFailer();
					return;
				}
				SoftUpdate softUpdate = new SoftUpdate(mActivity);
				softUpdate.checkUpdate(downloadurl, isMust, listener);
			}
		});				
	}

	
	private Bitmap createQRCodeBitmap(String content, int width, int height, int frontColor, int behindColor,
			Bitmap backLogo, Bitmap logo) {
		// A colour of 0 counts as unset and falls back, so frontColor 0 becomes Color.RED and
		// behindColor 0 becomes Color.WHITE. Because Color.TRANSPARENT is also 0, a transparent
		// colour cannot be chosen here.
		if (frontColor == 0)
			frontColor = Color.RED;
		if (behindColor == 0)
			behindColor = Color.WHITE;
		// The remaining arguments are fixed: the UTF-8 charset, "H", "" and 0.2F.
		return QRCodeUtil.createQRCodeBitmap(content, width, height, "UTF-8", "H", "", frontColor, behindColor, backLogo, 0.2F,
				logo);
	}
	/**
	 * 生成海报
	 * 
	 * @param background
	 *            海报底图
	 * @param content
	 *            二维码内容
	 * @param qrWidth
	 *            二维码长
	 * @param qrHeight
	 *            二维码宽
	 * @param frontColor
	 *            二维码前台颜色
	 * @param behindColor
	 *            二维码后台颜色
	 * @param backLogo
	 *            二维码中间小图标背景
	 * @param logo
	 *            二维码中间小图标
	 * @param left
	 *            二维码左边距
	 * @param top
	 *            二维码高边距
	 */
	public Bitmap generatePoster(Bitmap background, String content, int qrWidth, int qrHeight, int frontColor,
			int behindColor, Bitmap backLogo, Bitmap logo, int left, int top) {
		Bitmap qr = createQRCodeBitmap(content, qrWidth, qrHeight, frontColor, behindColor, backLogo, logo);
		// The QR bitmap is drawn onto the background at (left, top) and then recycled, so only the
		// composed poster stays usable. A null qr is not recycled.
		Bitmap poster = UIUtils.toConformBitmap(background, qr, left, top);
		if (qr != null)
			qr.recycle();
		return poster;
	}

	public void showBangDingPhone(final BangDingPhoneListener listener) {
		mActivity.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				// When no one is logged in, code 1 is reported and no dialog is shown.
				if (PubUtils.isEmpty(XoSdk.get_accountid())) {
					listener.result(1, "账号未登录");
					return;
				}
				XoRedBangDingDialog xoRedBangDingDialog = new XoRedBangDingDialog(mActivity, XoSdk.get_accountid(),
						new BangDingPhoneListener() {

							@Override
							public void result(int code, String phoneNumber) {
								// A result code of 0 marks the account as bound in the login SDK
								// before the caller's listener receives the same code and number.
								if (code == 0) {
									XoSdk.setIsBinding("true");
								}
								listener.result(code, phoneNumber);
							}
						});
				xoRedBangDingDialog.setCancelable(false);
				xoRedBangDingDialog.show();
			}
		});
	}


	/**
	 * 应用退出
	 * 
	 * @param ctx
	 */
	public static void onPause(Activity ctx) {
		XoSdk.onPause(ctx);
	}

	/**
	 * 应用进入
	 * 
	 * @param ctx
	 */
	public static void onResume(Activity ctx) {
		XoSdk.onResume(ctx);
	}

	// 只记录日志，不发送通知
	public void showNotification(String title, String sub, int imageId, Class<?> cls_activity) {	
			XLog.v("打开通知消息信息。。。");		
	}


	public void isHasPermission(){
		// Both the PHONE and STORAGE groups must already be granted to initialize directly; any
		// missing permission shows the explanation dialog first.
		if (XXPermissions.isHasPermission(mActivity, Permission.Group.PHONE, Permission.Group.STORAGE)) {
			XLog.v("已经获取到权限Phone，不需要再次申请了");
			initApp();
		}else{
			XLog.v("还没有获取到权限或者部分权限未授予");
			showPermissionDialog();
		}
	}
	
	public void requestPermission() {
		try {
			XXPermissions.with(mActivity).constantRequest()
			.permission(Permission.Group.STORAGE, Permission.Group.PHONE).request(new OnPermission() {
				@Override
				public void hasPermission(List<String> granted, boolean isAll) {
					// Init runs only when every requested permission is granted; a partial grant
					// only logs. Exceptions thrown while building or sending the request are
					// printed and swallowed.
					if (isAll) {
						XLog.v("获取权限成功");
						initApp();
					} else {
						XLog.v("获取权限成功，部分权限未正常授予");
					}
				}

				@Override
				public void noPermission(List<String> denied, boolean quick) {					
					XLog.v("获取权限失败"+denied);
					// When quick is true, the settings prompt is shown, and both of its buttons
					// end the process.
					if (quick) {						
						gotoPermissionSettings();
					} else {
						XLog.v("获取权限失败");
					}
				}
			});
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	public static void gotoPermissionSettings() {
		// Static, and it uses the stored Activity, so getInstance must have run first. Both
		// buttons finish the Activity and call System.exit(0); the positive button opens the app's
		// permission settings before that.
		AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
		builder.setMessage("获取权限被拒绝，为更好的体验游戏，请开启存储和电话权限").setCancelable(false)
						.setPositiveButton("去设置", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialogInterface, int button) {
								XXPermissions.gotoPermissionSettings(mActivity);
								mActivity.finish();
								System.exit(0);
							}
						})
						.setNegativeButton("取消", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which){
								mActivity.finish();
								System.exit(0);
							}
						});
		builder.create().show();
	}

	public void showExitOut(final ExitOutListener listener) {
		mActivity.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				// Posted to the UI thread and not cancelable, so the user can only close it
				// through the dialog's own controls, which report to the listener.
				ExitOutDialog exitOutDialog = new ExitOutDialog(mActivity, listener);
				exitOutDialog.setCancelable(false);
				exitOutDialog.show();
			}
		});
	}
}
