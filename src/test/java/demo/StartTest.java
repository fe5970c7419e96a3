/*
 * Checks that a full app start logs the version check's result and the Mi platform's create hook
 * for the returned activity.
 */
package demo;

import org.junit.Test;

public class StartTest extends AppTestBase {
	@Test
	public void startingTheAppInitialisesTheSdks() throws Exception {
		MainActivity main = startApp();
		assertLogged("MainActivity", "checkVersion: no update");
		assertLogged("MiCommplatform", "onMainActivityCreate " + main);
	}
}
