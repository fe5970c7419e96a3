/*
 * End-to-end scenarios for the channel build. Each test boots the app through startApp, drives
 * JSBridge as the game script would, and checks the answers sent back to the script, toasts,
 * captured logs and view state. The views named button1 and button2 are the positive and negative
 * buttons of SDK dialogs. setField empties an AD_TAG_ID field through reflection to force an ad
 * component down its failure path.
 */
package demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Process;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jallatro.dinopets.R;
import com.talletra.sdk.activity.FullScreenInterstitialViewModel;
import com.talletra.sdk.activity.RewardView;
import com.talletra.sdk.activity.SplashActivity;
import com.xiaomi.gamecenter.sdk.MiCommplatform;

import java.lang.reflect.Field;

import layaair.game.browser.ExportJavaFunction;
import layaair.game.browser.LayaHost;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

public class ChannelSdkTest extends AppTestBase {
	/**
	 * Looks only at fields declared on the object's own class, so a field declared in a superclass
	 * is not found.
	 */
	private static void setField(Object target, String name, Object value) throws Exception {
		Field field = target.getClass().getDeclaredField(name);
		field.setAccessible(true);
		field.set(target, value);
	}

	@Test
	public void loginRetriesAFailedMiLoginThenAnswersTheGame() throws Exception {
		startApp();
		JSBridge.login();
		idle();
		// The negative button fails the first login with a toast, and the positive button on the
		// dialog that follows completes it.
		click("button2");
		assertEquals("登录失败", ShadowToast.getTextOfLatestToast());
		click("button1");
		// Each answer is the method name, a space, then the payload, so the prefix is cut off
		// before the JSON is parsed.
		JSONObject login = new JSONObject(lastAnswer().substring("login ".length()));
		String userId = login.getString("userId");
		assertEquals("YOUR_XO_APP_ID", login.getString("scene"));
		assertEquals("玩家" + userId, login.getString("nickname"));
		assertFalse(login.getString("token").isEmpty());
		assertTrue(login.has("image"));
		// The same user id must appear in the register and login logs and in the role data
		// submitted to the channel.
		assertLogged("XoSdk", "register " + userId);
		assertLogged("XoSdk", "login 1 1 " + userId);
		assertLogged("MiCommplatform", "submitRoleData role " + userId);
	}

	@Test
	public void rewardVideosAnswerWhetherTheyWereWatched() throws Exception {
		startApp();
		JSBridge.openRewardAD();
		idle();
		// The video runs for five seconds of simulated time before the positive button is clicked,
		// and the answer then reports it as watched.
		idleFor(5000);
		click("button1");
		assertEquals("openRewardAD {\"status\":true}", lastAnswer());

		JSBridge.openRewardADPro(true);
		idle();
		click("button2");
		assertEquals("openRewardADPro {\"status\":false,\"type\":0}", lastAnswer());

		// Emptying the ad tag makes the next reward request fail at once with status false.
		setField(RewardView.getInstance(), "AD_TAG_ID", "");
		JSBridge.openRewardAD();
		idle();
		assertEquals("openRewardAD {\"status\":false}", lastAnswer());
		JSBridge.showVideoAd();
		idle();
		// showVideoAd adds no answer of its own, so the count stays at the three earlier answers.
		assertEquals(3, ExportJavaFunction.answers.size());
	}

	@Test
	public void interstitialAnswersWhetherItShowed() throws Exception {
		startApp();
		JSBridge.showInterstitialAD();
		idle();
		assertEquals("showInterstitialAD {\"status\":true}", lastAnswer());
		setField(FullScreenInterstitialViewModel.getInstance(), "AD_TAG_ID", "");
		JSBridge.showInterstitialAD();
		idle();
		assertEquals("showInterstitialAD {\"status\":false}", lastAnswer());
		JSBridge.openFullVideo();
		idle();
		// openFullVideo answers with an empty payload, leaving only the name and a space.
		assertEquals("openFullVideo ", lastAnswer());
	}

	/**
	 * Checks the topmost window's gravity and y offset, and that its template container holds
	 * exactly one ad view.
	 */
	private static void assertTemplateAdAt(int gravity, int y) {
		View popup = LayaHost.top();
		WindowManager.LayoutParams params = (WindowManager.LayoutParams) popup.getLayoutParams();
		assertEquals(gravity, params.gravity);
		assertEquals(y, params.y);
		assertEquals(1, ((FrameLayout) popup.findViewById(R.id.template_container)).getChildCount());
	}

	@Test
	public void nativeAndBannerAdsShowAtTheirPlaceAndClose() throws Exception {
		startApp();
		JSBridge.showNativeAd("{\"ori\":2}");
		idle();
		// A native ad with ori 2 sits at the left edge with a y offset of 120.
		assertTemplateAdAt(Gravity.LEFT, 120);
		JSBridge.hideNativeAd();
		idle();
		assertNull(LayaHost.top().findViewById(R.id.template_container));
		JSBridge.bannerAd();
		idle();
		assertTemplateAdAt(Gravity.BOTTOM, 0);
		JSBridge.closeBannerAd();
		idle();
		assertNull(LayaHost.top().findViewById(R.id.template_container));
	}

