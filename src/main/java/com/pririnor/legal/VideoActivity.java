/*
 * Plays a video page in a WebView loaded from the "webUrl" intent extra and handles fullscreen in
 * two ways. After each page finishes, the WebViewClient injects script from BrowserJsInject that
 * wires the site's fullscreen button to the "control" bridge, whose methods toggle orientation,
 * force landscape with a hidden status bar, or close the activity. Separately, the WebChromeClient
 * moves the player's custom view into video_fullView on fullscreen and restores the WebView when
 * it hides, with xCustomView and xCustomViewCallback carrying that state between the two calls. On
 * destroy the WebView is hidden at once and destroyed after the zoom controls timeout.
 */
package com.pririnor.legal;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebChromeClient.CustomViewCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;

/**
 * 视频播放页面
 */
@SuppressLint("SetJavaScriptEnabled")
public class VideoActivity extends Activity implements OnClickListener{
	/* 视图组件 */
	private WebView my_web;
	private Button backButton;
	private FrameLayout video_fullView;// 全屏时视频加载view
	/* 视图组件 */

	private View xCustomView;
	/**
	 * Set together with xCustomView in onShowCustomView and called in onHideCustomView so the
	 * WebView learns the custom view is gone.
	 */
	private CustomViewCallback xCustomViewCallback;
	xWebChromeClient xwebchromeclient;
	
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);
        my_web = findViewById(R.id.my_web);
        video_fullView = findViewById(R.id.video_fullView);	
		initWebView();
		
		String webUrl = getIntent().getStringExtra("webUrl");//获取播放网址
		// 加载播放网址
		my_web.loadUrl(webUrl);
		// Exposes JsObject to page script as the global "control"; the click handler injected in
		// onPageFinished calls control.fullscreen().
		my_web.addJavascriptInterface(new JsObject(this), "control");
		
		//绑定返回按钮
		backButton = findViewById(R.id.backButton);
		backButton.setOnClickListener(this);

    }
    private void initWebView(){

		WebSettings ws = my_web.getSettings();
		// html5
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			// On API 21 and above, compatibility mode lets an HTTPS page load some HTTP
			// subresources such as media.
			ws.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
		}

		/********************* html5, 调用浏览器扩展功能 ********************/
		ws.setJavaScriptCanOpenWindowsAutomatically(true);
		ws.setPluginState(WebSettings.PluginState.ON);
		ws.setAllowFileAccess(true);

		// 自适应屏幕
		ws.setLoadWithOverviewMode(true);
		ws.setBuiltInZoomControls(true);
		ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
		ws.setUseWideViewPort(true);
		ws.setLoadWithOverviewMode(true);

		/********************* 扩展功能 ********************/
		ws.setSavePassword(true);
		ws.setSaveFormData(true);
		ws.setJavaScriptEnabled(true);
		// 启用数据库，就是页面中的本地存储
		ws.setDomStorageEnabled(true);
		/********************* 结束 ********************/

		/********************* 解决webview的默认密码保存的问题 ********************/
		my_web.setSaveEnabled(false);
		// These calls come after the earlier settings and override them: form data ends up not
		// saved, and JavaScript stays enabled.
		ws.setSaveFormData(false);
		ws.setJavaScriptEnabled(true);
		/********************* 结束 ********************/
		ws.setSupportZoom(false);

		xwebchromeclient = new xWebChromeClient();
		my_web.setWebChromeClient(xwebchromeclient);

		my_web.setWebViewClient(new xWebViewClient());

	}
    
    
    
    private void closeSelf() {
    	// Both the back button and the bridge's closeWebView end here.
    	super.finish();
	}

    /*
      * 点击全屏
      *
      * */
     private void fullScreen(){
        // 获取当前的屏幕方向
         if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
             // Toggles by the current configuration: portrait requests landscape, and any other
             // value, landscape included, requests portrait.
             setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
         } else {
             setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
         }
     }

   /**
    * Unlike fullScreen, always requests landscape and also hides the status bar with
    * FLAG_FULLSCREEN.
    */
   private void setFullScreen(){
        // 强制为横屏
        Log.i("视频全屏-->", "竖屏切换到横屏");
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        // 隐藏状态栏:
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
        							WindowManager.LayoutParams.FLAG_FULLSCREEN);
   }
   
   
    public class JsObject {
        Context mContext;

        JsObject(Context c) {
            mContext = c;
        }

        @JavascriptInterface
        public void log() {
        	System.out.println("返回结果");
        	// Bridge calls run off the UI thread; window flags may only change on it.
        	runOnUiThread(new Runnable() {
        		@Override
        		public void run() {
        			setFullScreen();
        		}
        	});

        }
        /**
         * Reached from the click handler injected on the site's fullscreen button.
         */
        @JavascriptInterface
        public void fullscreen() {
            fullScreen();
        }
        
        @JavascriptInterface
        public void closeWebView() {
            closeSelf();
        }
        

    }
    public class xWebViewClient extends WebViewClient {
		// 证书校验失败时取消加载
		@Override
		public void onReceivedSslError(WebView view, SslErrorHandler handler,
				SslError error) {
			handler.cancel();
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			// Runs the script inside the current page by loading it as a javascript: URL; for an
			// unrecognised site it loads the bare "javascript:" string.
			view.loadUrl(BrowserJsInject.fullScreenByJs(url));
			System.out.println("url1:"+BrowserJsInject.fullScreenByJs(url));
			System.out.println("url2"+url);
		}
		private void setFullScreen(){
		        // 强制为横屏
		        Log.i("视频全屏-->", "竖屏切换到横屏");
		        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);        
		        // 隐藏状态栏:
		        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
		        							WindowManager.LayoutParams.FLAG_FULLSCREEN);
		   }

	}
    public class xWebChromeClient extends WebChromeClient {
		// 播放网络视频时全屏会被调用的方法
		@Override
		public void onShowCustomView(View view, CustomViewCallback callback) {
			// Orientation and WebView visibility change before the check below, so a rejected
			// second view still leaves the WebView hidden in landscape.
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			my_web.setVisibility(View.INVISIBLE);
			// 如果一个视图已经存在，那么立刻终止
			if (xCustomView != null) {
				// A view already showing means a second request; it is dismissed at once through
				// its own callback instead of being stacked.
				callback.onCustomViewHidden();
			} else {
				video_fullView.addView(view);
				xCustomView = view;
				xCustomViewCallback = callback;
				video_fullView.setVisibility(View.VISIBLE);
			}
		}

		// 视频播放退出全屏会被调用的
		@Override
		public void onHideCustomView() {
			// Returning early when no view is showing also keeps xCustomViewCallback from being
			// called before it was ever set.
			if (xCustomView == null)// 不是全屏播放状态
				return;

			// Hide the custom view.
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			xCustomView.setVisibility(View.GONE);
			// Remove the custom view from its container.
			video_fullView.removeView(xCustomView);
			xCustomView = null;
			video_fullView.setVisibility(View.GONE);
			// Called after the view is removed and the field cleared, so a new onShowCustomView
			// can be accepted afterwards.
			xCustomViewCallback.onCustomViewHidden();
			// Show the content view.
			my_web.setVisibility(View.VISIBLE);
		}
	}
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		// Only the back button is handled; any other id does nothing.
		case R.id.backButton:
			closeSelf();
		}
		
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (my_web != null) {
			my_web.getSettings().setBuiltInZoomControls(true);
			my_web.setVisibility(View.GONE);
			/**
			* 延时ZoomControls超时时间后再销毁Webview。
			*/
			long delayTime = ViewConfiguration.getZoomControlsTimeout();
			// Destruction waits for the zoom controls timeout, then runs on the UI thread.
			new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
			    @Override
			    public void run() {
			        // The field is cleared only inside the delayed task, so it stays non-null
			        // during the delay.
			        my_web.destroy();
			        my_web = null;
			    }
			}, delayTime);
		}
	}

}
