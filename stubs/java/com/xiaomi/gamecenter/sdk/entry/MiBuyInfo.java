// Stand-in for the Xiaomi game-centre SDK (sign-in and billing, not rebuilt): one order.
package com.xiaomi.gamecenter.sdk.entry;

import android.os.Bundle;

public class MiBuyInfo {
	String cpOrderId, cpUserInfo;
	int amount;
	Bundle extraInfo;

	public void setCpOrderId(String cpOrderId) {
		this.cpOrderId = cpOrderId;
	}

	public void setCpUserInfo(String cpUserInfo) {
		this.cpUserInfo = cpUserInfo;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}

	public void setExtraInfo(Bundle extraInfo) {
		this.extraInfo = extraInfo;
	}

	@Override
	public String toString() {
		return "order " + cpOrderId + " " + amount + " yuan, role " + extraInfo.getString("roleId");
	}
}
