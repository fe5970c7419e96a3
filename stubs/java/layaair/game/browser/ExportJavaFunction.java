// Stand-in for the LayaAir runtime's bridge back to the game's scripts: there is no script engine
// here, so each answer is printed and recorded.
package layaair.game.browser;

import java.util.ArrayList;
import java.util.List;

public class ExportJavaFunction {
	/** Each answer, as "method value", oldest first. */
	public static final List<String> answers = new ArrayList<String>();

	public static void CallBackToJS(Class<?> cls, String method, Object value) {
		answers.add(method + " " + value);
		System.out.println("CallBackToJS " + method + " " + value);
	}
}
