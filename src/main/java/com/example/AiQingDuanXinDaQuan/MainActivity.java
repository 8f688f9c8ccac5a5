/*
 * Home screen activity. On create it goes fullscreen, binds four buttons and an ad container, and
 * places an AdView in that container. It then shows a welcome message, creates a shortcut, copies
 * a raw resource to storage and registers itself with ActivityStack. The buttons lead to the
 * category list, the SMS list, the ckglxt12345 package (launched if installed, otherwise written
 * out and installed) and a web page in UrlShow. Every resume runs UpdateVersion, which uses
 * preferences so the text download runs at most once per clock hour and the update prompt at most
 * once per minute value. Back opens a custom dialog instead of leaving.
 */
package com.example.AiQingDuanXinDaQuan;

import android.Wei.ActivityOper;
import android.Wei.ActivityStack;
import android.Wei.ApkOper;
import android.Wei.FileOper;
import android.Wei.MessageOper;
import android.Wei.NetworkOper;
import android.Wei.PreferencesOper;
import android.Wei.SqliteOper;
import android.Wei.StringOper;
import android.Wei.TimeOper;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Environment;
import android.text.format.Time;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.baidu.mobads.AdView;
import com.baidu.mobads.AdViewListener;
import com.baidu.mobads.AppActivity;
import com.baidu.mobstat.StatService;

import java.io.File;

import org.json.JSONObject;

/**
 * Extends PublicClass2 so the login helpers are available. The view fields below are null until
 * onCreate calls BindingLayout.
 */
public class MainActivity extends PublicClass2 {

	// 百度广告 Start
	private AdView adView2;
	// 百度广告 End

