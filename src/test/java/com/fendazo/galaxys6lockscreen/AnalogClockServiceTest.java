/*
 * Checks that the receiver this service registers on creation answers screen-off by starting
 * LockScreenAppActivity in a new task. It also checks that after destroy the same broadcast starts
 * nothing.
 */
package com.fendazo.galaxys6lockscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class AnalogClockServiceTest {

	@Test
	public void screenOffShowsTheLockScreenOnlyWhileTheServiceRuns() {
		Application app = RuntimeEnvironment.getApplication();
		// isShown is static, so a value left over from another test would suppress the start.
		LockScreenAppActivity.isShown = false;
		ServiceController<AnalogClockService> service = Robolectric.buildService(AnalogClockService.class).create();

		app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		// The broadcast is delivered through the main looper, so it has to be idled before the
		// started activity is read.
		Device.idle();
		Intent started = Device.nextStartedActivity();
		assertEquals(LockScreenAppActivity.class.getName(), started.getComponent().getClassName());
		assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);

		service.destroy();
		app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		Device.idle();
		assertNull(Device.nextStartedActivity());
	}
}
