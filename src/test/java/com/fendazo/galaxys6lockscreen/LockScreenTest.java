/*
 * Robolectric tests of LockScreenAppActivity covering background, battery, clock, torch, unlock
 * bar, swipe, passcode dialog, dial bar, app shortcuts, teardown and calls. Each test stores its
 * preferences before opening the lock screen. Most tests use Device.openLockScreen, which also
 * reports a camera and resets isShown.
 */
package com.fendazo.galaxys6lockscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.os.BatteryManager;
import android.support.v4.content.LocalBroadcastManager;
import android.telephony.TelephonyManager;
import android.util.Base64;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class LockScreenTest {

	/**
	 * Drags from x=5 to 5 + share × width. On a 400 px bar, share 0.5 stops at 205, mid-track;
	 * share 1 ends past the track, which the bar clamps to its end.
	 */
	private static void unlockBar(LockScreenAppActivity lock, float share) {
		View bar = lock.findViewById(R.id.unlock);
		Device.drag(bar, 5, 5 + share * bar.getWidth());
	}

	/**
	 * Clicks the dialog's buttons in the given order.
	 */
	private static void press(Dialog dialog, int... ids) {
		for (int id : ids) {
			dialog.findViewById(id).performClick();
		}
	}

	@Test
	public void builtInWallpaperIsTheBackground() {
		Device.prefs().edit().putBoolean("check_appbg", true).putString("background_settings", "Wallpaper Three").commit();
		LockScreenAppActivity lock = Device.openLockScreen();
		Bitmap shown = ((BitmapDrawable) lock.findViewById(R.id.bgimageview).getBackground()).getBitmap();
		assertEquals(Color.rgb(20, 80, 40), shown.getPixel(0, 0));
	}

	@Test
	public void batteryFollowsItsBroadcastAndClockHasTwelveHours() {
		Device.prefs().edit().putBoolean("pref_hr", true).commit();
		SimpleDateFormat twelveHours = new SimpleDateFormat("hh:mm");
		String before = twelveHours.format(new Date());
		LockScreenAppActivity lock = Device.openLockScreen();
		// Level 40 on a scale of 80 must show as 50%, so the label is level over scale, not the
		// raw level.
		lock.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
				.putExtra(BatteryManager.EXTRA_LEVEL, 40).putExtra(BatteryManager.EXTRA_SCALE, 80));
		Device.idle();
		assertEquals("50%", ((TextView) lock.findViewById(R.id.textViewBatteryInfo)).getText().toString());
		String shown = ((TextView) lock.findViewById(R.id.clock)).getText().toString();
		// The minute can turn over while the screen opens, so the time before and the time after
		// are both accepted.
		assertTrue(shown, shown.equals(before) || shown.equals(twelveHours.format(new Date())));
	}

	@Test
	public void torchTogglesTheFlash() {
		LockScreenAppActivity lock = Device.openLockScreen();
		View torch = lock.findViewById(R.id.torchtoggle);
		torch.performClick();
		// Reads the private field named "camera" by reflection, so renaming that field breaks this
		// test.
		Camera camera = ReflectionHelpers.getField(lock, "camera");
		assertEquals(Camera.Parameters.FLASH_MODE_TORCH, camera.getParameters().getFlashMode());
		torch.performClick();
		assertEquals(Camera.Parameters.FLASH_MODE_OFF, camera.getParameters().getFlashMode());
	}

	@Test
	public void unlockBarFinishesOnlyAtItsEnd() {
		Device.prefs().edit().putBoolean("pref_stu", false).commit();
		// Opened without openLockScreen, so no camera feature is reported; the bar must still
		// finish the screen.
		LockScreenAppActivity withoutCamera = Device.open(LockScreenAppActivity.class, null);
		unlockBar(withoutCamera, 1);
		assertTrue(withoutCamera.isFinishing());
		LockScreenAppActivity lock = Device.openLockScreen();
		// A half drag leaves the screen open, and the full drag after it on the same activity
		// still finishes it.
		unlockBar(lock, 0.5f);
		assertFalse(lock.isFinishing());
		unlockBar(lock, 1);
		assertTrue(lock.isFinishing());
	}

	@Test
	@Config(qualifiers = "w360dp-h740dp")
	public void swipeAcrossTheMiddleOfTheScreenFinishes() {
		Device.prefs().edit().putBoolean("pref_stu", true).commit();
		LockScreenAppActivity lock = Device.openLockScreen();
		View screen = lock.getWindow().getDecorView();
		// Two pixels stay within the touch slop, so no fling is seen; the 240 px drag that follows
		// is one.
		Device.drag(screen, 40, 42);
		assertFalse("a tap is no swipe", lock.isFinishing());
		Device.drag(screen, 40, 280);
		assertTrue(lock.isFinishing());
	}

	@Test
	public void passcodeDialogRefusesWrongDigitsAndFinishesOnTheRightOnes() {
		Device.prefs().edit().putBoolean("pref_stu", false).putString("password", "1234")
				.putBoolean("showSetupScreen", false).commit();
		LockScreenAppActivity lock = Device.openLockScreen();
		// With a stored passcode and pref_stu false, the full drag opens a dialog instead of
		// finishing.
		unlockBar(lock, 1);
		assertFalse(lock.isFinishing());
		Dialog dialog = ShadowDialog.getLatestDialog();
		// 1235 is wrong, so the field is emptied and the message is shown; 1234 then finishes the
		// screen.
		press(dialog, R.id.one, R.id.two, R.id.three, R.id.five);
		assertEquals("", ((TextView) dialog.findViewById(R.id.pass)).getText().toString());
		assertEquals("Passcode is wrong ! Try again.",
				((TextView) dialog.findViewById(R.id.passcodetext)).getText().toString());
		press(dialog, R.id.one, R.id.two, R.id.three, R.id.four);
		assertTrue(lock.isFinishing());
	}

	@Test
	public void dialBarStartsTheDialer() {
		LockScreenAppActivity lock = Device.openLockScreen();
		View dialpad = lock.findViewById(R.id.dialpad);
		Device.drag(dialpad, 5, dialpad.getWidth());
		assertEquals(Intent.ACTION_DIAL, Device.nextStartedActivity().getAction());
	}

	@Test
	public void withAPasscodeTheDialerCameraAndAppPickerAreFollowedByThePasscodeScreen() {
		Device.prefs().edit().putString("password", "1234").putBoolean("showSetupScreen", false).commit();
		View dialpad = Device.openLockScreen().findViewById(R.id.dialpad);
		Device.drag(dialpad, 5, dialpad.getWidth());
		assertEquals(Intent.ACTION_DIAL, Device.nextStartedActivity().getAction());
		followedByThePasscodeScreen();
		// Calls the camera button's handler directly with a null view.
		Device.openLockScreen().camerabt(null);
		followedByThePasscodeScreen();
		Device.openLockScreen().findViewById(R.id.shortcuticonone).performClick();
		assertEquals(AllAppsActivity.class.getName(), Device.nextStartedActivity().getComponent().getClassName());
		followedByThePasscodeScreen();
	}

	private static void followedByThePasscodeScreen() {
		// Advances the main looper by one second so that the delayed start of the passcode screen
		// runs. Each call consumes one started intent, so the calls follow the order of the
		// starts.
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		assertEquals(LockAppActivity.class.getName(), Device.nextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void destroyedLockScreenStopsItsClockThreadAndHearsNoMoreNotifications() throws Exception {
		// Built without openLockScreen, so isShown is not reset here.
		ActivityController<LockScreenAppActivity> controller = Robolectric.buildActivity(LockScreenAppActivity.class).setup();
		LockScreenAppActivity lock = controller.get();
		// The thread is taken before destroy, then given up to two seconds to end.
		Thread tick = ReflectionHelpers.getField(lock, "myThread");
		controller.pause().stop().destroy();
		tick.join(2000);
		assertFalse(tick.isAlive());
		// A notification sent after destroy must not add a row, so the receiver is gone with the
		// activity.
		LocalBroadcastManager.getInstance(lock).sendBroadcast(new Intent("Msg").putExtra("title", "Anna"));
		Device.idle();
		assertEquals(0, ((ListView) lock.findViewById(R.id.notificationlist)).getAdapter().getCount());
	}

	@Test
	public void callGoingOffHookFinishes() {
		LockScreenAppActivity lock = Device.openLockScreen();
		TelephonyManager telephony = (TelephonyManager) lock.getSystemService(Context.TELEPHONY_SERVICE);
		// Off hook alone, with no ringing state before it, is enough to finish.
		shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
		assertTrue(lock.isFinishing());
	}

	@Test
	public void longPressEmptiesShortcutTwoSoATapOpensItsPicker() {
		// Stores slot two with this app's own package, which is installed, so only the long press
		// empties the slot; the tap that follows must open the slot-two picker.
		storeShortcutTwo(RuntimeEnvironment.getApplication().getPackageName());
		LockScreenAppActivity lock = Device.openLockScreen();
		View shortcut = lock.findViewById(R.id.shortcuticontwo);
		shortcut.performLongClick();
		shortcut.performClick();
		assertEquals(AllAppsActivity_Two.class.getName(), Device.nextStartedActivity().getComponent().getClassName());
	}

	private static void storeShortcutTwo(String app) {
		// A blank 4x4 icon stored the way the picker stores one, as Base64 PNG under slot two's
		// keys, with the shortcut bar turned on.
		Bitmap icon = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
		Device.prefs().edit().putBoolean("pref_shortcutbar", true)
				.putString("bitmapimagetwo", Base64.encodeToString(AllAppsActivity.toPng(icon), Base64.DEFAULT))
				.putString("packagenametwo", app).commit();
	}

	@Test
	public void shortcutOrButtonOfAnAppThatIsNotInstalledLeavesTheLockScreenOpen() {
		storeShortcutTwo("com.example.removed");
		LockScreenAppActivity lock = Device.openLockScreen();
		lock.findViewById(R.id.shortcuticontwo).performClick();
		// From here Robolectric fails an activity start that nothing resolves, as a device does,
		// so whatsappbt must cope with the missing app while the screen stays open.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		lock.whatsappbt(null);
		assertFalse(lock.isFinishing());
	}
}
