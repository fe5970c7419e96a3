// Stand-in for the LayaAir host program that runs the game's scripts: a Robolectric run that starts the
// app as Android would and reads a script of game calls and user actions (see README.md).
// Start: mvn -q test -Dtest=LayaHost -Dscript=FILE
package layaair.game.browser;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.List;
import java.util.function.Predicate;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LayaHost {
	private int toasts;

	@Test
	public void run() throws Exception {
		Activity main = launch();
		report();
		for (String line : Files.readAllLines(Paths.get(System.getProperty("script")))) {
			if (line.isBlank() || line.startsWith("#"))
				continue;
			System.out.println("> " + line);
			String[] words = line.trim().split(" ", 2);
			String arg = words.length > 1 ? words[1] : null;
			if (words[0].equals("click")) {
				find(arg).performClick();
			} else if (words[0].equals("type")) {
				String[] nameText = arg.split(" ", 2);
				((TextView) find(nameText[0])).setText(nameText.length > 1 ? nameText[1] : "");
			} else if (words[0].equals("back")) {
				top().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
				top().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
			} else if (words[0].equals("grant") || words[0].equals("deny")) {
				boolean grant = words[0].equals("grant");
				answerPermissions(main, permission -> grant);
			} else {
				callJSBridge(words[0], arg);
			}
			report();
		}
	}

	/** Starts the manifest's launcher activity, lets the splash ad finish and follows it into the next activity. */
	public static Activity launch() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		while (intent != null) {
			System.out.println("started " + intent);
			Activity activity = Robolectric.buildActivity(
					Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
			runLooper();
			intent = shadowOf(app).getNextStartedActivity();
			if (intent == null)
				return activity;
		}
		return null;
	}

	/** Runs the main looper, ten seconds of the app's time, letting background threads answer in between. */
	public static void runLooper() throws InterruptedException {
		for (int i = 0; i < 10; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
			Thread.sleep(30);
		}
	}

	/** The root view of the window on top: the newest dialog or popup, else the activity. */
	public static View top() {
		List<View> views = WindowManagerGlobal.getInstance().getWindowViews();
		for (int i = views.size() - 1; i >= 0; i--) {
			if (((WindowManager.LayoutParams) views.get(i).getLayoutParams()).type != WindowManager.LayoutParams.TYPE_BASE_APPLICATION)
				return views.get(i);
		}
		return views.get(views.size() - 1);
	}

	/** The view with this id name (the app's, else Android's) in the window on top. */
	public static View find(String name) {
		Application app = RuntimeEnvironment.getApplication();
		int id = app.getResources().getIdentifier(name, "id", app.getPackageName());
		if (id == 0)
			id = app.getResources().getIdentifier(name, "id", "android");
		View view = top().findViewById(id);
		if (view == null)
			throw new IllegalArgumentException("no view " + name + " on top");
		return view;
	}

	/** Answers the activity's pending runtime-permission request as Android does, granting those that grant accepts. */
	public static void answerPermissions(Activity activity, Predicate<String> grant) throws Exception {
		ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
		int[] results = new int[request.requestedPermissions.length];
		for (int i = 0; i < results.length; i++) {
			boolean granted = grant.test(request.requestedPermissions[i]);
			results[i] = granted ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
			if (granted)
				shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions[i]);
		}
		Intent answer = new Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, request.requestedPermissions)
				.putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results);
		Method dispatch = Activity.class.getDeclaredMethod("dispatchActivityResult", String.class, int.class, int.class,
				Intent.class, String.class);
		dispatch.setAccessible(true);
		dispatch.invoke(activity, "@android:requestPermissions:", request.requestCode, Activity.RESULT_OK, answer, "host");
	}

	private static void callJSBridge(String name, String arg) throws Exception {
		for (Method method : Class.forName("demo.JSBridge").getMethods()) {
			if (!method.getName().equals(name))
				continue;
			if (method.getParameterCount() == 0) {
				method.invoke(null);
				return;
			}
			Class<?> type = method.getParameterTypes()[0];
			Object value = type == double.class ? Double.valueOf(arg)
					: type == int.class ? Integer.valueOf(arg)
					: type == boolean.class ? Boolean.valueOf(arg)
					: type == JSONArray.class ? new JSONArray(arg) : arg;
			method.invoke(null, value);
			return;
		}
		throw new IllegalArgumentException("no JSBridge." + name);
	}

	private void report() throws InterruptedException {
		runLooper();
		for (; toasts < ShadowToast.shownToastCount(); toasts++)
			System.out.println("toast " + ShadowToast.getTextOfLatestToast());
		Intent intent;
		while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null)
			System.out.println("started " + intent);
		StringBuilder texts = new StringBuilder();
		collectTexts(top(), texts);
		System.out.println("on top:" + texts);
	}

	private static void collectTexts(View view, StringBuilder texts) {
		if (view.getVisibility() != View.VISIBLE)
			return;
		if (view instanceof TextView && ((TextView) view).getText().length() > 0)
			texts.append(" [").append(((TextView) view).getText()).append(']');
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				collectTexts(((ViewGroup) view).getChildAt(i), texts);
	}
}
