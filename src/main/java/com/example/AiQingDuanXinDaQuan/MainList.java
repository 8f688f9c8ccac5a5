/*
 * Category list screen. It reads Parent from the intent (0 if absent) and lists the tb_Class rows
 * under it, with names passed through Base.decode. Unless the date window applies, two promotion
 * rows are added at the end. ClassSZ maps each list position to an "id,name,parent" string or to
 * an AD1/AD2 marker. onItemClick uses that entry to open another MainList one level deeper, open
 * SMSList for a category with no children, or run a promotion. Below the top level, the title is
 * set to the parent category's name.
 */
package com.example.AiQingDuanXinDaQuan;

import android.Wei.ActivityOper;
import android.Wei.ActivityStack;
import android.Wei.ApkOper;
import android.Wei.Base;
import android.Wei.FileOper;
import android.Wei.SqliteOper;
import android.Wei.StringOper;
import android.Wei.TimeOper;
import android.content.ComponentName;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;

import com.baidu.mobads.AdView;
import com.baidu.mobads.AdViewListener;
import com.baidu.mobads.AppActivity;
import com.baidu.mobstat.StatService;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Extends PublicClass, a ListActivity, which supplies setListAdapter and getListView.
 */
public class MainList extends PublicClass implements AdapterView.OnItemClickListener{
	
	// 百度广告 Start
	private AdView adView2;
	private RelativeLayout adView;
	// 百度广告 End

	private ListView listView = null;
	/**
	 * Id of the category whose children are shown; 0 means the top level.
	 */
	private int Parent = 0;
	/**
	 * Parallel to the adapter rows: index i describes list position i.
	 */
	private String [] ClassSZ = new String[100];

	@Override
	protected void onResume() {
		super.onResume();
		StatService.onResume(this);// 统计用户停留时间
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPause(this);// 统计用户停留时间
	}

	@Override
	public void onBackPressed() {
		// Back goes through ActivityStack.DelSingle instead of the default finish.
		ActivityStack.DelSingle(this);
	}

	@Override
	protected void onDestroy() {
		// 销毁ad
		adView2.destroy();
		super.onDestroy();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);// 去掉标题栏
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, // 去掉信息栏
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		super.onCreate(savedInstanceState);
		// 随机选用两种布局之一
		int LayoutNum = (int) (Math.random() * 2 + 1);
		if (LayoutNum == 1)
		{
			setContentView(R.layout.list1);
		} else {
			setContentView(R.layout.list1b);
		}
		BindingLayout();
		// 设置 actionbar 颜色主题
		AppActivity
				.setActionBarColorTheme(AppActivity.ActionBarColorTheme.ACTION_BAR_RED_THEME);

		// 百度广告 Start
		adView2 = new AdView(this, adPlaceId);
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
		adView.addView(adView2);
		// 百度广告 End

