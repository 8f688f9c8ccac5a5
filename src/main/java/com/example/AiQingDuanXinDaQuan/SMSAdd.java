/*
 * Screen where the user types a message and saves it into the tb_SMS table of the bundled SQLite
 * database, optionally handing it to the system messaging app afterwards. onCreate builds the
 * full-screen layout, binds the views, attaches a banner ad, registers the activity on
 * ActivityStack and fills the editor from the launching intent's extras. Both save buttons go
 * through Add(), which checks the text and stores it with IfUser set to 1 and the ClassId received
 * at start; only when it succeeds is the process ended. The other buttons either open or install a
 * companion package, or open a web page in UrlShow.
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

public class SMSAdd extends PublicClass2 {
	private Button button1,Button01,Button02,Button03,Button04;
	private EditText ContentET;	
	private RelativeLayout adView;
	private AdView adView2;
	/**
	 * Category id, received as a string extra and converted in onCreate; it is written into every
	 * row Add() inserts.
	 */
	private int ClassId=0; 
	/**
	 * Initial editor text, taken from the "Content" extra.
	 */
	private String Content="";
	
	protected void onResume() {
		super.onResume();	
		StatService.onResume(this);
	}
	
	protected void onPause() {
		super.onPause();
		StatService.onPause(this);	
	}
	
    /**
     * super is not called, so the default back handling is skipped and closing is left to
     * ActivityStack.DelSingle.
     */
    public void onBackPressed() {
    	ActivityStack.DelSingle(this);//把当前要关闭的Activity传过去
    }
    
	@Override
	protected void onDestroy() {
		// adView2 is only created in onCreate, so this assumes onCreate ran to the point of
		// creating it.
		adView2.destroy();
		super.onDestroy();
	}	
    
    protected void onCreate(Bundle savedInstanceState) {
    	// The window feature has to be requested before setContentView, which is why it comes
    	// first.
    	requestWindowFeature(Window.FEATURE_NO_TITLE);//无标题
    	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
    			WindowManager.LayoutParams.FLAG_FULLSCREEN);//全屏
    	super.onCreate(savedInstanceState);
        setContentView(R.layout.sms_show);
        BindingLayout();
        AppActivity.setActionBarColorTheme(ActionBarColorTheme.ACTION_BAR_RED_THEME);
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
		// Registering here is what lets onBackPressed later hand this activity to
		// ActivityStack.DelSingle.
		ActivityStack.Add(this);
        Bundle bundle=this.getIntent().getExtras();
        // The launching intent must carry extras, and ClassId arrives as text, for example "3"
        // becomes 3.
        ClassId=StringOper.ToInt(bundle.getString("ClassId"));
		Content=bundle.getString("Content");
		int NowDate=TimeOper.getNowIntDate();
		// When the current date, as one integer, falls inside a fixed range, the link buttons are
		// removed from the layout with GONE, while the ad container only turns INVISIBLE and keeps
		// its space.
		if(NowDate>=20170216&&NowDate<=20170217){
			Button02.setVisibility(View.GONE);
			Button03.setVisibility(View.GONE);
			Button04.setVisibility(View.GONE);
			adView.setVisibility(View.INVISIBLE);		
		}		
		ContentET.setText(Content);
		button1.setText("添加");
		Button01.setText("添加并发送");
		Button02.setText("网址大全");
    }
    
    public void BindingLayout(){//绑定
    	ContentET=(EditText)findViewById(R.id.ContentET);
    	button1=(Button)findViewById(R.id.button1);
    	Button01=(Button)findViewById(R.id.Button01);
    	Button02=(Button)findViewById(R.id.Button02);
    	Button03=(Button)findViewById(R.id.Button03);
    	Button04=(Button)findViewById(R.id.Button04);
    	adView=(RelativeLayout) findViewById(R.id.adView);    	
		button1.setOnClickListener(new OnClickListener(){
			public void onClick(View v){
				// Only a successful save continues. finish() followed by System.exit(0) ends the
				// whole process, not just this screen.
				if(Add()){
					MessageOper.LocatableMessage(SMSAdd.this, "\n添加成功。。。\n", 0, 200, 1);
					SMSAdd.this.finish();//退出整个程序
					System.exit(0);
				}
			}
		});
		Button01.setOnClickListener(new OnClickListener(){
			public void onClick(View v){
				if(Add()){
					// The sms_body extra and the mms-sms type ask the messaging app to open a
					// compose screen holding the text. It is started before the process exits.
					Intent it = new Intent(Intent.ACTION_VIEW);
					it.putExtra("sms_body", ContentET.getText().toString()); 
					it.setType("vnd.android-dir/mms-sms");
					startActivity(it);
					SMSAdd.this.finish();//退出整个程序
					System.exit(0);//退出程序
				}
			}
		});
		// Button03 and Button02 run the same action.
		Button03.setOnClickListener(new OnClickListener(){
			public void onClick(View v){
				ToClassList3();
			}
		});	
		
		Button02.setOnClickListener(new OnClickListener(){
			public void onClick(View v){
				ToClassList3();
			}
		});
		Button04.setOnClickListener(new OnClickListener(){
			public void onClick(View v){
				ToClassList3b();
			}
		});		
    }
    
    /**
     * If the companion package is installed, its main activity is launched by explicit component;
     * a negative request code means no result is delivered back. Otherwise any old copy of the apk
     * on external storage is deleted, the bundled raw resource is written to the db folder, and
     * installation is started.
     */
    public void ToClassList3(){
		String PackageName="com.example.CangKuGuanLiXiTong12345";
		String MainActivity="com.example.CangKuGuanLiXiTong12345.MainActivity";
		if(ApkOper.isAvilible(this, PackageName)){
			Intent i = new Intent();
			ComponentName cn = new ComponentName(PackageName, MainActivity);
			i.setComponent(cn);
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
        
    /**
     * Spaces are stripped before the length check, so " a " becomes "a" with length 1 and is
     * rejected with a message, returning false. Otherwise one row is inserted and true is
     * returned. The content is Base-encoded, and SMSList decodes it with Base.decode. IfUser '1'
     * marks the row as user-created, which is the filter SMSList uses when opened with IfUser=1.
     */
    public boolean Add(){
    	boolean IfOk=false;
		if(ContentET.getText().toString().replace(" ", "").replace(" ", "").length()<2){
			MessageOper.LocatableMessage(SMSAdd.this, "\n\n请输入短信内容!\n\n", 0, 200, 1);
		}else{ 
			//建立数据库连接对象
    		SqliteOper SO=new SqliteOper(this,PublicClass.DatabaseFileDirectory,PublicClass.DatabaseFileName,R.raw.aiqingduanxindaquan);
    		SO.PublicInsert("tb_SMS", "IfUser,Content,ClassId", "'1','"+Base.encode(ContentET.getText().toString())+"','"+ClassId+"'");
    		// Releases the connection once the single insert is done.
    		SO.closeButDoNotDelete();
			IfOk=true;
		}
		return IfOk;
    }
}
