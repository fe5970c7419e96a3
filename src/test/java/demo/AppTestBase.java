/*
 * Base for Robolectric tests of the whole app. Before each test it nulls every non-final,
 * non-primitive static field of the listed SDK and activity classes. It also clears the recorded
 * script answers, the pasted text and the test payment flag. startApp drives a launch through the
 * permission dialog. Helpers drain the main looper, click views by id name, read the last answer
 * sent to the game and search captured logs by tag and message prefix.
 */
package demo;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.util.Log;

import com.jaldenor.common.XoAdSdk;
import com.jaldenor.common.XoAppLog;
import com.talletra.sdk.ChannelAdSDK;
import com.talletra.sdk.ChannelGameSdk;
import com.talletra.sdk.activity.AdInfoFlowView;
import com.talletra.sdk.activity.FullScreenInterstitialViewModel;
import com.talletra.sdk.activity.RewardView;
import com.wxlogin.WxShare;
import com.xiaoaosdk.comm.XoSdk;
import com.xiaomi.gamecenter.sdk.MiCommplatform;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.List;

import dinosaur.Plat;
import layaair.game.browser.ExportJavaFunction;
import layaair.game.browser.LayaHost;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
	protected Application app;

	/** Each test is a new process: the SDKs' singletons start empty, as Robolectric keeps statics. */
	@Before
	public void newProcess() throws Exception {
		for (Class<?> c : new Class<?>[] { XoAdSdk.class, XoAppLog.class, Plat.class, ChannelGameSdk.class,
				ChannelAdSDK.class, AdInfoFlowView.class, RewardView.class, FullScreenInterstitialViewModel.class,
				WxShare.class, XoSdk.class, MainActivity.class })
			for (Field f : c.getDeclaredFields())
				if (Modifier.isStatic(f.getModifiers()) && !Modifier.isFinal(f.getModifiers()) && !f.getType().isPrimitive()) {
					f.setAccessible(true);
					f.set(null, null);
				}
		ExportJavaFunction.answers.clear();
		JSBridge.pastedText = "";
		MiCommplatform.setTestPaid(false);
		app = RuntimeEnvironment.getApplication();
	}

	/** Launcher, splash ad, MainActivity, the permission dialog agreed and the permissions granted. */
	protected MainActivity startApp() throws Exception {
		MainActivity main = (MainActivity) LayaHost.launch();
		click("btn_agree");
		LayaHost.answerPermissions(main, permission -> true);
		idle();
		// Drains every queued started-activity intent, so later getNextStartedActivity calls see
		// only what happens after launch.
		while (shadowOf(app).getNextStartedActivity() != null)
			;
		return main;
	}

	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected static void idleFor(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	protected static void click(String idName) {
		LayaHost.find(idName).performClick();
		idle();
	}

	protected static String lastAnswer() {
		List<String> answers = ExportJavaFunction.answers;
		// Returns the empty string when the game has received no answer yet.
		return answers.isEmpty() ? "" : answers.get(answers.size() - 1);
	}

	protected static boolean logged(String tag, String start) {
		// Matches by prefix, so a check for "login 1 1 " passes for any message that begins with
		// it.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag))
			if (item.msg.startsWith(start))
				return true;
		return false;
	}

	protected static void assertLogged(String tag, String start) {
		assertTrue(tag + ": " + start, logged(tag, start));
	}
}
