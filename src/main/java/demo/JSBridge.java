/*
 * Bridges the game's script layer to native services: splash screen updates, channel SDK login,
 * ads and payment, analytics events through Plat.instance().xoAdSdk, WeChat binding, clipboard and
 * image sharing. Each asynchronous result is built as a JSON string and posted to the main-looper
 * handler, which calls ExportJavaFunction.CallBackToJS with JSBridge.class and the name of the
 * method that started the request. User identity (userId, userName, token, openid) is shared
 * through the Plat singleton. getClipBoardPasteText must run before getClipBoardText, because the
 * second only reports what the first stored in pastedText.
 */
package demo;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.jaldenor.common.listener.InfoFlowAllListener;
import com.jaldenor.common.listener.UserBindWxListener;
import com.jaldenor.common.tools.PubUtils;
import com.jaldenor.common.tools.ShareUtils;
import com.jaldenor.common.tools.XLog;
import com.talletra.sdk.ChannelGameSdk;
import com.talletra.sdk.listener.ChannelGameLoginListener;
import com.talletra.sdk.listener.ChannelGamePayListener;
import com.talletra.sdk.listener.ChannelInterstitialListener;
import com.talletra.sdk.listener.ChannelRewardListener;
import com.wxlogin.WxShare;
import com.jallatro.sdk.login.UserBean;
import com.jallatro.sdk.login.UserBind;
import com.xiaoaosdk.comm.XoLoginCallBack;

import dinosaur.Plat;
import dinosaur.UserAboutView;

import java.util.Random;

