/*
 * Subclasses the WeChat entry activity from the shared SDK and only forwards onCreate to it.
 */
package com.jallatro.dinopets.wxapi;

import android.os.Bundle;

import com.jallatro.wx.wxapi.XoWXEntryActivity;

public class WXEntryActivity extends XoWXEntryActivity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
}
