/*
 * Walks the settings and lock screens into their picker screens and checks what each pick stores
 * and starts: a four-digit passcode, a gallery image as background, and an app per shortcut slot.
 * The follow helper takes the next started intent, asserts its target class and opens that
 * activity with it. Each follow call therefore needs a click before it that starts the next
 * screen. Stored values are read back through Device.prefs().
 */
package com.fendazo.galaxys6lockscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import java.io.ByteArrayInputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PickerTest {

	private static <T extends Activity> T follow(Class<T> expected) {
		Intent intent = Device.nextStartedActivity();
		assertEquals(expected.getName(), intent.getComponent().getClassName());
		return Device.open(expected, intent);
	}

	/**
	 * Types the code into the setup field and presses save; the callers then read the toast, the
	 * stored keys and whether the screen finishes.
	 */
	private static void save(SetupActivity setup, String code) {
		((EditText) setup.findViewById(R.id.setuppassword)).setText(code);
		setup.findViewById(R.id.save).performClick();
	}

	@Test
	public void passcodeRowSavesFourDigitsOnlyAndIsThenDisabled() {
		ActivityController<LockScreenSettings> controller = Robolectric.buildActivity(LockScreenSettings.class).setup();
		SettingsTest.click(controller.get(), "password");
		SetupActivity setup = follow(SetupActivity.class);

		// Two digits break the four-digit rule, so the checks below expect the screen to stay open
		// with nothing stored.
		save(setup, "12");
		assertFalse(setup.isFinishing());
		assertFalse(Device.prefs().contains("password"));
		assertEquals("The passcode must be four digits", ShadowToast.getTextOfLatestToast());

		save(setup, "1234");
		assertTrue(setup.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(setup).getResultCode());
		assertEquals("1234", Device.prefs().getString("password", null));
		assertFalse(Device.prefs().getBoolean("showSetupScreen", true));
		// Pausing and resuming lets the settings screen refresh its rows, after which the passcode
		// row is expected to be disabled now that a passcode is stored.
		controller.pause().resume();
		assertFalse(controller.get().findPreference("password").isEnabled());
	}

	@Test
	public void pickedGalleryImageIsTheLockScreenBackground() throws Exception {
		LockScreenSettings settings = Robolectric.buildActivity(LockScreenSettings.class).setup().get();
		SettingsTest.click(settings, "go_to_gallery");
		GalleryActivity gallery = follow(GalleryActivity.class);
		gallery.findViewById(R.id.pickimage).performClick();
		Intent pick = shadowOf(gallery).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());

		// An 8 by 8 solid red bitmap, encoded to PNG and served as the stream behind the content
		// URI, is the image the gallery pick returns.
		Bitmap red = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
		red.eraseColor(Color.RED);
		Uri image = Uri.parse("content://media/external/images/media/1");
		shadowOf(gallery.getContentResolver()).registerInputStream(image,
				new ByteArrayInputStream(AllAppsActivity.toPng(red)));
		shadowOf(gallery).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(image));
		// The stored string is captured after the accepted pick so the cancelled result with null
		// data can be shown to leave it unchanged.
		String stored = gallery.getSharedPreferences("gallerypreference", 0).getString("image_data", "");
		shadowOf(gallery).receiveResult(pick, Activity.RESULT_CANCELED, null);
		assertEquals(stored, gallery.getSharedPreferences("gallerypreference", 0).getString("image_data", ""));

		// check_gallery makes the lock screen show the gallery image; the centre pixel (4, 4) is
		// checked with a tolerance rather than an exact Color.RED match.
		Device.prefs().edit().putBoolean("check_gallery", true).commit();
		ImageView background = (ImageView) Device.openLockScreen().findViewById(R.id.bgimageview);
		int shown = ((BitmapDrawable) background.getDrawable()).getBitmap().getPixel(4, 4);
		assertTrue(Color.red(shown) > 240 && Color.green(shown) < 16);
	}

	@Test
	public void emptyShortcutPicksAnAppThatItThenLaunches() {
		String app = RuntimeEnvironment.getApplication().getPackageName();
		Device.openLockScreen().findViewById(R.id.shortcuticonone).performClick();
		AllAppsActivity picker = follow(AllAppsActivity.class);

		ListView list = (ListView) picker.findViewById(R.id.applist);
		// Exactly one launchable entry is expected, the app under test; getView builds the row
		// directly because the list is not laid out.
		assertEquals(1, list.getAdapter().getCount());
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		assertEquals(app, Device.prefs().getString("packagename", null));
		assertTrue(picker.isFinishing());

		// Picking finishes the picker and starts the lock screen again, whose first shortcut then
		// starts the stored package's launch intent.
		ImageView shortcut = (ImageView) follow(LockScreenAppActivity.class).findViewById(R.id.shortcuticonone);
		shortcut.performClick();
		assertEquals(RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(app).getComponent(),
				Device.nextStartedActivity().getComponent());
	}

	@Test
	public void eachShortcutSlotStoresUnderItsOwnKeys() {
		// Slot four opens its own picker class and writes keys ending in four; the missing plain
		// packagename key shows slot one's key was not written.
		Device.openLockScreen().findViewById(R.id.shortcuticonfour).performClick();
		AllAppsActivity picker = follow(AllAppsActivity_Four.class);
		ListView list = (ListView) picker.findViewById(R.id.applist);
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		assertTrue(Device.prefs().contains("bitmapimagefour"));
		assertEquals(picker.getPackageName(), Device.prefs().getString("packagenamefour", null));
		assertFalse(Device.prefs().contains("packagename"));
	}
}
