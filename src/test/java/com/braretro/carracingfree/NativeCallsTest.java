/*
 * Drives the static entry points of carracingfree that the game's native code calls, and checks
 * their effects on the content view, the account list, started intents and secure settings. Each
 * test clears the static banner and gets a fresh activity from carracingfreeTest.launch(). idle()
 * flushes the main looper before the banner is read.
 */
package com.braretro.carracingfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.LinearLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAccountManager;

/** The calls that the game's native code makes, on the activity that the launcher entry starts. */
@RunWith(RobolectricTestRunner.class)
public class NativeCallsTest {

	private carracingfree activity;

	@Before
	public void start() throws Exception {
		// staticAdView is static, so it outlives each activity; clearing it keeps one test from
		// reading another test's banner.
		carracingfree.staticAdView = null;
		activity = carracingfreeTest.launch();
	}

	private static void idle() {
		// Runs every task queued on the paused main looper, so work that the static calls posted
		// has taken effect before anything is asserted.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Callers rely on staticAdView being set once the looper has run; the returned height is the
	 * one that was laid out.
	 */
	private int bannerHeight() {
		carracingfree.setAdmodCode("ad-unit");
		idle();
		return carracingfree.staticAdView.getLayoutParams().height;
	}

	@Test
	public void setAdmodCodeAddsAVisibleBanner() {
		// Height under the default test configuration; the next two tests pin the heights for
		// other widths and densities.
		assertEquals(902, bannerHeight());
		assertEquals("ad-unit", carracingfree.adCode);
		assertEquals(LinearLayout.LayoutParams.FILL_PARENT, carracingfree.staticAdView.getLayoutParams().width);
		assertSame(activity.findViewById(android.R.id.content), carracingfree.staticAdView.getParent());
		assertEquals(View.VISIBLE, carracingfree.staticAdView.getVisibility());
	}

	@Test
	@Config(qualifiers = "w500dp-h800dp-mdpi")
	public void aWideScreenGetsTheIabBanner() {
		assertEquals(1510, bannerHeight());
	}

	@Test
	@Config(qualifiers = "w800dp-h800dp-xhdpi")
	public void aWiderScreenGetsTheLeaderboard() {
		assertEquals(3080, bannerHeight());
	}

	@Test
	public void showAdHidesAndShowsTheBanner() {
		// Called before bannerHeight() creates any banner, so this also runs showAd with no banner
		// in place.
		carracingfree.showAd(true);
		idle();
		bannerHeight();
		carracingfree.showAd(false);
		idle();
		// Hiding uses INVISIBLE, not GONE.
		assertEquals(View.INVISIBLE, carracingfree.staticAdView.getVisibility());
		carracingfree.showAd(true);
		idle();
		assertEquals(View.VISIBLE, carracingfree.staticAdView.getVisibility());
	}

	@Test
	public void getUsernameTakesTheFirstGoogleEmailAccount() {
		ShadowAccountManager accounts = shadowOf(AccountManager.get(activity));
		// With no accounts the result is the empty string, not null.
		assertEquals("", carracingfree.getUsername());
		accounts.addAccount(new Account("player@example.com", "com.other"));
		accounts.addAccount(new Account("player", "com.google"));
		// Neither a non-Google email nor a Google account without '@' yields a name.
		assertEquals("", carracingfree.getUsername());
		accounts.addAccount(new Account("racer@example.com", "com.google"));
		accounts.addAccount(new Account("second@example.com", "com.google"));
		// Of two matching accounts the first added wins, and only the part before '@' is returned.
		assertEquals("racer", carracingfree.getUsername());
	}

	@Test
	public void getUsernameCutsALongName() {
		shadowOf(AccountManager.get(activity)).addAccount(new Account("abcdefghijklmnopq@example.com", "com.google"));
		// The 17-character local part keeps its first 13 characters plus "...", 16 characters in
		// all.
		assertEquals("abcdefghijklm...", carracingfree.getUsername());
	}

	@Test
	public void openMarketPlayViewsTheStorePage() {
		carracingfree.openMarketPlay("com.example.game");
		assertViewStarted("https://play.google.com/store/apps/details?id=com.example.game");
	}

	private void assertViewStarted(String url) {
		// getNextStartedActivity removes the intent it returns, so each check sees the next
		// started activity only.
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, started.getAction());
		assertEquals(url, started.getDataString());
	}

	@Test
	public void openVideoViewsTheUrlAndIgnoresNull() {
		carracingfree.openVideo(null);
		// A null URL starts nothing.
		assertNull(shadowOf(activity).getNextStartedActivity());
		carracingfree.openVideo("https://example.com/trailer.mp4");
		assertViewStarted("https://example.com/trailer.mp4");
	}

	@Test
	public void getIDReadsTheAndroidId() {
		// Seeds the secure setting that getID reads back unchanged.
		Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "0123456789abcdef");
		assertEquals("0123456789abcdef", carracingfree.getID());
	}
}
