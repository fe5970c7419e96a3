package com.jallatro.tools.update;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.jaldenor.common.listener.UpateGameListener;
import com.jaldenor.common.tools.PubUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;

/**
 * 游戏更新：询问用户，下载 APK，再打开系统安装器
 */
public class SoftUpdate {
	private Activity activity;

	public SoftUpdate(Activity activity) {
		this.activity = activity;
	}

	/**
	 * @param isMust 强制更新时没有"以后再说"
	 */
	public void checkUpdate(final String url, boolean isMust, final UpateGameListener listener) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle("发现新版本")
				.setMessage("是否下载并安装新版本？").setCancelable(false)
				.setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						download(url, listener);
					}
				});
		// Without this button a forced update cannot be dismissed at all, because the dialog is
		// also non-cancelable.
		if (!isMust)
			builder.setNegativeButton("以后再说", null);
		builder.show();
	}

	private void download(final String url, final UpateGameListener listener) {
		PubUtils.progressDialog = ProgressDialog.show(activity, null, "正在下载新版本…");
		new Thread(new Runnable() {
			@Override
			public void run() {
				// The fixed file name means each download overwrites the previous one.
				final File apk = new File(activity.getExternalCacheDir(), "update.apk");
				try {
					InputStream in = new URL(url).openStream();
					FileOutputStream out = new FileOutputStream(apk);
					byte[] buf = new byte[8192];
					// read returns -1 at end of stream, so stopping on any value that is not
					// positive ends the copy there.
					for (int n; (n = in.read(buf)) > 0;)
						out.write(buf, 0, n);
					out.close();
					in.close();
				} catch (Exception e) {
					e.printStackTrace();
					finish(null, listener);
					return;
				}
				finish(apk, listener);
			}
		}).start();
	}

	private void finish(final File apk, final UpateGameListener listener) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				PubUtils.closeProgressDialog();
				if (apk == null) {
					listener.onFailer();
					return;
				}
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				activity.startActivity(intent);
			}
		});
	}
}
