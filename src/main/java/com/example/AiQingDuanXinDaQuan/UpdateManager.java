/*
 * Checks an update server for a newer build of the app, then downloads and installs it.
 * downloadTxt fetches versionCode.txt on a background thread into the save folder on external
 * storage, and nothing in this class reads that number back. checkUpdateInfo asks the user, and on
 * consent showDownloadDialog downloads the APK on a worker thread that fills a progress bar. It
 * then posts to the main looper to close the dialog, and it hands the file to the system installer
 * only when the download succeeded. Server is read once, in the constructor, so a later change to
 * the UpdateServer preference needs a new instance.
 */
package com.example.AiQingDuanXinDaQuan;

import android.Wei.ApkOper;
import android.Wei.FileOper;
import android.Wei.PreferencesOper;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

public class UpdateManager {
	// 更新服务器地址，设置项 UpdateServer 可改指它处
	public static final String DefaultServer = "http://www.apps.example/AiQingDuanXinDaQuan/";
	// 版本号文件与新版安装包保存的目录
	private static final String SaveDirectory = "/AiQingDuanXinDaQuan/";
	private static final String ApkName = "AiQingDuanXinDaQuan.apk";
	// 已安装的版本号
	public static int versionCode = 0;

	private Context mContext;
	private String Server;
	/**
	 * Bound to the main looper whichever thread builds the manager, so the posted step that
	 * dismisses the dialog and starts the installer runs on the UI thread.
	 */
	private Handler mHandler = new Handler(Looper.getMainLooper());

	public UpdateManager(Context context) {
		mContext = context;
		Server = PreferencesOper.GetPreferences(context, "UpdateServer", DefaultServer);
		try {
			versionCode = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
		}
	}

	/**
	 * 后台下载最新版本号文件
	 */
	public void downloadTxt() {
		new Thread() {
			public void run() {
				// A null progress bar means no progress updates, and the boolean result is
				// dropped, so a failure here only leaves a log line.
				download("versionCode.txt", null);
			}
		}.start();
	}

	/**
	 * 询问用户是否现在更新
	 */
	public void checkUpdateInfo() {
		new AlertDialog.Builder(mContext).setTitle("软件版本更新")
				.setMessage("有最新的软件包，是否现在更新？")
				.setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						showDownloadDialog();
					}
				}).setNegativeButton("以后再说", null).show();
	}

	// 显示下载进度，下载完成后安装
	private void showDownloadDialog() {
		View view = LayoutInflater.from(mContext).inflate(R.layout.progress, null);
		final ProgressBar mProgress = (ProgressBar) view.findViewById(R.id.progress);
		final AlertDialog downloadDialog = new AlertDialog.Builder(mContext)
				.setTitle("正在下载新版本").setView(view).show();
		new Thread() {
			public void run() {
				// Runs on the worker thread; the flag is final so the posted Runnable can read it.
				final boolean downloaded = download(ApkName, mProgress);
				mHandler.post(new Runnable() {
					public void run() {
						// The dialog is closed whether or not the download worked; the installer
						// starts only when it did.
						downloadDialog.dismiss();
						if (downloaded)
							ApkOper.installApk(mContext, FileOper.CreateDirectory(SaveDirectory), ApkName);
					}
				});
			}
		}.start();
	}

	// 从服务器下载 fileName 到外部存储，返回是否成功
	private boolean download(String fileName, ProgressBar progress) {
		try {
			URLConnection connection = new URL(Server + fileName).openConnection();
			// getContentLength gives -1 when the server sends no length, and the check in the loop
			// then leaves the bar untouched.
			int length = connection.getContentLength();
			// For an HTTP error status such as 404, getInputStream throws, so the catch below
			// returns false.
			InputStream in = connection.getInputStream();
			// Writes into the same folder that the installer step later reads from, replacing any
			// earlier file of that name.
			OutputStream out = new FileOutputStream(
					new File(FileOper.CreateDirectory(SaveDirectory), fileName));
			try {
				byte[] buffer = new byte[8192];
				int count = 0;
				// read returns -1 at end of stream, which ends the loop.
				for (int n; (n = in.read(buffer)) > 0;) {
					out.write(buffer, 0, n);
					count += n;
					// Example: after 4096 of 8192 bytes, 4096 * 100 / 8192 gives 50. The 100L
					// makes the product a long, so large files don't overflow int.
					if (progress != null && length > 0)
						progress.setProgress((int) (count * 100L / length));
				}
			} finally {
				in.close();
				out.close();
			}
			// Reached only after the whole body was copied and both streams closed; any exception
			// along the way leads to false instead.
			return true;
		} catch (Exception e) {
			Log.w("UpdateManager", "download " + fileName, e);
			return false;
		}
	}
}
