// Stand-in for the order server: it keeps the order ids it has seen on the device, accepts a new one
// and refuses one that is used again.
package com.jallatro.pay.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class CheckPayOrderId {
	private static CheckPayOrderId instance;

	public static CheckPayOrderId getInstance() {
		if (instance == null)
			instance = new CheckPayOrderId();
		return instance;
	}

	/** A new order id, "ZZ" in front. */
	public String getUUID() {
		return "ZZ" + UUID.randomUUID().toString().replace("-", "");
	}

	public synchronized boolean getCheckResult(Context context, String roleId, String productId, String serverId,
			String orderId, String cpUserInfo) {
		SharedPreferences orders = context.getSharedPreferences("pay_orders", Context.MODE_PRIVATE);
		if (orders.contains(orderId))
			return false;
		orders.edit().putString(orderId, roleId + " " + productId).commit();
		return true;
	}
}
