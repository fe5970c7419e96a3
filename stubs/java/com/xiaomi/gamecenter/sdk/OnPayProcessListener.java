// Stand-in for the Xiaomi game-centre SDK (sign-in and billing, not rebuilt): the pay answer.
package com.xiaomi.gamecenter.sdk;

public interface OnPayProcessListener {
	void finishPayProcess(int code);
}
