// Stand-in for the Xiaomi game-centre SDK (sign-in and billing, not rebuilt): a signed-in account.
package com.xiaomi.gamecenter.sdk.entry;

public class MiAccountInfo {
	private final String uid, sessionId, nikename;

	public MiAccountInfo(String uid, String sessionId, String nikename) {
		this.uid = uid;
		this.sessionId = sessionId;
		this.nikename = nikename;
	}

	public String getUid() {
		return uid;
	}

	public String getSessionId() {
		return sessionId;
	}

	public String getNikename() {
		return nikename;
	}

	@Override
	public String toString() {
		return "MiAccountInfo " + uid;
	}
}
