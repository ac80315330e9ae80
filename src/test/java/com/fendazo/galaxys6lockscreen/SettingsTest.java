/*
 * Opens the LockScreenSettings screen and checks its preference rows, the starting and stopping of
 * AnalogClockService, how a stored swipe-to-unlock value is shown, and what the reset and link
 * rows do. The click helper calls a row's click listener directly instead of clicking through the
 * list, so it only works for keys that exist and have a listener set. PickerTest reuses it.
 */
package com.fendazo.galaxys6lockscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.preference.CheckBoxPreference;
import android.preference.Preference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	private final Application app = RuntimeEnvironment.getApplication();

	static void click(LockScreenSettings settings, String key) {
		Preference row = settings.findPreference(key);
		// A missing key or a row without a click listener ends in a NullPointerException here.
		row.getOnPreferenceClickListener().onPreferenceClick(row);
	}

	@Test
	public void launcherOpensWithRowsAndRunsTheServiceByPrefLock() {
		ActivityController<LockScreenSettings> controller = Robolectric.buildActivity(LockScreenSettings.class).setup();
		LockScreenSettings settings = controller.get();
		for (String key : new String[] { "pref_lock", "pref_stu", "check_appbg", "check_gallery", "background_settings",
				"go_to_gallery", "password", "appnotification", "reset", "go_to_switchtrack", "go_to_gs7ls", "go_to_gn7",
				"go_to_rate", "go_to_moreapps", "go_to_share", "go_to_contact", "pref_sc", "pref_hr", "pref_alarm",
				"pref_torch", "pref_shortcutbar", "pref_sound", "pref_unlocksound", "pref_torchsound" }) {
			// Each of the 24 keys must resolve to a row; the key doubles as the failure message.
			assertNotNull(key, settings.findPreference(key));
		}
		// Setting up the screen is expected to start AnalogClockService; unchecking pref_lock and
		// then pausing is expected to stop it, so the row's state takes effect at pause.
		assertEquals(AnalogClockService.class.getName(),
				shadowOf(app).getNextStartedService().getComponent().getClassName());

		((CheckBoxPreference) settings.findPreference("pref_lock")).setChecked(false);
		controller.pause();
		assertEquals(AnalogClockService.class.getName(),
				shadowOf(app).getNextStoppedService().getComponent().getClassName());
	}

	@Test
	public void launcherOpensWhereSwipeToUnlockWasStoredOff() {
		Device.prefs().edit().putBoolean("pref_stu", false).commit();
		LockScreenSettings settings = Robolectric.buildActivity(LockScreenSettings.class).setup().get();
		// Although false was stored before setup, the row is expected to show checked.
		assertTrue(((CheckBoxPreference) settings.findPreference("pref_stu")).isChecked());
	}

	@Test
	public void resetClearsStoredKeysAndLinksStartTheirIntents() {
		LockScreenSettings settings = Robolectric.buildActivity(LockScreenSettings.class).setup().get();
		// Values are written after setup so reset has something to clear; only the removal of
		// password is asserted.
		Device.prefs().edit().putString("password", "1234").putBoolean("showSetupScreen", false).commit();

		click(settings, "reset");
		assertFalse(Device.prefs().contains("password"));
		assertEquals("Reset Successful", ShadowToast.getTextOfLatestToast());

		click(settings, "go_to_rate");
		Intent rate = Device.nextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		// The rate row is expected to open this fixed store page through ACTION_VIEW.
		assertEquals("https://play.google.com/store/apps/details?id=com.example.lockscreen", rate.getDataString());

		click(settings, "go_to_contact");
		Intent mail = Device.nextStartedActivity();
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		// Address and subject come from string resources, so the test reads them through the same
		// resource ids.
		assertEquals(app.getString(R.string.email_address), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
		assertEquals(app.getString(R.string.email_subject), mail.getStringExtra(Intent.EXTRA_SUBJECT));
	}
}
