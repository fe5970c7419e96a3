/*
 * Composes two bitmaps on a new ARGB canvas sized to the background, leaving both inputs
 * unchanged. A null foreground gives a plain copy of the background.
 */
package com.jaldenor.common.tools;

import android.graphics.Bitmap;
import android.graphics.Canvas;

public class UIUtils {
	/**
	 * 把前景图画到背景图的 (left, top) 处，返回与背景同大小的新图
	 */
	public static Bitmap toConformBitmap(Bitmap background, Bitmap foreground, int left, int top) {
		Bitmap newbmp = Bitmap.createBitmap(background.getWidth(), background.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas cv = new Canvas(newbmp);
		cv.drawBitmap(background, 0, 0, null);
		if (foreground != null)
			cv.drawBitmap(foreground, left, top, null);
		return newbmp;
	}
}
