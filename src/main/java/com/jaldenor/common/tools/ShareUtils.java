/*
 * Writes a bitmap to a PNG named with the current millisecond time in the app's external cache,
 * then opens Android's chooser to send that file as an image stream; any exception is only
 * printed.
 */
package com.jaldenor.common.tools;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;

public class ShareUtils {
	/**
	 * 用系统分享面板分享图片
	 */
	public static void shareImage(Activity activity, Bitmap bitmap) {
		try {
			File file = new File(activity.getExternalCacheDir(), "share_" + System.currentTimeMillis() + ".png");
			FileOutputStream out = new FileOutputStream(file);
			// PNG is lossless, so Android ignores the quality argument of 100.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
			Intent intent = new Intent(Intent.ACTION_SEND);
			intent.setType("image/*");
			intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
			activity.startActivity(Intent.createChooser(intent, "分享到"));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
