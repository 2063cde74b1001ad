/*
 * Starts carracingfree as the launcher would, by asking the package manager for the launch intent
 * and building the class it names through the full Robolectric lifecycle. launch() is shared with
 * NativeCallsTest, and the test checks that the activity registers itself as me, keeps the screen
 * on and becomes the Cocos2dxActivity context.
 */
package com.braretro.carracingfree;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.WindowManager;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class carracingfreeTest {

	/** Starts the activity that the manifest's launcher entry names. */
	static carracingfree launch() throws ClassNotFoundException {
		Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.braretro.carracingfree");
		// asSubclass throws ClassCastException if the launcher entry names a class that does not
		// extend carracingfree.
		Class<? extends carracingfree> activityClass = Class.forName(intent.getComponent().getClassName())
				.asSubclass(carracingfree.class);
		return Robolectric.buildActivity(activityClass, intent).setup().get();
	}

	@Test
	public void startsFromTheLauncherEntry() throws Exception {
		carracingfree activity = launch();
		assertSame(activity, carracingfree.me);
		assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
		assertSame(activity, Cocos2dxActivity.getContext());
	}
}
