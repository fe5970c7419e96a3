// Stand-in for the Xiaomi game-centre SDK (sign-in and billing, not rebuilt): the exit answer.
package com.xiaomi.gamecenter.sdk;

public interface OnExitListner {
	void onExit(int code);
}