import layaair.game.browser.ExportJavaFunction;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JSBridge {
	/**
	 * Bound to the main looper, so splash updates and script callbacks run on the UI thread
	 * whatever thread an SDK callback arrives on.
	 */
	public static Handler m_Handler = new Handler(Looper.getMainLooper());
	/**
	 * Starts as null; getClipBoardPasteText, shareImageWithBMPBySystem and contactUs dereference
	 * it and throw NullPointerException until it is assigned.
	 */
	public static Activity mMainActivity = null;
	/**
	 * Last non-empty clipboard text captured by getClipBoardPasteText and returned by
	 * getClipBoardText; no method in this class resets it.
	 */
	public static String pastedText = "";

	static boolean isSupportTrack = false;

	/**
	 * Both are set by openRewardADPro to the same random value in the range 0 to 99999.
	 */
	static int startNum = 0;
	static int changeNum = 0;

	/**
	 * Created lazily on the first openRewardADPro call.
	 */
	static Random random = null;

	public static void hideSplash() {
		JSBridge.m_Handler.post(new Runnable() {
			public void run() {
				MainActivity.mSplashDialog.dismissSplash();
			}
		});
	}

	/**
	 * Color.parseColor accepts forms such as "#RRGGBB", "#AARRGGBB" or a named color; an unknown
	 * string throws IllegalArgumentException inside the posted Runnable on the main thread, not to
	 * the caller.
	 */
	public static void setFontColor(String color) {
		JSBridge.m_Handler.post(new Runnable() {
			public void run() {
				MainActivity.mSplashDialog.setFontColor(Color
						.parseColor(color));
			}
		});
	}

	public static void setTips(final JSONArray tips) {
		JSBridge.m_Handler.post(new Runnable() {
			public void run() {
				// If any element cannot be read as a string, the exception is printed and setTips
				// is never called, so the dialog keeps its previous tips.
				try {
					String[] data = new String[tips.length()];
					for (int i = 0; i < tips.length(); i++) {
						data[i] = tips.getString(i);
					}
					MainActivity.mSplashDialog.setTips(data);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	public static void bgColor(String color) {
		JSBridge.m_Handler.post(new Runnable() {
			public void run() {
				MainActivity.mSplashDialog.setBackgroundColor(Color
						.parseColor(color));
			}
		});
	}

	public static void loading(double percent) {

		// The cast truncates toward zero and does not clamp, so 45.9 becomes 45 and 120.0 stays
		// 120.
		final int d = (int) percent;

		JSBridge.m_Handler.post(new Runnable() {
			public void run() {
				MainActivity.mSplashDialog.setPercent(d);
			}
		});
	}

	public static void showTextInfo(boolean flag) {
		JSBridge.m_Handler.post(new Runnable() {
			public void run() {
				MainActivity.mSplashDialog.showTextInfo(flag);
			}
		});
	}

	/**
	 * login
	 */
	public static void login() {

		Log.e("layabox", "android log run");
		// Login runs in two stages: the channel SDK login first, then xoAdSdk.showLogin with the
		// channel uid, whose UserBean fills Plat and is reported to the script under "login".
		ChannelGameSdk.getInstance().doLogin(MainActivity.instance(),
				new ChannelGameLoginListener() {

					@Override
					public void complete(int code, String uid, String token) {

						XLog.v("code.." + code);
						XLog.v("ssoid.." + uid);
						XLog.v("json.." + token);

						// Any non-zero code or empty uid starts a new login at once and then shows
						// a failure toast; each further failure repeats the cycle with no counter.
						if (code == 0 && !PubUtils.isEmpty(uid)) {
							Plat.instance().xoAdSdk.showLogin(
									new XoLoginCallBack() {

										@Override
										public void loginSuccess(UserBean userBean) {

											try {

												Log.e("layabox", "loginSuccess");

												// User fields go into the Plat singleton before the
												// result is built, so later calls such as bindWX can
												// overwrite them.
												Plat.instance().userId = userBean
														.getUserId();

												Plat.instance().userName = userBean
														.getWxUserName();

												Plat.instance().token = userBean
														.getToken();

												final JSONObject result = new JSONObject();
												result.put("userId",
														Plat.instance().userId);
												result.put("token",
														Plat.instance().token);
												result.put("nickname",
														Plat.instance().userName);
												result.put("image",
														userBean.getWxUserIcon());
												result.put(
														"scene",
														Plat.instance()
																.getChannel());

												Log.e("xo_log", "userName="
														+ Plat.instance().userName);

												// The reply is queued first; the register, login and
												// subLoginInfo reports below then run on the
												// callback thread, and an exception from any of them
												// is only logged.
												m_Handler
														.post(new Runnable() {
															public void run() {
																ExportJavaFunction
																		.CallBackToJS(
																				JSBridge.class,
																				"login",
																				result.toString());
															}
														});

												Log.e("layabox", "aa="
														+ result.toString());

												Plat.instance().xoAdSdk
														.subRegisterEvent(
																Plat.instance().userId,
																Plat.instance().userName,
																"1");
												Plat.instance().xoAdSdk
														.subLoginEvent(
																"1",
																"1",
																Plat.instance().userId);

												ChannelGameSdk
														.getInstance()
														.subLoginInfo(
																MainActivity
																		.instance(),
																Plat.instance().userId,
																"1", "1", "1");
											} catch (Exception ex) {
												Log.e("xo_log", ex.toString());
											}
										}

										@Override
										public void loginFail(String reason) {
											Log.e("layabox", "loginFail");
											// A second-stage failure restarts the whole flow,
											// including the channel SDK login.
											JSBridge.login();
										}
									}, uid);
						} else {
							JSBridge.login();
							PubUtils.showToast(MainActivity.instance(), "登录失败");
						}
					}
				});
	}

	public static void openRewardADPro(final boolean flag) {
		if (random == null) {
			random = new Random();
		}

		Log.e("xo_log", "openRewardADPro");
		// nextInt(100000) yields 0 to 99999 inclusive.
		startNum = random.nextInt(100000);
		changeNum = startNum;

		Plat.instance().channelSDK.showVideoAd(MainActivity.instance(),
				new ChannelRewardListener() {

					@Override
					public void complete(int code) {
						try {
							final JSONObject result = new JSONObject();
							// Only code 0 counts as a completed view; "type" is 0 in both
							// branches, so the script can tell this reply from openRewardAD's by
							// that field alone.
							if (code == 0) {
								result.put("status", true);
								result.put("type", 0);
							} else {
								result.put("status", false);
								result.put("type", 0);
							}
							XLog.v("hc", "激励视频关闭-1:" + code + ",result."
									+ result.toString());
							m_Handler.post(new Runnable() {
								public void run() {
									ExportJavaFunction.CallBackToJS(
											JSBridge.class, "openRewardADPro",
											result.toString());
								}
							});
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}, false);
	}

	public static void openFullVideo() {
		// No ad is shown here; the script immediately receives an empty-string reply under
		// "openFullVideo".
		m_Handler.post(new Runnable() {
			public void run() {
				ExportJavaFunction.CallBackToJS(JSBridge.class, "openFullVideo",
						"");
			}
		});
	}

	public static void openRewardAD() {

		Log.e("xo_log", "openRewardAD");
		Plat.instance().channelSDK.showVideoAd(MainActivity.instance(),
				new ChannelRewardListener() {
					@Override
					public void complete(int code) {
						XLog.v("hc", "激励视频关闭");
						try {
							final JSONObject result = new JSONObject();
							Log.e("layabox", "aa=" + code);
							// Same success rule as openRewardADPro, but the reply carries only
							// "status".
							if (code == 0) {
								result.put("status", true);
							} else {
								result.put("status", false);
							}

							Log.e("xo_log", "userName=" + result.toString());

							m_Handler.post(new Runnable() {
								public void run() {
									ExportJavaFunction.CallBackToJS(
											JSBridge.class, "openRewardAD",
											result.toString());
								}
							});
						} catch (Exception e) {
							e.printStackTrace();
						}
					}

				}, false);
	}

	public static void showInterstitialAD() {
		Plat.instance().channelSDK.showInteractionAd(MainActivity.instance(),
				new ChannelInterstitialListener() {
					@Override
					public void complete(int code) {
						XLog.v("hc", "插屏广告关闭.." + code);
						try {
							final JSONObject result = new JSONObject();
							Log.e("layabox", "aa");
							// Only code 0 yields status true.
							if (code == 0) {
								result.put("status", true);
							} else {
								result.put("status", false);
							}
							Log.e("xo_log",
									"userName=" + Plat.instance().userName);

							m_Handler.post(new Runnable() {
								public void run() {
									ExportJavaFunction.CallBackToJS(
											JSBridge.class, "showInterstitialAD",
											result.toString());
								}
							});
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});

	}

	public static void showVideoAd() {
		Plat.instance().channelSDK.showVideoAd(MainActivity.instance(),
				new ChannelRewardListener() {
					@Override
					public void complete(int code) {
						try {
							XLog.v("hc", "激励视频关闭-2");
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}, false);
	}

	public static void showNativeAd(String message) {
		int pos = 0;
		int x = 0;
		int y = 180;
		com.alibaba.fastjson.JSONObject jsonObject = JSON
				.parseObject(message);
		// fastjson's getIntValue returns 0 for a missing "ori", so any value other than 1 or 2
		// leaves x 0, y 180 and pos 0; ori 2, for example, yields x -280, y 120, pos 2.
		int ori = jsonObject.getIntValue("ori");
		if (ori == 1) {
			x = 0;
			y = 180;
			pos = 2;
		} else if (ori == 2) {
			x = -280;
			y = 120;
			pos = 2;
		}

		Plat.instance().channelSDK.showNativeExpressAD(
				MainActivity.instance(), new InfoFlowAllListener() {
					@Override
					public void isSupportTrack(boolean isSupport) {
					}

					@Override
					public void onAdClicked() {
					}

					@Override
					public void complete(int code) {
					}

					@Override
					public void onDownloadFinished(String apkName,
							String channel) {
					}

					@Override
					public void onInstalled(String apkName, String channel) {
					}
				}, x, y, pos);
	}

	public static void hideNativeAd() {
		Plat.instance().channelSDK
				.closeNativeExpressAD(MainActivity.instance());
	}

	/**
	 * banner广告
	 */
	public static void bannerAd() {
		Log.e("layabox", "bannerAd run");
		// No reply is sent to the script for banner show or close.
		Plat.instance().channelSDK.showBannerAd();
	}

	public static void closeBannerAd() {
		Log.e("layabox", "close bannerAd run");
		Plat.instance().channelSDK.closeBannerAd();
	}

	/***
	 * 数据采集-- 用户注册<br>
	 */
	public static void newUserRegister(String message) {

		try {
			// Missing "roleid", "rolename" or "serverid" keys make get throw; the empty catch then
			// drops the event silently. Numbers are turned into text, so {"roleid":12} reports
			// "12".
			JSONObject jsonObject = new JSONObject(message);
			String roleid = jsonObject.get("roleid").toString();
			String rolename = jsonObject.get("rolename").toString();
			String serverid = jsonObject.get("serverid").toString();

			Plat.instance().xoAdSdk
					.subRegisterEvent(roleid, rolename, serverid);
		} catch (Exception e) {

		}

	}

	// 数据采集--登录
	public static void loginEvent(String version) {
		// The version goes into the third slot, with "1" for both role id and role name.
		Plat.instance().xoAdSdk.subLoginEvent("1", "1", version);
	}

	public static void bindWX() {

		Log.e("xo_log", "android auth run");
		// Without xoAdSdk the method returns with no reply, so a script waiting on "bindWX" gets
		// nothing.
		if (Plat.instance().xoAdSdk == null) {
			return;
		}

		Plat.instance().xoAdSdk.userBindWx(new UserBindWxListener() {
			@Override
			public void result(UserBind userBind) {
				try {
					// Status "0" always binds; status "1" binds only when MainActivity.MUL_AUTH is
					// true; every other case replies status false. A null status throws
					// NullPointerException, which the JSONException handler does not catch.
					if (userBind.getStatus().equals("0")) {
						updateBindWX(userBind);
					} else if (userBind.getStatus().equals("1") && MainActivity.MUL_AUTH) {
						updateBindWX(userBind);
					} else if (userBind.getStatus().equals("1")) {
						final JSONObject result = new JSONObject();
						result.put("status", false);

						m_Handler.post(new Runnable() {
							public void run() {
								ExportJavaFunction.CallBackToJS(JSBridge.class,
										"bindWX", result.toString());
							}
						});
					} else {

						final JSONObject result = new JSONObject();
						result.put("status", false);

						m_Handler.post(new Runnable() {
							public void run() {
								ExportJavaFunction.CallBackToJS(JSBridge.class,
										"bindWX", result.toString());
							}
						});

					}

				} catch (JSONException e) {

					Log.v("layabox", e.toString());
				}
			}

			// Overwrites userId, userName and openid in Plat but leaves token; the reply holds
			// nickname, image, status, openid and scene, without userId.
			private void updateBindWX(UserBind userBind) throws JSONException {

				Plat.instance().userId = userBind.getUserId();
				Plat.instance().userName = userBind.getUserName();
				Plat.instance().openid = userBind.getOpenid();

				final JSONObject result = new JSONObject();

				Log.e("xo_log", "loginSuccess");

				result.put("nickname", Plat.instance().userName);
				result.put("image", userBind.getUserIcon());
				result.put("status", true);

				result.put("openid", Plat.instance().openid);
				result.put("scene", Plat.instance().getChannel());

				Log.e("xo_log", "result=" + result.toString());

				m_Handler.post(new Runnable() {
					public void run() {
						ExportJavaFunction.CallBackToJS(JSBridge.class,
								"bindWX", result.toString());
					}
				});
			}
		});
	}

	// Gets a handle to the clipboard service.
	public static void copyToClipboard(String copyText) {
		Log.e("layabox", "copyToClipboard");
		// Uses MainActivity._activity rather than mMainActivity, so it depends on that field being
		// set instead.
		ClipboardManager clipboard = (ClipboardManager) MainActivity._activity
				.getSystemService(Context.CLIPBOARD_SERVICE);
		clipboard.setPrimaryClip(ClipData.newPlainText("Label", copyText));
	}

	public static void getClipBoardPasteText() {
		// Sends nothing to the script; it only stores text in pastedText for getClipBoardText.
		ClipboardManager clipboard = (ClipboardManager) mMainActivity
				.getSystemService(Context.CLIPBOARD_SERVICE);
		if (clipboard != null && clipboard.hasPrimaryClip()) {
			int count = clipboard.getPrimaryClip().getItemCount();
			if (count > 0) {
				CharSequence text = clipboard.getPrimaryClip().getItemAt(0)
						.getText();
				// String.valueOf turns a null getText(), as for a non-text clip item, into the
				// four-character text "null", which passes the empty check and is stored.
				String strText = String.valueOf(text);

				if (!strText.equals("")) {
					pastedText = strText;
				}
			}
		}
	}

	/**
	 * The message argument is ignored; the reply is pastedText as it stands, or "" when it is
	 * empty.
	 */
	public static void getClipBoardText(String message) {
		String finalClipText = "";
		if (!pastedText.equals("")) {
			finalClipText += pastedText;
		}
		final String clipboardResult = finalClipText;

		m_Handler.post(new Runnable() {
			public void run() {
				ExportJavaFunction.CallBackToJS(JSBridge.class,
						"getClipBoardText", clipboardResult);
			}
		});
	}

	/**
	 * @param shareImg
	 *            分享的图片
	 * @param shareChannel
	 *            分享方式
	 **/
	public static void shareImageWithBMP(Bitmap shareImg, int shareChannel) {
		Log.e("xo_log", "shareImageWithBMP shareImageWithBMP shareImageWithBMP");
		// Bitmap and channel are passed to WxShare unchanged.
		WxShare.getInstance(MainActivity.instance()).shareBitmapImage(
				shareImg, shareChannel);
	}
	
	public static void shareImageWithBMPBySystem(Bitmap shareImg) {
		ShareUtils.shareImage(mMainActivity, shareImg);
		
	}

	/**
	 * 关于我们
	 */
	public static void contactUs() {
		Log.v("hc", "关于我们。。");
		// runOnUiThread runs the view at once when already on the UI thread and posts it
		// otherwise.
		mMainActivity.runOnUiThread(new Runnable() {
			public void run() {
				UserAboutView view = new UserAboutView(mMainActivity);
				view.show();
			}
		});
	}

	/**
	 * check paymen
	 */
	public static void chkPay() {
		XLog.v("xoSdk.chkPay succ run");
		// Reply rule shared with pay: RESULT true for ret 0, with productId and orderId added only
		// when isNetReached is true; RESULT false otherwise. Unlike pay, no toast is shown.
		ChannelGameSdk.getInstance().doCheckPay(MainActivity.instance(),
				new ChannelGamePayListener() {

					@Override
					public void complete(int ret, String orderId, String productId,
							String msg, boolean isNetReached) {
						if (ret == 0) {
							XLog.v("xoSdk.reuqrstPaytype succ run");

							try {
								final JSONObject result = new JSONObject();
								result.put("RESULT", true);
								if (isNetReached) {
									result.put("productId", productId);
									result.put("orderId", orderId);
								}
								m_Handler.post(new Runnable() {
									public void run() {
										ExportJavaFunction.CallBackToJS(
												JSBridge.class, "chkPay",
												result.toString());
									}
								});

							} catch (Exception e) {
								e.printStackTrace();
							}
						} else {
							XLog.v("xoSdk.reuqrstPaytype fail run");
							try {

								final JSONObject result = new JSONObject();
								result.put("RESULT", false);

								m_Handler.post(new Runnable() {
									public void run() {
										ExportJavaFunction.CallBackToJS(
												JSBridge.class, "chkPay",
												result.toString());
									}
								});

							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}
				});
	}

	/**
	 * pay money
	 */
	public static void pay(final String message) {
		try {
			JSONObject jsonObject = new JSONObject(message);
			String price = jsonObject.getString("price");
			// price must be a whole-number string in yuan: "6" becomes 600 cents, while "6.5"
			// throws NumberFormatException, caught below, so no "pay" reply is sent. Prices above
			// 21474836 overflow int.
			int priceInCents = Integer.parseInt(price) * 100;

			String productName = jsonObject.getString("name");
			// paymentId travels to the SDK as its callback info.
			String callbackInfo = jsonObject.getString("paymentId");
			String productId = jsonObject.getString("productId");

			ChannelGameSdk.getInstance().doSinglePay(MainActivity.instance(), priceInCents,
					productId, productName, callbackInfo,
					new ChannelGamePayListener() {

						@Override
						public void complete(int ret, String orderId,
								String productId, String msg,
								boolean isNetReached) {
							if (ret == 0) {
								XLog.v("xoSdk.reuqrstPaytype succ run");

								try {
									// A toast precedes the reply on both success and failure.
									PubUtils.showToast(MainActivity.instance(),
											"支付成功");

									final JSONObject result = new JSONObject();
									result.put("RESULT", true);
									if (isNetReached) {
										result.put("productId", productId);
										result.put("orderId", orderId);
									}
									m_Handler.post(new Runnable() {
										public void run() {
											ExportJavaFunction.CallBackToJS(
													JSBridge.class, "pay",
													result.toString());
										}
									});

								} catch (Exception e) {
									e.printStackTrace();
								}
							} else {
								XLog.v("xoSdk.reuqrstPaytype fail run");
								try {
									PubUtils.showToast(MainActivity.instance(),
											"支付失败");

									final JSONObject result = new JSONObject();
									result.put("RESULT", false);

									m_Handler.post(new Runnable() {
										public void run() {
											ExportJavaFunction.CallBackToJS(
													JSBridge.class, "pay",
													result.toString());
										}
									});

								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						}
					});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void shareScreenShoot(String message) {
		try {
			JSONObject jsonObject = new JSONObject(message);
			String imageBase64 = jsonObject.getString("imageBase64");
			int shareWay = jsonObject.getInt("shareWay");
			// The decoded bitmap is recycled once MyUtil.rotateBitmap has returned, and the
			// returned bitmap is what gets shared. Only JSONException, as from a missing
			// "imageBase64" or "shareWay" key, is caught and logged.
			Bitmap bitmap = MainActivity.stringToBitmap(imageBase64);
			Bitmap rotated = MyUtil.rotateBitmap(bitmap, -90);
			bitmap.recycle();
			shareImageWithBMP(rotated, shareWay);
		} catch (JSONException e) {
			Log.e("shareError", String.valueOf(e));
		}
	}
}
