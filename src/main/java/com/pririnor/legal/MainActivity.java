/*
 * Start screen with one button that opens the game page at the game_url string resource through
 * AndroidUtils. login() shows the text returned by SignInService as a long toast.
 */
package com.pririnor.legal;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import social.SignInService;

/**
 * 启动页面
 */
public class MainActivity extends Activity implements OnClickListener{
	// AndroidUtils and SocialUtils reach the app through this activity.
	public static MainActivity mactivity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set before the layout, and replaced by each new instance. Nothing clears it, so it keeps
		// the last one created.
		mactivity = this;
		setContentView(R.layout.hostdemo_main);
		findViewById(R.id.btn_opengame).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// 打开游戏页面
		AndroidUtils.openArena(getString(R.string.game_url));
	}

	public void login(String loginType) {
		// With the SignInService shown here, the toast reads "<loginType> sign-in refused: ...".
		AndroidUtils.toast(SignInService.signIn(loginType), Toast.LENGTH_LONG);
	}
}
