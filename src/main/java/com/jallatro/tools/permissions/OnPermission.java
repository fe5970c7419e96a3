/*
 * Result callback for permission requests: the granted names with an all-granted flag, or the
 * denied names with a permanent-refusal flag.
 */
package com.jallatro.tools.permissions;

import java.util.List;

public interface OnPermission {
	/**
	 * @param granted 已授予的权限
	 * @param isAll   是否全部授予
	 */
	void hasPermission(List<String> granted, boolean isAll);

	/**
	 * @param denied 被拒绝的权限
	 * @param quick  是否被永久拒绝（系统不再询问）
	 */
	void noPermission(List<String> denied, boolean quick);
}
