/*
 * Shows one stored SMS text in an editable field and writes edits back to the tb_SMS table.
 * onCreate reads id, ClassId and Content from the launching intent, keeps a copy of Content so
 * Update can tell whether the user changed it, binds the views, places an ad view in the layout's
 * container and registers the activity with ActivityStack. The buttons either save, save and open
 * the messaging composer, move to SMSAdd, launch or install a bundled app, or open UrlShow.
 * Leaving through the back key or the SMSAdd button removes the activity from ActivityStack again.
 */
package com.example.AiQingDuanXinDaQuan;

import android.Wei.ActivityOper;
import android.Wei.ActivityStack;
import android.Wei.ApkOper;
import android.Wei.Base;
import android.Wei.FileOper;
import android.Wei.MessageOper;
import android.Wei.SqliteOper;
import android.Wei.StringOper;
import android.Wei.TimeOper;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.baidu.mobads.AdView;
import com.baidu.mobads.AdViewListener;
import com.baidu.mobads.AppActivity;
import com.baidu.mobads.AppActivity.ActionBarColorTheme;
import com.baidu.mobstat.StatService;

import java.io.File;

import org.json.JSONObject;

//主类
public class SMSShow extends PublicClass2 
{
	//全局变量
	private int id=0;
	/**
	 * Forwarded unchanged to SMSAdd by ToClassList.
	 */
	private int ClassId=0;
	private String Content="";

	//控件
	private EditText ContentET;
	private Button button1,Button01,Button02,Button03,Button04;
	/**
	 * The text as received, before any edit; Update compares the field against it.
	 */
	private String OriginalContent;
	private RelativeLayout adView;
	
    @Override
    /**百度统计代码*/  
    protected void onResume()
    {  
        super.onResume();
        StatService.onResume(this);
    }
     @Override  
     /**百度统计代码*/  
     protected void onPause()
     {  
         super.onPause();
         StatService.onPause(this);
     }

	/**
	 * 从Activity栈中删除当前Activity
	 */
	public void onBackPressed()
	{
		// super.onBackPressed is not called, so closing this screen is left entirely to
		// ActivityStack.DelSingle.
		ActivityStack.DelSingle(this);
	}
	
	 
	private AdView adView2;

	@Override
	protected void onDestroy() {

		// adView2 is created in onCreate, so this relies on onCreate having run.
		adView2.destroy();
		super.onDestroy();
	}
	/**
	 * 主函数
	 */
     protected void onCreate(Bundle savedInstanceState) 
     {
    	
         //隐藏系统上方的那条长横杠
 		requestWindowFeature(Window.FEATURE_NO_TITLE);
 		// Window features must be requested before setContentView, so these calls come ahead of
 		// it.
 		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
 				WindowManager.LayoutParams.FLAG_FULLSCREEN);
 		
         super.onCreate(savedInstanceState);
         setContentView(R.layout.sms_show);
         
         //绑定布局文件
         BindingLayout();
         
         //更改百度广告的顶栏背景颜色
     	AppActivity.setActionBarColorTheme(ActionBarColorTheme.ACTION_BAR_RED_THEME);
     	
 		//请填写APPSID
 		adView2 = new AdView(this, PublicClass.adPlaceId);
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
 			public void onAdReady(AdView readyAdView) {
 				Log.w("", "onAdReady " + readyAdView);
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
 		// The ad lives inside the layout's container, so hiding that container below hides the ad
 		// as well.
 		adView.addView(adView2);
        
		//加入Activity栈
		ActivityStack.Add(this);

		// id selects the tb_SMS row that Update rewrites.
		id=StringOper.getActivityString(this, "id",0);
		ClassId=StringOper.getActivityString(this, "ClassId",0);
        Content=StringOper.getActivityString(this, "Content","");
        // Copied before the user can type, so Update can detect edits.
        OriginalContent=Content;
        
        //在指定日期内隐藏推荐按钮和广告
		int NowDate=TimeOper.getNowIntDate();
		// Inclusive range of two day values; the buttons free their space, while the ad keeps its space.
		if(NowDate>=20170216&&NowDate<=20170217)
         {
        	 Button03.setVisibility(View.GONE);
        	 Button04.setVisibility(View.GONE);
        	 adView.setVisibility(View.INVISIBLE);
         }
		 
        ContentET.setText(Content);
     }
     
