/*
 * Shows a web page in a WebView with JavaScript on, taking its address from the "webUrl" extra of
 * the intent that started this activity. The back button closes the page by finishing the
 * activity. onCreate does all the wiring, and onClick only serves that button.
 */
package com.pririnor.legal;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 游戏页面
 */
@SuppressLint("SetJavaScriptEnabled")
public class ArenaActivity extends Activity implements OnClickListener{
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_arena);
		WebView my_arena_web = findViewById(R.id.my_arena_web);
		// Turning JavaScript on is why the class carries the SetJavaScriptEnabled lint
		// suppression.
		my_arena_web.getSettings().setJavaScriptEnabled(true);
		// Pages open in this WebView, not in a browser.
		my_arena_web.setWebViewClient(new WebViewClient());
		my_arena_web.loadUrl(getIntent().getStringExtra("webUrl"));
		findViewById(R.id.backButton).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// The back button is the only view given this listener, so any click here ends the
		// activity.
		finish();
	}
}
