/*
 * Renders a QR code bitmap with ZXing and can stamp two centred images on it. The encoder's bit
 * matrix is copied pixel by pixel into an ARGB array using the two given colours. addLogo then
 * draws the logo background and the logo onto successive copies.
 */
package com.jaldenor.common.tools;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Hashtable;

public class QRCodeUtil {
	/**
	 * 生成二维码
	 *
	 * @param content          二维码内容
	 * @param characterSet     字符集，空时用默认
	 * @param errorCorrection  容错级别 L/M/Q/H，空时用默认
	 * @param margin           空白边距，空时用默认
	 * @param colorBlack       码点颜色
	 * @param colorWhite       空白颜色
	 * @param backLogo         中间小图标的背景，可为 null
	 * @param logoPercent      小图标占二维码的比例
	 * @param logo             中间小图标，可为 null
	 * @return 失败时为 null
	 */
	public static Bitmap createQRCodeBitmap(String content, int width, int height, String characterSet,
			String errorCorrection, String margin, int colorBlack, int colorWhite, Bitmap backLogo,
			float logoPercent, Bitmap logo) {
		// Empty content or a non-positive size returns null before any encoding is attempted.
		if (PubUtils.isEmpty(content) || width <= 0 || height <= 0)
			return null;
		try {
			Hashtable<EncodeHintType, String> hints = new Hashtable<EncodeHintType, String>();
			if (!PubUtils.isEmpty(characterSet))
				hints.put(EncodeHintType.CHARACTER_SET, characterSet);
			if (!PubUtils.isEmpty(errorCorrection))
				hints.put(EncodeHintType.ERROR_CORRECTION, errorCorrection);
			if (!PubUtils.isEmpty(margin))
				hints.put(EncodeHintType.MARGIN, margin);
			BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
			// The array is row-major: pixel (x, y) sits at y * width + x, so for width 200 the
			// point (5, 2) lands at index 405.
			int[] pixels = new int[width * height];
			for (int y = 0; y < height; y++) {
				for (int x = 0; x < width; x++) {
					pixels[y * width + x] = matrix.get(x, y) ? colorBlack : colorWhite;
				}
			}
			Bitmap bitmap = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
			// The logo is drawn at 80 percent of the background's share. With logoPercent 0.2 on a
			// 200-pixel code, the background covers 40 pixels and the logo 32, both centred.
			return addLogo(addLogo(bitmap, backLogo, logoPercent), logo, logoPercent * 0.8F);
		} catch (WriterException e) {
			e.printStackTrace();
			return null;
		}
	}

	private static Bitmap addLogo(Bitmap src, Bitmap logo, float percent) {
		// A null image, or a percent outside the open range 0 to 1, returns the source bitmap
		// unchanged.
		if (logo == null || percent <= 0 || percent >= 1)
			return src;
		Bitmap bitmap = src.copy(Bitmap.Config.ARGB_8888, true);
		float w = src.getWidth() * percent, h = src.getHeight() * percent;
		float left = (src.getWidth() - w) / 2, top = (src.getHeight() - h) / 2;
		new Canvas(bitmap).drawBitmap(logo, null, new RectF(left, top, left + w, top + h), null);
		return bitmap;
	}
}