     /**
      * 绑定布局文件
      */
     public void BindingLayout()
     {
 		ContentET = (EditText) findViewById(R.id.ContentET);
 		button1 = (Button) findViewById(R.id.button1);
 		Button01 = (Button) findViewById(R.id.Button01);
 		Button02 = (Button) findViewById(R.id.Button02);
 		Button03 = (Button) findViewById(R.id.Button03);
 		Button04 = (Button) findViewById(R.id.Button04);
 		adView = (RelativeLayout) findViewById(R.id.adView);
 		
 		button1.setOnClickListener
         (new OnClickListener() 
         {
             public void onClick(View v) 
             {
            	 //保存修改
            	 Update();
            	 // Shown once Update returns; Update itself reports no outcome.
            	 MessageOper.LocatableMessage(SMSShow.this,"\n保存修改成功。。。\n", 0, 200, 1);
             }
         });
 		
 		Button01.setOnClickListener
         (new OnClickListener() 
         {
             public void onClick(View v) 
             {
            	 //保存修改并打开短信发送界面
            	 Update();
            	 // Update runs first so the stored row matches the text handed over; the sms_body
            	 // extra with this MIME type opens a messaging composer prefilled with the field's
            	 // text.
            	 Intent it=new Intent(Intent.ACTION_VIEW);
            	 it.putExtra("sms_body", ContentET.getText().toString());
            	 it.setType("vnd.android-dir/mms-sms");
            	 startActivity(it);
             }
         });
 		
 		Button02.setOnClickListener
         (new OnClickListener() 
         {
             // SMSAdd is started before this activity is removed from the stack, so the new screen
             // is already on its way when this one goes.
             public void onClick(View v) 
             {
            	 //跳转下一个Activity
            	 ToClassList(SMSAdd.class);
            	 //删除这个Activiy
            	 ActivityStack.DelSingle(SMSShow.this);
             }
         });
 		Button03.setOnClickListener
         (new OnClickListener() 
         {
             public void onClick(View v) 
             {
            	 //打开或安装仓库管理应用
            	 ToClassList3();
             }
         });
 		Button04.setOnClickListener
         (new OnClickListener() 
         {
             public void onClick(View v) 
             {
            	 //跳转下一个Activity
            	 ToClassList3b();
             }
         });
     }
     
     //跳转函数
     
     public void ToClassList(Class<?> cls)
     {
    	 Intent intent = new Intent();
         intent.setClass(this, cls);
         // Sent as a string, e.g. ClassId 5 becomes "5", so the receiver must read a string extra.
         intent.putExtra("ClassId",ClassId+"");
         startActivity(intent);
     }
     

 	/**
 	 * 点击进入仓库1，未安装时先安装
 	 */
 	public void ToClassList3() 
 	{
 		
 		String PackageName="com.example.CangKuGuanLiXiTong12345";
 		String MainActivity="com.example.CangKuGuanLiXiTong12345.MainActivity";
 		// If the package is installed, its MainActivity is launched directly by component name.
 		if (ApkOper.isAvilible(this, PackageName)) 
 		{
 	        Intent i=new Intent();
 			ComponentName cn=new ComponentName(PackageName, MainActivity);
 			i.setComponent(cn);
 	   		// A negative request code means no result is delivered back, so this acts like
 	   		// startActivity.
 	   		startActivityForResult(i, -1);
 		}
 		else
 		{
 			String Path=Environment.getExternalStorageDirectory().getAbsolutePath()+"/db";
 			String FilePath=Path+"/ckglxt12345.apk";
 			File file=new File(FilePath);
 			FileOper fo=new FileOper();
 			// Any earlier copy is deleted first so the file written next comes fresh from the raw
 			// resource.
 			fo.deleteFile(file);
 			// Copies the bundled raw resource into the db folder on external storage, then
 			// installs the APK from that folder.
 			FileOper.MemoryFileToSD(this, "db", "ckglxt12345.apk", R.raw.ckglxt12345);
 			ApkOper.installApk(this,FileOper.CreateDirectory("/db/"), "ckglxt12345.apk");
 		}
 	}
 	
 	public void ToClassList3b() {

		// UrlShow reads the page address from the "Url" extra.
		ActivityOper.Skip(this, UrlShow.class, "Url", "http://www.apps.example/tuijian.html", "", "");			
     }
     
     /**
      * 更改内容
      */
     public void Update()
     {
         //定义变量
     	String IfUser="IfUser='1',";
     	// IfUser becomes 1 after any edit; when the text equals what was received, the stored flag stays.
     	if(StringOper.equals(OriginalContent,ContentET.getText().toString()))
        {
        	IfUser="";
        }

        // The helper is given the raw database resource along with the directory and file name; it
        // is closed right after the single update.
        SqliteOper SO=new SqliteOper(this,PublicClass.DatabaseFileDirectory,PublicClass.DatabaseFileName,R.raw.aiqingduanxindaquan);
 		// The text is stored through Base.encode; e.g. an edited text yields "set
 		// IfUser='1',Content = '<encoded>'", an unchanged one "set Content = '<encoded>'", both
 		// limited by "where id=" plus the row id.
 		SO.PublicUpdate("tb_SMS", "set "+IfUser+"Content = '"+Base.encode(ContentET.getText().toString())+"'", "where id="+id);
    	SO.closeButDoNotDelete();	
     }
}