		ActivityStack.Add(this);
		Bundle extras = getIntent().getExtras();
		try {
			// getExtras() is null when the intent carries no extras, as from MainActivity's first
			// button. The resulting exception lands in the catch, which sets Parent to 0.
			this.Parent = StringOper.ToInt(extras.getString("Parent"));
		} catch (Exception e) {
			this.Parent = 0;
		}
		SqliteOper SO = new SqliteOper(this, PublicClass.DatabaseFileDirectory,
				PublicClass.DatabaseFileName, R.raw.aiqingduanxindaquan);
		// Children are ordered by ascending id, so list positions follow id order.
		Cursor cursor = SO.PublicSelect("id,Name,Parent", "tb_Class", "where Parent="
				+ this.Parent, " order by id asc");
		List<Map<String, Object>> listItem = new ArrayList<Map<String, Object>>();
		int ig = 0;
		while (cursor.moveToNext()) {
			ClassSZ[ig] = cursor.getString(cursor.getColumnIndex("id")) + ","
					+ Base.decode(cursor.getString(cursor.getColumnIndex("Name"))) + "," + cursor.getString(cursor.getColumnIndex("Parent"));
			ig++;
			Map<String, Object> map = new HashMap<String, Object>();
			// ig has already been incremented, so numbering is 1-based: the first row shows "1.".
			map.put("TextView01", ig + ".");
			map.put("TextView03",
					Base.decode(cursor.getString(cursor.getColumnIndex("Name"))));
			listItem.add(map);
		}
		int NowDate = TimeOper.getNowIntDate();
		// 广告特殊日期
		if (NowDate >= 20170216 && NowDate <= 20170217) {
			adView.setVisibility(View.GONE);
		} else {
			// Promotion rows are added only when at least one category exists. With ig = 3, AD1
			// goes to index 3 labelled "4." and AD2 to index 4 labelled "5.".
			if (ig > 0)// 有分类时在列表末尾追加两个推广项
			{
				// 第一个广告位
				ClassSZ[ig] = "AD1";
				Map<String, Object> map3 = new HashMap<String, Object>();
				map3.put("ImageView01", R.drawable.expand);
				map3.put("TextView01", ig + 1 + ".");
				map3.put("TextView03", "其它功能");
				listItem.add(map3);
				ig++;
				// 第二个广告位
				ClassSZ[ig] = "AD2";
				Map<String, Object> map2 = new HashMap<String, Object>();
				map2.put("ImageView01", R.drawable.expand);
				map2.put("TextView01", ig + 1 + ".");
				map2.put("TextView03", "库存管理");
				listItem.add(map2);
			}
		}
		SimpleAdapter adapter = new SimpleAdapter(this,
				listItem, R.layout.activity_main_list_row, new String[] {
						"TextView01", "TextView02", "TextView03" },
				new int[] { R.id.TextView01, R.id.TextView02, R.id.TextView03 });
		setListAdapter(adapter);
		this.listView = getListView();
		listView.setOnItemClickListener(this);
		// Below the top level, the parent's own row supplies the title. If several rows matched,
		// the last one would win. The first cursor is closed before the variable is reused.
		if (this.Parent != 0) {
			cursor.close();
			cursor = SO.PublicSelect("Name", "tb_Class", "where id="
					+ this.Parent, " order by id asc");
			while (cursor.moveToNext())
				setTitle(Base.decode(cursor.getString(cursor.getColumnIndex("Name"))));
		}
		// Runs on both paths, closing whichever cursor is current.
		cursor.close();
		SO.closeButDoNotDelete();
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}
    
	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id){
		// Position indexes ClassSZ directly, because rows and entries were added in the same
		// order.
		if (StringOper.equals(ClassSZ[position], "AD1"))
		{
			ToClassList3b();
		} else if (StringOper.equals(ClassSZ[position], "AD2")) {
			ToClassList3();
		} else {
			Intent intent = new Intent();
			SqliteOper SO = new SqliteOper(this, PublicClass.DatabaseFileDirectory,
					PublicClass.DatabaseFileName, R.raw.aiqingduanxindaquan);
			// Any child row means the clicked category has subcategories, so it opens another
			// MainList with Parent set to its id. No rows means SMSList, which receives the id as
			// ClassId and the decoded name.
			Cursor cursor = SO.PublicSelect("Name", "tb_Class", "where Parent="
					+ ClassSZ[position].split(",")[0], " order by id asc");
			if (cursor.moveToNext())
			{
				intent.setClass(this, MainList.class);// 还可以分类
				intent.putExtra("Parent", ClassSZ[position].split(",")[0]);
			} else {
				intent.setClass(this, SMSList.class);// 直接显示内容
				intent.putExtra("ClassId", ClassSZ[position].split(",")[0]);
				intent.putExtra("Name", ClassSZ[position].split(",")[1]);
			}
			cursor.close();
			SO.closeButDoNotDelete();
			startActivity(intent);
		}
	}
	
	public void BindingLayout() {
		// 百度广告 Start
		this.adView = (RelativeLayout) findViewById(R.id.adView);
		// 百度广告 End
	}
	
	// 递归删除文件
	public void deleteFile(File file) {
		// Depth-first: a directory's children are removed before the directory itself. A path that
		// does not exist is left alone.
		if (file.exists()) {
			if (file.isFile()) {
				file.delete();

			} else if (file.isDirectory()) {
				File files[] = file.listFiles();
				for (int i = 0; i < files.length; i++) {
					deleteFile(files[i]);
				}

			}

			file.delete();
		}

	}

	/**
	 * Same launch-or-install flow as MainActivity.ToClassList3.
	 */
	public void ToClassList3() {
		String PackageName = "com.example.CangKuGuanLiXiTong12345";
		String MainActivity = "com.example.CangKuGuanLiXiTong12345.MainActivity";
		
		if (ApkOper.isAvilible(this, PackageName)) {
			Intent i = new Intent();
			ComponentName cn = new ComponentName(PackageName, MainActivity);
			i.setComponent(cn);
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
	 * Same UrlShow jump as MainActivity.ToClassList3b.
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

}
