/*
 * Robolectric tests for VideoActivity, opened through AndroidUtils.openVideo from a live
 * MainActivity. They cover the loaded URL and its "control" JavaScript bridge, and the script
 * injected after a page finishes. They also check the bridge's orientation, fullscreen and close
 * actions, the custom fullscreen view, SSL errors and teardown. The controller is kept so that the
 * last test can run the lifecycle down.
 */
package com.pririnor.legal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class VideoActivityTest {
	private static final String URL = "http://v.youku.com/v_show/id_1.html";
	private ActivityController<VideoActivity> controller;
	private VideoActivity video;
	private WebView web;
	private ShadowWebView shadowWeb;

	@Before
	public void openVideo() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		AndroidUtils.openVideo(URL);
		// openVideo is expected to start VideoActivity from MainActivity.mactivity, so the intent
		// is taken from main's shadow and built by hand.
		controller = Robolectric.buildActivity(VideoActivity.class, shadowOf(main).getNextStartedActivity()).setup();
		video = controller.get();
		web = video.findViewById(R.id.my_web);
		shadowWeb = shadowOf(web);
	}

	@Test
	public void opensUrlWithBridge() {
		assertEquals(URL, shadowWeb.getLastLoadedUrl());
		// "control" is the name the injected script calls, as in control.fullscreen().
		assertTrue(shadowWeb.getJavascriptInterface("control") instanceof VideoActivity.JsObject);
	}

	@Test
	public void pageFinishedHooksFullscreenButtonOfKnownSites() {
		shadowWeb.getWebViewClient().onPageFinished(web, URL);
		assertEquals("javascript:document.getElementsByClassName('x-zoomin')[0]"
				+ ".addEventListener('click',function(){control.fullscreen();return false;});",
				shadowWeb.getLastLoadedUrl());
		// An address the parser does not recognise yields the bare "javascript:" URL, with an
		// empty script.
		shadowWeb.getWebViewClient().onPageFinished(web, "http://example.com/");
		assertEquals("javascript:", shadowWeb.getLastLoadedUrl());
		// referParser is checked on its own too: this address must map to the class name
		// hv_ico_screen.
		assertEquals("hv_ico_screen", BrowserJsInject.referParser("http://qq.com/letv/1"));
	}

	@Test
	public void bridgeTurnsScreenAndCloses() throws Exception {
		VideoActivity.JsObject bridge = (VideoActivity.JsObject) shadowWeb.getJavascriptInterface("control");
		bridge.fullscreen();
		// In the default portrait configuration, fullscreen requests landscape. Once the
		// qualifiers switch the configuration to landscape, the same call requests portrait.
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, video.getRequestedOrientation());
		RuntimeEnvironment.setQualifiers("+land");
		bridge.fullscreen();
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, video.getRequestedOrientation());

		Throwable[] thrown = new Throwable[1];
		// JavaScript interface methods run on a background thread, so log is called off the main
		// thread. It must not throw there, and its effects must appear only once the main looper
		// runs: a landscape request and the FLAG_FULLSCREEN window flag.
		Thread page = new Thread(bridge::log);
		page.setUncaughtExceptionHandler((thread, error) -> thrown[0] = error);
		page.start();
		page.join();
		assertNull(thrown[0]);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, video.getRequestedOrientation());
		assertTrue((video.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);

		bridge.closeWebView();
		assertTrue(video.isFinishing());
	}

	@Test
	public void backButtonCloses() {
		video.findViewById(R.id.backButton).performClick();
		assertTrue(video.isFinishing());
	}

	@Test
	public void customViewFillsFullViewUntilHidden() {
		FrameLayout full = video.findViewById(R.id.video_fullView);
		WebChromeClient chrome = shadowWeb.getWebChromeClient();
		int[] hidden = new int[2];
		View player = new View(video);
		// hidden[0] counts the first callback and hidden[1] the second. A second show while a view
		// is up must call its own callback at once and keep the first view as the only child.
		chrome.onShowCustomView(player, () -> hidden[0]++);
		assertSame(player, full.getChildAt(0));
		assertEquals(View.VISIBLE, full.getVisibility());
		assertEquals(View.INVISIBLE, web.getVisibility());

		chrome.onShowCustomView(new View(video), () -> hidden[1]++);
		assertEquals(1, hidden[1]);
		assertEquals(1, full.getChildCount());

		// Hiding removes the custom view, calls the first callback once and swaps the visibilities
		// back. A repeated hide must not call it again.
		chrome.onHideCustomView();
		assertEquals(1, hidden[0]);
		assertEquals(0, full.getChildCount());
		assertEquals(View.GONE, full.getVisibility());
		assertEquals(View.VISIBLE, web.getVisibility());
		chrome.onHideCustomView();
		assertEquals(1, hidden[0]);
	}

	@Test
	public void sslErrorCancelsLoad() {
		boolean[] cancelled = new boolean[1];
		// Only cancel is overridden and the SslError is null, so the client must cancel without
		// reading the error.
		shadowWeb.getWebViewClient().onReceivedSslError(web, new SslErrorHandler() {
			@Override
			public void cancel() {
				cancelled[0] = true;
			}
		}, null);
		assertTrue(cancelled[0]);
	}

	@Test
	public void leavingHidesThenDestroysWebViewOnMainThread() {
		// Leaving hides the WebView at once. destroy is expected only after the main looper
		// advances by the zoom-controls timeout.
		controller.pause().stop().destroy();
		assertEquals(View.GONE, web.getVisibility());
		assertFalse(shadowWeb.wasDestroyCalled());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getZoomControlsTimeout()));
		assertTrue(shadowWeb.wasDestroyCalled());
	}
}
