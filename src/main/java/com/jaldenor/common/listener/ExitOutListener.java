/*
 * Callback pair for the two buttons of the exit confirmation dialog.
 */
package com.jaldenor.common.listener;

public interface ExitOutListener {
	void ok();

	void cancel();
}
