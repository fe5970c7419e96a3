/*
 * Robolectric tests that drive the game's common SDK layer the way a player would, by clicking
 * views by id name, answering permission requests and calling XoAdSdk, Plat and JSBridge. They
 * then check what Android's shadows recorded: toasts, dialogs, started intents and log lines. Most
 * tests begin with startApp. The permission tests call LayaHost.launch alone, so the consent
 * dialog is still on top. Native graphics mode gives bitmaps real pixels, which the poster test
 * needs in order to decode its QR code.
 */
package demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.Base64;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.jaldenor.common.XoAdSdk;
import com.jaldenor.common.listener.BangDingPhoneListener;
import com.jaldenor.common.listener.ExitOutListener;
import com.jaldenor.common.listener.UpateGameListener;
import com.jallatro.dinopets.wxapi.WXEntryActivity;
import com.sun.net.httpserver.HttpServer;
import com.xiaoaosdk.comm.XoSdk;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;

import dinosaur.Plat;
import layaair.game.browser.LayaHost;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CommonSdkTest extends AppTestBase {
	@Test
	public void refusingThePermissionDialogShowsTheToast() throws Exception {
		// Only launch here: the consent dialog holding btn_refuse must still be on top to be
		// clicked.
		LayaHost.launch();
		click("btn_refuse");
		assertEquals("请您同意授权，否则将无法使用《DinoPets》", ShadowToast.getTextOfLatestToast());
		// No checkVersion line means refusing never reaches the start-up that StartTest sees
		// logged.
		assertFalse(logged("MainActivity", "checkVersion"));
	}

	@Test
	public void aPartialGrantDoesNotInitAndAFinalDenialOffersTheSettings() throws Exception {
		MainActivity main = (MainActivity) LayaHost.launch();
		click("btn_agree");
		// While a rationale may still be shown, a denial of READ_PHONE_STATE is not final, so the
		// app must ask again for just that permission (checked below) and not start up.
		shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.READ_PHONE_STATE, true);
		// Grants every requested permission except READ_PHONE_STATE.
		LayaHost.answerPermissions(main, permission -> !permission.equals(Manifest.permission.READ_PHONE_STATE));
		idle();
		assertFalse(logged("MainActivity", "checkVersion"));
		assertEquals(Manifest.permission.READ_PHONE_STATE,
				String.join(",", shadowOf(main).getLastRequestedPermission().requestedPermissions));

		// With no rationale allowed, the next denial is final, and this is the case in which the
		// app offers the settings dialog.
		shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.READ_PHONE_STATE, false);
		// Denies everything, including the READ_PHONE_STATE that was asked for again.
		LayaHost.answerPermissions(main, permission -> false);
		idle();
		AlertDialog settings = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(settings.isShowing());
		assertTrue(shadowOf(settings).getMessage().toString().startsWith("获取权限被拒绝"));
		assertFalse(logged("MainActivity", "checkVersion"));
	}

	@Test
	public void updateDownloadsTheApkAndOpensTheInstaller() throws Exception {
		MainActivity main = startApp();
		// Port 0 lets the system pick a free port, which is read back when the url is built.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/game.apk", exchange -> {
			// The length 3 matches the three bytes of "APK" written next.
			exchange.sendResponseHeaders(200, 3);
			exchange.getResponseBody().write("APK".getBytes());
			exchange.close();
		});
		server.start();
		String url = "http://127.0.0.1:" + server.getAddress().getPort();
		// A one-slot array lets the lambda count how often the failure listener runs.
		int[] failures = { 0 };
		UpateGameListener listener = () -> failures[0]++;
		XoAdSdk sdk = XoAdSdk.getInstance(main);
		try {
			// An empty url fails without any click: the listener is called once.
			sdk.showGameUpdateView("", false, listener);
			idle();
			assertEquals(1, failures[0]);

			sdk.showGameUpdateView(url + "/game.apk", false, listener);
			idle();
			// button1 is the id of an AlertDialog's positive button.
			click("button1");
			// The download runs off the main thread, so the test waits through ten one-second
			// looper steps, with short sleeps between them.
			LayaHost.runLooper();
			Intent install = shadowOf(app).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, install.getAction());
			assertEquals("application/vnd.android.package-archive", install.getType());
			// The installer's data path must hold exactly the bytes the server sent.
			assertEquals("APK", new String(Files.readAllBytes(new File(install.getData().getPath()).toPath())));

			// No context matches /missing.apk, so the server answers 404, and the failed download
			// must call the listener a second time.
			sdk.showGameUpdateView(url + "/missing.apk", true, listener);
			idle();
			click("button1");
			LayaHost.runLooper();
			assertEquals(2, failures[0]);
		} finally {
			// Stopping the server in finally frees the port even when an assertion fails.
			server.stop(0);
		}
	}

	@Test
	public void thePosterHoldsADecodableQrCodeAtItsPlace() throws Exception {
		XoAdSdk sdk = XoAdSdk.getInstance(LayaHost.launch());
		Bitmap background = Bitmap.createBitmap(400, 500, Bitmap.Config.ARGB_8888);
		background.eraseColor(Color.BLUE);
		Bitmap poster = sdk.generatePoster(background, "https://game.example/invite?u=7", 200, 200, 0, 0, null, null, 100, 150);
		// The poster keeps the background's size: 400 x 500.
		assertEquals(400, poster.getWidth());
		assertEquals(500, poster.getHeight());
		int[] pixels = new int[200 * 200];
		// Reads the 200 x 200 block at x 100, y 150 (columns 100 to 299, rows 150 to 349), where
		// the last two generatePoster arguments place the code; a stride of 200 packs the block
		// row by row.
		poster.getPixels(pixels, 0, 200, 100, 150, 200, 200);
		// decode throws if no QR code is found, which fails the test.
		BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(200, 200, pixels)));
		assertEquals("https://game.example/invite?u=7", new QRCodeReader().decode(image).getText());
	}

	@Test
	public void bindingAPhoneNeedsALoginAndAWellFormedNumber() throws Exception {
		startApp();
		Object[] result = { null, null };
		BangDingPhoneListener listener = (code, phone) -> {
			result[0] = code;
			result[1] = phone;
		};
		Plat.instance().xoAdSdk.showBangDingPhone(listener);
		idle();
		// Before any login, the listener gets code 1 and no dialog is left showing.
		assertEquals(1, result[0]);
		assertFalse(ShadowDialog.getLatestDialog().isShowing());

		JSBridge.login();
		idle();
		// The positive button clears what login left on top, so the binding dialog opened next is
		// the top window.
		click("button1");
		Plat.instance().xoAdSdk.showBangDingPhone(listener);
		idle();
		TextView phone = (TextView) LayaHost.find("et_phone");
		// Five digits are rejected with a toast, and the dialog stays open for another try.
		phone.setText("12345");
		click("btn_bind");
		assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		phone.setText("13800138000");
		click("btn_bind");
		assertEquals(0, result[0]);
		assertEquals("13800138000", result[1]);
		// The binding is stored in the "xosdk" preferences under "isBinding_" plus the account id
		// that the last login set.
		assertEquals("true", app.getSharedPreferences("xosdk", Context.MODE_PRIVATE).getString("isBinding_" + XoSdk.get_accountid(), ""));
	}

	@Test
	public void eachExitButtonReachesTheListener() throws Exception {
		startApp();
		StringBuilder said = new StringBuilder();
		// An anonymous class, because the listener has two methods; each appends a word so that
		// the order of calls shows.
		ExitOutListener listener = new ExitOutListener() {
			public void ok() {
				said.append("ok ");
			}

			public void cancel() {
				said.append("cancel");
			}
		};
		Plat.instance().xoAdSdk.showExitOut(listener);
		idle();
		click("btn_exit_ok");
		// Each button is tried on a dialog of its own.
		Plat.instance().xoAdSdk.showExitOut(listener);
		idle();
		click("btn_exit_cancel");
		// "ok cancel" proves each button called its own method exactly once, in order.
		assertEquals("ok cancel", said.toString());
	}

	@Test
	public void appLogStartsAndReportsThePurchaseOnlyOnce() throws Exception {
		startApp();
		// startApp must already have run AppLog.init.
		assertLogged("AppLog", "init aid=YOUR_TTIAO_APP_ID");
		Plat.instance().xoAdSdk.subRegisterEvent("7", "rex", "1");
		Plat.instance().xoAdSdk.subRegisterEvent("8", "rex", "1");
		// Each of the two calls reports a register event, but across both calls only one purchase
		// is reported.
		long registers = ShadowLog.getLogsForTag("AppLog").stream().filter(l -> l.msg.startsWith("register")).count();
		long purchases = ShadowLog.getLogsForTag("AppLog").stream().filter(l -> l.msg.startsWith("purchase")).count();
		assertEquals(2, registers);
		assertEquals(1, purchases);
	}

	@Test
	public void contactUsShowsTheVersionAndThePrivacyRules() throws Exception {
		startApp();
		JSBridge.contactUs();
		idle();
		assertEquals("版本号：2.3.1", ((TextView) LayaHost.find("mry_version")).getText().toString());
		click("btn_ys");
		WebView rules = (WebView) LayaHost.find("user_login_webview");
		assertEquals("https://www.host.example/klbbrule.html", shadowOf(rules).getLastLoadedUrl());
		// The rules page sits in a window of its own, so it outlives the closed contact dialog
		// until btn_user_cannel removes it.
		click("btn_cannel");
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		click("btn_user_cannel");
		assertFalse(rules.isAttachedToWindow());
		// After both closes, the window on top no longer holds the contact view.
		assertEquals(null, LayaHost.top().findViewById(com.jallatro.dinopets.R.id.mry_version));
	}

	@Test
	public void sharingOpensTheChooserOrTellsThatWeChatIsMissing() throws Exception {
		startApp();
		Bitmap image = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
		JSBridge.shareImageWithBMPBySystem(image);
		Intent chooser = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("image/*", send.getType());

		ByteArrayOutputStream png = new ByteArrayOutputStream();
		image.compress(Bitmap.CompressFormat.PNG, 100, png);
		// The image travels as a base64 PNG in JSON. Robolectric's package manager has no WeChat
		// client installed, so the toast is expected.
		JSBridge.shareScreenShoot("{\"imageBase64\":\"" + Base64.encodeToString(png.toByteArray(), Base64.NO_WRAP)
				+ "\",\"shareWay\":0}");
		idle();
		assertEquals("您还没有安装微信客户端", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void weChatEntryHandsOnTheIntentAndFinishes() {
		// Built with an empty intent, the activity must already be finishing when create returns.
		assertTrue(Robolectric.buildActivity(WXEntryActivity.class, new Intent()).create().get().isFinishing());
	}
}
