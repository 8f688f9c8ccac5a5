/*
 * Hosts a WebView that loads the address passed in the "Url" extra, with buttons for back,
 * forward, reload and a fixed search page. onCreate picks one of two layouts at random, binds
 * views by ids both layouts share, places an ad view, checks the network, then configures and
 * loads the WebView. A "*NotPracticalWebView" suffix on the address decides whether the custom
 * WebViewClient is attached, and it is removed before loading. Each finished page saves its
 * address under the "CurrentURL" preference, and the back key resets that preference to "0" and
 * ends the process.
 */
package com.example.AiQingDuanXinDaQuan;

import android.Wei.MessageOper;
import android.Wei.NetworkOper;
import android.Wei.PreferencesOper;
import android.Wei.StringOper;
import android.Wei.TimeOper;
import android.Wei.WebViewDownLoadListener;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebSettings.RenderPriority;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.baidu.mobads.AdView;
import com.baidu.mobads.AdViewListener;
import com.baidu.mobads.AppActivity;
import com.baidu.mobads.AppActivity.ActionBarColorTheme;

import org.json.JSONObject;

public class UrlShow extends PublicClass2 
{
	private WebView webView1;
	private Button button1,button2,button3,button4;
	private RelativeLayout adView;
	
	private String Url="";
	
    @Override
    protected void onResume()
    {  
        super.onResume();
        // Lets the WebView pause and resume its own work together with the activity.
        webView1.onResume();
    }
     @Override  
     protected void onPause()
     {  
         super.onPause();
         webView1.onPause();
     }
     @Override  
     public void onBackPressed()
     {          
         // Overwrites the address saved in onPageFinished before the process exits.
         PreferencesOper.SetPreferences(this,"CurrentURL", "0");
         finish();
         System.exit(0);
     }
     

	private AdView adView2;

	@Override
	protected void onDestroy() {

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
 		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
 				WindowManager.LayoutParams.FLAG_FULLSCREEN);
        
        super.onCreate(savedInstanceState);
       
        //随机选择一种布局
		int LayoutNum=(int)(Math.random() * 2 + 1);
		if(LayoutNum==1)
		{
			setContentView(R.layout.url_show1);
		}
		else
		{
			setContentView(R.layout.url_show1b);
		}		
        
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
 		adView.addView(adView2);
        
        //判断网络，实现提示用户开启网络的功能
        NetworkOper.GuideTheUser(this,1,0,200);
        
		int NowDate=TimeOper.getNowIntDate();
		if(NowDate>=20170216&&NowDate<=20170217)
		{
			// Same day range as SMSShow, but GONE here lets the ad container give up its space.
			adView.setVisibility(View.GONE);
		}
              
        //接收传来的网址
        Url = this.getIntent().getExtras().getString("Url");
        
        WebSettings settings = webView1.getSettings();
        // The page is laid out at its own viewport width, then zoomed out to fit the screen.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        /**设置WebView属性，能够执行JavaScript脚本*/
        webView1.getSettings().setSupportZoom(true); //支持缩放 
        webView1.getSettings().setBuiltInZoomControls(true); //设置出现缩放工具 
        // Every load goes to the network instead of the cache.
        webView1.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);  
        webView1.getSettings().setRenderPriority(RenderPriority.HIGH);  
        // Images stay blocked until onPageFinished turns them back on, so text shows first; a URL
        // with the marker gets no client, so its images are not blocked.
        webView1.getSettings().setBlockNetworkImage(true);  
        webView1.getSettings().setJavaScriptEnabled(true);
       
     	// Equal only when the marker is absent; e.g. "a*NotPracticalWebView" becomes "a", which
     	// differs, so the else branch runs.
     	if(StringOper.equals(Url.replace("*NotPracticalWebView", ""),Url))
     	{
         webView1.setWebViewClient(new WebViewClient(){ 
            	   
            	   //正常的页面处理

                @Override 
                public void onPageFinished(WebView view, String url) 
                { 
                    /** 当页面加载完成所作的处理。 */ 
                    try
                    {
                        super.onPageFinished(view, url); 
                        // getUrl() gives the address actually showing, which after a redirect can
                        // differ from the url argument.
                        PreferencesOper.SetPreferences(UrlShow.this,"CurrentURL", webView1.getUrl());
                        webView1.getSettings().setBlockNetworkImage(false);  
                    }
                    catch(Exception ex)
                    {
                    	 // Any exception in this block is treated as a network problem and only
                    	 // shown as a message.
                    	 MessageOper.LocatableMessage(UrlShow.this,"手机网络不给力！请更换网络。。。", 0, 200, 1);
                    }
                } 
                
            	public boolean shouldOverrideUrlLoading(WebView view, String url)
            	{
            		boolean ret = false;   
                    // tel: and sms: links go to the system through ACTION_VIEW and return true so
                    // the WebView does not load them; every other link returns false and loads in
                    // the WebView.
                    if (url.startsWith("tel:") || url.startsWith("sms:"))
                    {   
                        Intent intent = new Intent (Intent.ACTION_VIEW , Uri.parse(url));   
                        startActivity(intent);   
                         ret = true ;   
                    }   
                    return ret;   
            	}

            
            }); 
     	}
     	else
     	{
     		// With no custom client, tel: and sms: links are not intercepted by this code either.
     		webView1.getSettings().setBlockNetworkImage(false);
     	}
        
        webView1.setWebChromeClient(new  WebChromeClient()
        {

			@Override
			public void onShowCustomView(View view,
					CustomViewCallback callback) {
				super.onShowCustomView(view, callback);
			}
        	
        });
        
        //监听用户下载的功能
        webView1.setDownloadListener(new WebViewDownLoadListener(UrlShow.this));
        
        //载入网页
        webView1.loadUrl(Url.replace("*NotPracticalWebView", ""));
        
 		button1.setOnClickListener
         (new OnClickListener() 
         {
             public void onClick(View v) 
             {
            	 //点击返回上一个网页
            	 webView1.goBack();
             }
         });
 		
 		button2.setOnClickListener
         (new OnClickListener() 
         {
             public void onClick(View v) 
             {
            	 //点击前进到下一个网页
            	 webView1.goForward();
             }
         });
 		
	 		button3.setOnClickListener
	        (new OnClickListener() 
	        {
	            public void onClick(View v) 
	            {
	           	 //点击刷新一下
	        		webView1.reload();
	            }
	        });
	 		
	 		button4.setOnClickListener
	        (new OnClickListener() 
	        {
	            public void onClick(View v) 
	            {
	           	 //点击打开风云榜
	        		webView1.loadUrl("http://m.baidu.com/s?word=风云榜");
	            }
	        });
     }
 	
     /**
      * 绑定布局文件
      */
     public void BindingLayout()
     {
 		// Both random layouts must define these ids, since this method does not know which one was
 		// inflated.
 		webView1 = (WebView) findViewById(R.id.webView1);
 		button1 = (Button) findViewById(R.id.button1);
 		button2 = (Button) findViewById(R.id.button2);
 		button3 = (Button) findViewById(R.id.button3);
 		button4 = (Button) findViewById(R.id.button4);
 		adView = (RelativeLayout) findViewById(R.id.adView);


     }
}
