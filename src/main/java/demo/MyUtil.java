/*
 * Returns a filtered, rotated copy; turning a 100 by 50 image 90 degrees gives 50 by 100.
 */
package demo;

import android.graphics.Bitmap;
import android.graphics.Matrix;

public class MyUtil {
	/**
	 * 旋转图片，degrees 为正时顺时针
	 */
	public static Bitmap rotateBitmap(Bitmap bitmap, int degrees) {
		Matrix matrix = new Matrix();
		matrix.postRotate(degrees);
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
	}
}
