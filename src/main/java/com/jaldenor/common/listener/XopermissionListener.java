/*
 * Callback pair for the agree and refuse buttons of the permission explanation dialog.
 */
package com.jaldenor.common.listener;

public interface XopermissionListener {
	void ok();

	void cancel();
}