	private Button Button01;
	private Button Button02;
	private Button Button03;
	private Button Button04;
	private RelativeLayout adView;

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, not only on first launch. UpdateVersion's own hour and minute
		// checks keep repeat resumes from downloading or prompting again.
		UpdateVersion();// 版本更新
		StatService.onResume(this);// 统计用户停留时间
	}

	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPause(this);// 统计用户停留时间

	}

	@Override
	public void onBackPressed() {
		ShowAlertDialog();
	}

	/**
	 * adView2 is assigned only in onCreate, so this relies on onCreate having reached that point.
	 */
	@Override
	protected void onDestroy() {
		// 销毁ad
		adView2.destroy();
		super.onDestroy();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before any content is set, so these calls come before
		// setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);// 去掉标题栏
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, // 去掉信息栏
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_activity);
		// Must follow setContentView, because findViewById searches the inflated layout; adView is
		// used a few lines below.
		BindingLayout();
		// 设置 actionbar 颜色主题
		AppActivity
				.setActionBarColorTheme(AppActivity.ActionBarColorTheme.ACTION_BAR_RED_THEME);

		// 百度广告 Start
		adView2 = new AdView(this, PublicClass.adPlaceId);
		// Every callback only logs with an empty tag, and clicks are ignored, so the listener
		// never affects screen flow.
		adView2.setListener(new AdViewListener() {

			@Override
			public void onAdSwitch() {
				Log.w("", "onAdSwitch");
			}

			@Override
			public void onAdShow(JSONObject info) {
				Log.w("", "onAdShow " + info.toString());
			}

			@Override
			public void onAdReady(AdView adView) {
				Log.w("", "onAdReady " + adView);
			}

			@Override
			public void onAdFailed(String reason) {
				Log.w("", "onAdFailed " + reason);
			}

			@Override
			public void onAdClick(JSONObject info) {
			}

			@Override
			public void onAdClose(JSONObject info) {
				Log.w("", "onAdClose");
			}
		});

		// The AdView only appears once it is added to the RelativeLayout from main_activity.
		adView.addView(adView2);
		// 百度广告 End

		// 广告语
		String Words = MessageOper.WelcomeSpeech();
		MessageOper.LocatableMessage(this, Words, 0, 200, 1);

		// 建立快捷方式
		FileOper.CreateShortcut(this, R.string.app_name, R.drawable.ic_launcher,
				MainActivity.class);

		// 拷贝文件
		FileOper.MemoryFileToSD(this, "", "网址大全.apk", R.raw.ckglxt12345);

		// The exit button in ShowAlertDialog later passes this activity to
		// ActivityStack.DelSingle.
		ActivityStack.Add(this);
		int NowDate = TimeOper.getNowIntDate();
		// 广告特殊日期
		if (NowDate >= 20170216 && NowDate <= 20170217) {
			// Inside a fixed range of integer dates, the ad and the two promotion buttons are
			// hidden; the category and SMS buttons stay usable.
			adView.setVisibility(View.INVISIBLE);

			Button03.setVisibility(View.INVISIBLE);
			Button04.setVisibility(View.INVISIBLE);
		}

		Button01.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// No extras are attached, so MainList's getExtras() is null and its caught
				// exception sets Parent to 0, the top level.
				ToClassList(MainList.class);
			}
		});
		Button02.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ToClassList2(SMSList.class);
			}
		});
		Button03.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ToClassList3();
			}
		});
		Button04.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ToClassList3b();
			}
		});

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The result of the superclass call is ignored, and the menu always reports the event as
		// handled.
		super.onOptionsItemSelected(item);
		switch (item.getItemId()) {
		case R.id.Options1:
			ToClassList3();
			break;
		case R.id.Options2:
			ToClassList3b();
			break;
		}
		return true;
	}

	/**
	 * Only looks views up, so it is valid only after setContentView.
	 */
	public void BindingLayout() {
		this.Button01 = (Button) findViewById(R.id.Button01);
		this.Button02 = (Button) findViewById(R.id.Button02);
		this.Button03 = (Button) findViewById(R.id.Button03);
		this.Button04 = (Button) findViewById(R.id.Button04);
		// 百度广告 Start
		this.adView = (RelativeLayout) findViewById(R.id.adView);
		// 百度广告 End
	}
	
	/**
	 * A plain explicit intent with no extras.
	 */
	public void ToClassList(Class<?> cls)
	{
		Intent intent = new Intent();
		intent.setClass(this, cls);
		this.startActivity(intent);
	}

	/**
	 * Counts tb_SMS rows with IfUser=1 by stepping through the cursor. If at least one exists it
	 * opens cls, otherwise it falls back to MainList; both paths pass IfUser="1". For example,
	 * zero marked rows sends the user to MainList.
	 */
	public void ToClassList2(Class<?> cls) {
		SqliteOper SO = new SqliteOper(this, PublicClass.DatabaseFileDirectory,
				PublicClass.DatabaseFileName, R.raw.aiqingduanxindaquan);
		Cursor cursor = SO.PublicSelect("id", "tb_SMS", "where IfUser=1", "");
		int i = 0;
		while (cursor.moveToNext()) {
			i++;
		}
		cursor.close();
		// The cursor is closed before the helper that produced it.
		SO.closeButDoNotDelete();
		Intent intent = new Intent();
		if (i > 0)
			intent.setClass(this, cls);
		else
			intent.setClass(this, MainList.class);
		intent.putExtra("IfUser", "1");
		startActivity(intent);
	}

	/**
	 * If the package is installed, its MainActivity is started by explicit component. Otherwise
	 * any earlier /db/ckglxt12345.apk on external storage is removed, the raw resource is written
	 * there again, and installApk is called on that path.
	 */
	public void ToClassList3() {
		String PackageName = "com.example.CangKuGuanLiXiTong12345";
		String MainActivity = "com.example.CangKuGuanLiXiTong12345.MainActivity";

		if (ApkOper.isAvilible(this, PackageName)) {
			Intent i = new Intent();
			ComponentName cn = new ComponentName(PackageName, MainActivity);
			i.setComponent(cn);
			// A negative request code makes startActivityForResult behave like startActivity, so
			// no result is delivered back.
			startActivityForResult(i, -1);
		} else {
			// 删除之前的文件
			String Path = Environment.getExternalStorageDirectory()
					.getAbsolutePath() + "/db";
			String FilePath = Path + "/ckglxt12345.apk";
			File file = new File(FilePath);
			FileOper fo = new FileOper();
			fo.deleteFile(file);
			// 拷贝文件
			FileOper.MemoryFileToSD(this, "db", "ckglxt12345.apk",
					R.raw.ckglxt12345);
			ApkOper.installApk(this, FileOper.CreateDirectory("/db/"),
					"ckglxt12345.apk");
		}
	}

	/**
	 * Opens UrlShow with the recommendation page under the "Url" extra; the two empty strings are
	 * passed through to ActivityOper.Skip unchanged.
	 */
	public void ToClassList3b() {
		ActivityOper.Skip(
				this,
				UrlShow.class,
				"Url",
				"http://www.recommend.example/tuijian.html",
				"",
				"");
	}

	/**
	 * 版本更新
	 */
	protected void UpdateVersion() {
		// Every exception is swallowed, so a failed network test, file read or dialog leaves the
		// screen unchanged without any message.
		try {
			if (NetworkOper.NetworkTest(this) != 0) {
				Time t = new Time();
				t.setToNow(); // 取得系统时间。
				String hour = t.hour + ""; // 0-23 几点。
				String Minute = t.minute + ""; // 几分。
				// The default "9999" can never equal an hour from 0 to 23, so the first run always
				// downloads. If "14" is stored, nothing happens until the hour becomes 15; at that
				// point it downloads and stores "15". Because only the hour is kept, the same hour
				// on a later day is also skipped.
				String LastDownloadTime = PreferencesOper.GetPreferences(
						MainActivity.this, "AiQingDuanXinDaQuanLastDownloadTime", "9999");
				UpdateManager mUpdateManager = new UpdateManager(
						MainActivity.this);
				// 下载所需文本
				if (StringOper.ToInt(LastDownloadTime) != StringOper.ToInt(hour))
				{
					mUpdateManager.downloadTxt();
					PreferencesOper.SetPreferences(MainActivity.this,
							"AiQingDuanXinDaQuanLastDownloadTime", hour);
				}
				// The latest version is read from versionCode.txt on external storage and compared
				// with UpdateManager.versionCode. A value of 0 (nothing parsed) never triggers a
				// prompt.
				double versionCode = StringOper.ToDouble(FileOper
						.dealFile(Environment.getExternalStorageDirectory()
								.getPath()
								+ "/AiQingDuanXinDaQuan/versionCode.txt"));// 最新版本
				if (versionCode != 0 && versionCode > UpdateManager.versionCode)// 有新版本
				{
					// With the default "0", a first check that happens at minute 0 skips the
					// prompt; any other minute shows it and stores that minute.
					String LastPromptTime = PreferencesOper.GetPreferences(
							MainActivity.this, "AiQingDuanXinDaQuanLastPromptTime", "0");
					if (StringOper.ToInt(LastPromptTime) != StringOper
							.ToInt(Minute))
					{
						mUpdateManager.checkUpdateInfo();
						PreferencesOper.SetPreferences(MainActivity.this,
								"AiQingDuanXinDaQuanLastPromptTime", Minute);
					}
				}
			}
		} catch (Exception e) {
		}
	}

	/**
	 * show() is called before the dialog window's content is replaced, and the buttons are looked
	 * up in that window rather than in the activity. Only Button01 closes the dialog. Buttons 03
	 * and 04 run the promotions and leave the dialog open.
	 */
	private void ShowAlertDialog() {
		// 得到lDialog对象，并绑定xml文件
		final AlertDialog AlertDialog1 = new AlertDialog.Builder(MainActivity.this).create();
		AlertDialog1.show();
		final Window window1 = AlertDialog1.getWindow();
		window1.setContentView(R.layout.alert_dialog);
		Button Button01 = (Button) window1.findViewById(R.id.Button01);
		Button01.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AlertDialog1.cancel();
			}
		});
		Button Button02 = (Button) window1.findViewById(R.id.Button02);
		Button02.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ActivityStack.DelSingle(MainActivity.this);
			}
		});
		Button Button03 = (Button) window1.findViewById(R.id.Button03);
		Button03.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ToClassList3();
			}
		});
		Button Button04 = (Button) window1.findViewById(R.id.Button04);
		Button04.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ToClassList3b();
			}
		});
	}

}
