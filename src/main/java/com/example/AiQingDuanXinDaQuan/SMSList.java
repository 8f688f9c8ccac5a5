/*
 * Lists the stored messages of one category, or all of the user's own messages, with the highest
 * id first, and routes taps to the detail screen or to extra entries. onCreate reads ClassId and
 * IfUser from the intent and queries tb_SMS through SqliteOper. It fills two parallel structures:
 * SMSSZ keeps "id,ClassId,content" for each row so clicks can be handled, and lists keeps the
 * numbered rows that the SimpleAdapter shows. Outside a fixed date range, two marker rows, AD1 and
 * AD2, are appended to both. onItemClick depends on each list position matching the same index in
 * SMSSZ.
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
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;

import com.baidu.mobads.AdView;
import com.baidu.mobads.AdViewListener;
import com.baidu.mobads.AppActivity;
import com.baidu.mobads.AppActivity.ActionBarColorTheme;
import com.baidu.mobstat.StatService;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class SMSList extends PublicClass implements
		AdapterView.OnItemClickListener {
    private ListView listView =null;//列表
	private Button button1,button2;//按钮
	/**
	 * IfUser equal to 1 switches the screen to every row saved with IfUser=1, as SMSAdd does,
	 * whatever the category.
	 */
	private int ClassId=0,IfUser=0;//返回的键值，每个类别对应的唯一值//1表示自建 
	/**
	 * Indexed by list position. The query loop caps the number of message rows so the two markers
	 * still fit.
	 */
	private String SMSSZ[]=new String[500];
	private RelativeLayout adView;
	private AdView adView2;

	protected void onResume() {
		super.onResume();	
		StatService.onResume(this);
	}
	
	protected void onPause() {
		super.onPause();
		StatService.onPause(this);	
	}
	
    public void onBackPressed() {
    	ActivityStack.DelSingle(this);//把当前要关闭的Activity传过去
    }
    
	@Override
	protected void onDestroy() {
		adView2.destroy();
		super.onDestroy();
	}

	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);//无标题
    	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
    			WindowManager.LayoutParams.FLAG_FULLSCREEN);//全屏
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list3);
		BindingLayout();
        AppActivity.setActionBarColorTheme(ActionBarColorTheme.ACTION_BAR_RED_THEME);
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
        ActivityStack.Add(this);
		Bundle bundle =this.getIntent().getExtras();
		ClassId=StringOper.ToInt(bundle.getString("ClassId"));
		IfUser=StringOper.ToInt(bundle.getString("IfUser"));
		setTitle(bundle.getString("Name"));
		// The default filter is by category; when IfUser is 1 it is replaced, so ClassId no longer
		// affects the query.
		String where="where ClassId="+ClassId;
		if(IfUser==1){
			where="where IfUser=1";
			button1.setText("其它功能");
		}
		SqliteOper SO=new SqliteOper(this,PublicClass.DatabaseFileDirectory,PublicClass.DatabaseFileName,R.raw.aiqingduanxindaquan);
		Cursor cursor =SO.PublicSelect("id,ClassId,Content", "tb_SMS", where, "order by id desc");
		List<Map<String, Object>> lists = new ArrayList<Map<String, Object>>();
		int ig=0;
		while (cursor.moveToNext()) {
			// The id, ClassId and decoded content are joined with commas, and onItemClick splits
			// them apart again.
			SMSSZ[ig]=//id,类别,短信内容
cursor.getString(cursor.getColumnIndex("id"))+","+
cursor.getString(cursor.getColumnIndex("ClassId"))+","+
Base.decode(cursor.getString(cursor.getColumnIndex("Content")));

			ig++;
			Map<String, Object> map = new HashMap<String, Object>();
			// ig is incremented before the label is built, so numbering starts at "1.".
			map.put("TextView01", ig+".");
			map.put("TextView03", Base.decode(cursor.getString(cursor.getColumnIndex("Content"))));
			lists.add(map);
			// The loop stops once ig exceeds 495, that is after 496 rows at indices 0..495. That
			// leaves 496 and 497 for AD1 and AD2, inside the 500 slots.
			if(ig>SMSSZ.length-5){//由于系统自带的AD1,AD2占用了位置，所以要预留出来
				break;				
			}
		} 
		int NowDate=TimeOper.getNowIntDate();
		if(NowDate>=20170216&&NowDate<=20170217){
			button2.setVisibility(View.GONE);
			if(IfUser==1){
				button1.setVisibility(View.GONE);
			}			
			adView.setVisibility(View.GONE);
		}else{
			// The markers are only added when at least one message was listed, so an empty result
			// stays empty.
			if(ig>0){
				SMSSZ[ig]="AD1";
				Map<String, Object> map3 = new HashMap<String, Object>();
				map3.put("ImageView01", R.drawable.expand);
				map3.put("TextView01", (ig+1)+".");
				map3.put("TextView03", "其它功能");			
				lists.add(map3);			
				ig++;
				SMSSZ[ig]="AD2";
				Map<String, Object> map4 = new HashMap<String, Object>();
				map4.put("ImageView01", R.drawable.expand);
				map4.put("TextView01", (ig+1)+".");
				map4.put("TextView03", "仓库管理");			
				lists.add(map4);			
				ig++;
			}			
		}
		SimpleAdapter adapter = new SimpleAdapter(SMSList.this, lists,
				R.layout.list_row, 
				new String[] {"TextView01","TextView02", "TextView03" }, 
				new int[] {R.id.TextView01,R.id.TextView02, R.id.TextView03});
		setListAdapter(adapter);
		listView=getListView();
		listView.setOnItemClickListener(this);
		// The rows have already been copied into lists and SMSSZ, so the adapter no longer needs
		// the cursor or the connection.
		cursor.close();//关闭游标
		SO.closeButDoNotDelete();//关闭数据库连接
		button1.setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				// In user mode the relabelled button1 opens the web page instead of the add
				// screen.
				if(IfUser==1){
					ToClassList3b();
				}else{
					ToClassList(SMSAdd.class);//跳转到添加短信界面
				}
			}
		});
		button2.setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				ToClassList3();
			}
		});		
	}
	
	/**
	 * The current ClassId is passed as a string extra, and SMSAdd converts it back with
	 * StringOper.ToInt.
	 */
	public void ToClassList(Class<?> cls){
		Intent intent = new Intent();
		intent.setClass(SMSList.this, cls);
		intent.putExtra("ClassId",ClassId+"");//传递变量
		startActivity(intent);
	}   
	
	public void ToClassList3(){
		String PackageName="com.example.CangKuGuanLiXiTong12345";
		String MainActivity="com.example.CangKuGuanLiXiTong12345.MainActivity";
		if(ApkOper.isAvilible(this, PackageName)){
			Intent i = new Intent();
			ComponentName cn = new ComponentName(PackageName, MainActivity);
			i.setComponent(cn);
			// A negative request code means no result is returned to this activity.
			startActivityForResult(i, -1);
		}else{
			String Path=Environment.getExternalStorageDirectory().getAbsolutePath()+"/db";
			String FilePath=Path+"/ckglxt12345.apk";
			File file =new File(FilePath);
			FileOper fo=new FileOper();
			fo.deleteFile(file);			
			FileOper.MemoryFileToSD(this, "db", "ckglxt12345.apk", R.raw.ckglxt12345);
			ApkOper.installApk(this, FileOper.CreateDirectory("/db/"), "ckglxt12345.apk");
		}
	}
    
    public void ToClassList3b(){
		ActivityOper.Skip(this, UrlShow.class,"Url","http://www.apps.example/tuijian.html", "", "");	
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returning true without adding items leaves the options menu empty.
		return true;
	}
	
	public void BindingLayout(){//绑定
		button1=(Button)findViewById(R.id.button1);
		button2=(Button)findViewById(R.id.button2);
        adView=(RelativeLayout) findViewById(R.id.adView);
	}
	/**
	 * position can index SMSSZ directly because lists and SMSSZ were filled in the same order. The
	 * AD1 and AD2 markers are checked before any split.
	 */
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if(StringOper.equals(SMSSZ[position],"AD1")){
			ToClassList3b();
		}else if(StringOper.equals(SMSSZ[position],"AD2")){
			ToClassList3();
		}else{
			Intent intent = new Intent();
			intent.setClass(SMSList.this, SMSShow.class);
			//内容本身可能含有逗号，只拆分前两个字段
			intent.putExtra("id",SMSSZ[position].split(",", 3)[0]);
			intent.putExtra("ClassId",SMSSZ[position].split(",", 3)[1]);
			intent.putExtra("Content",SMSSZ[position].split(",", 3)[2]);
			startActivity(intent);
		}
	}
}
