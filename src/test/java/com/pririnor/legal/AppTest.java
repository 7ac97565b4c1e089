/*
 * Robolectric tests that drive the app from a fresh MainActivity. They open the arena page and
 * close it, post a toast from a background thread, and request sign-in through SocialUtils for
 * known and unknown login types.
 */
package com.pririnor.legal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.Toast;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
	private MainActivity main;

	/**
	 * Runs before every test, so MainActivity.mactivity always points at a newly created activity.
	 */
	@Before
	public void launch() {
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	@Test
	public void openGameShowsArenaAndBackClosesIt() {
		main.findViewById(R.id.btn_opengame).performClick();
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(ArenaActivity.class.getName(), intent.getComponent().getClassName());

		// Robolectric does not start the captured intent itself, so the arena is built from it by
		// hand to deliver its webUrl extra.
		ArenaActivity arena = Robolectric.buildActivity(ArenaActivity.class, intent).setup().get();
		WebView web = arena.findViewById(R.id.my_arena_web);
		assertEquals(main.getString(R.string.game_url), shadowOf(web).getLastLoadedUrl());
		arena.findViewById(R.id.backButton).performClick();
		assertTrue(arena.isFinishing());
	}

	@Test
	public void toastFromAnotherThreadShowsOnMainLooper() throws Exception {
		Thread bridge = new Thread(() -> AndroidUtils.toast("hello", Toast.LENGTH_SHORT));
		bridge.start();
		bridge.join();
		// The toast is expected to be posted to the main looper rather than shown at once, so
		// nothing appears until the idle below.
		assertNull(ShadowToast.getLatestToast());
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("hello", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void signInIsAskedOnceForEachKnownType() {
		// Each known type must add exactly one toast, whose text begins with the stub's refusal
		// message for that type.
		for (String type : new String[] {"qqLogin", "webchatLogin"}) {
			int shown = ShadowToast.shownToastCount();
			SocialUtils.login(type);
			shadowOf(Looper.getMainLooper()).idle();
			String text = ShadowToast.getTextOfLatestToast();
			assertTrue(text, text.startsWith(type + " sign-in refused"));
			assertEquals(shown + 1, ShadowToast.shownToastCount());
		}
		int shown = ShadowToast.shownToastCount();
		// An unknown login type is expected to show no toast, so the count stays the same.
		SocialUtils.login("otherLogin");
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(shown, ShadowToast.shownToastCount());
	}
}
