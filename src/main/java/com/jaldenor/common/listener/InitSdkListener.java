/*
 * Single callback fired once SDK initialisation has finished.
 */
package com.jaldenor.common.listener;

public interface InitSdkListener {
	void complete();
}