	/**
	 * Each payment runs to completion before its answer is checked.
	 */
	private static void pay(String paymentId) throws Exception {
		JSBridge.pay("{\"price\":\"6\",\"name\":\"Gems\",\"paymentId\":\"" + paymentId + "\",\"productId\":\"gem6\"}");
		LayaHost.runLooper();
	}

	@Test
	public void payAnswersWhatBillingAndTheOrderServerSay() throws Exception {
		startApp();
		JSBridge.loginEvent("2.3.1");
		assertLogged("XoSdk", "login 1 1 2.3.1");
		JSBridge.newUserRegister("{\"roleid\":\"r7\",\"rolename\":\"rex\",\"serverid\":\"1\"}");
		pay("order-1");
		// With test payment off, billing reports the order as unpaid, so the game gets RESULT
		// false and a failure toast.
		assertEquals("pay {\"RESULT\":false}", lastAnswer());
		assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
		assertLogged("MiCommplatform", "miUniPay order order-1 6 yuan, role r7: unpaid");

		MiCommplatform.setTestPaid(true);
		pay("order-2");
		// The first order after payment is switched on still answers false; only order-3, placed
		// after a 1.6 second wait, succeeds.
		assertEquals("pay {\"RESULT\":false}", lastAnswer());
		Thread.sleep(1600);
		pay("order-3");
		assertEquals("pay {\"RESULT\":true}", lastAnswer());
		assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
		Thread.sleep(1600);
		pay("order-3");
		// Repeating the already paid order-3 answers false, even after another wait.
		assertEquals("pay {\"RESULT\":false}", lastAnswer());

		JSBridge.chkPay();
		idle();
		assertEquals("chkPay {\"RESULT\":false}", lastAnswer());
	}

	@Test
	public void bindWxNeedsALoginAndIsNotSupported() throws Exception {
		startApp();
		JSBridge.bindWX();
		// Binding before any login is refused with a toast; after a login the request reaches the
		// channel, which reports it as unsupported.
		assertEquals("用户登录失败，请重新登录。", ShadowToast.getTextOfLatestToast());
		JSBridge.login();
		idle();
		click("button1");
		JSBridge.bindWX();
		idle();
		assertEquals("此版本暂不支持.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void clipboardTextComesBackAndAnEmptyClipKeepsIt() throws Exception {
		startApp();
		JSBridge.copyToClipboard("hello");
		JSBridge.getClipBoardPasteText();
		JSBridge.copyToClipboard("");
		JSBridge.getClipBoardPasteText();
		// Copying an empty string does not replace the earlier clip, so the final read still
		// returns hello.
		JSBridge.getClipBoardText("");
		idle();
		assertEquals("getClipBoardText hello", lastAnswer());
	}

	@Test
	public void theGameDrivesTheLoadingSplash() throws Exception {
		startApp();
		SplashDialog splash = MainActivity.mSplashDialog;
		TextView percent = splash.findViewById(R.id.splash_percent);
		TextView tips = splash.findViewById(R.id.splash_tips);
		// A fractional progress of 45.9 is shown truncated as 45%.
		JSBridge.loading(45.9);
		JSBridge.setTips(new JSONArray("[\"a\",\"b\"]"));
		JSBridge.setFontColor("#FF0000");
		JSBridge.bgColor("#00FF00");
		idle();
		assertEquals("45%", percent.getText().toString());
		assertEquals("a", tips.getText().toString());
		// Two seconds of simulated time move the tips from a to b, which matches the splash
		// rotation interval.
		idleFor(2000);
		assertEquals("b", tips.getText().toString());
		// The font colour applies to both text lines, and the background colour to the splash root
		// view.
		assertEquals(Color.RED, tips.getCurrentTextColor());
		assertEquals(Color.RED, percent.getCurrentTextColor());
		assertEquals(Color.GREEN, ((ColorDrawable) splash.findViewById(R.id.splash_root).getBackground()).getColor());
		JSBridge.showTextInfo(false);
		idle();
		assertEquals(View.GONE, tips.getVisibility());
		assertEquals(View.GONE, percent.getVisibility());
		JSBridge.hideSplash();
		idle();
		assertFalse(splash.isShowing());
	}

	@Test
	public void backExitsThroughMi() throws Exception {
		MainActivity main = startApp();
		// Back goes through the channel exit flow, which tears down the channel platform and kills
		// the process.
		main.onBackPressed();
		idle();
		assertLogged("MiCommplatform", "onMainActivityDestory");
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}

	@Test
	public void splashAdShowsThenOpensTheGame_andSoDoesAnError() throws Exception {
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		idle();
		// The splash ad fills its container once, and the game does not open until three seconds
		// of simulated time have passed.
		assertEquals(1, ((FrameLayout) splash.findViewById(R.id.mio_splash_container)).getChildCount());
		assertNull(shadowOf(app).getNextStartedActivity());
		idleFor(3000);
		Intent next = shadowOf(app).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());

		ActivityController<SplashActivity> failing = Robolectric.buildActivity(SplashActivity.class);
		// The field is emptied before setup so the ad fails during creation, and the game must
		// still be launched.
		setField(failing.get(), "AD_TAG_ID", "");
		failing.setup();
		idle();
		assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
	}
}
