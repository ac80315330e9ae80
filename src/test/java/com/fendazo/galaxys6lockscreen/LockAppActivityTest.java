/*
 * Drives the LockAppActivity keypad. With a stored passcode, typed digits show as stars, four
 * wrong digits empty the field and leave the screen open, and the right four finish it. With
 * nothing stored, the activity first starts SetupActivity for a result, and after that result it
 * accepts the code saved there.
 */
package com.fendazo.galaxys6lockscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LockAppActivityTest {

	@Test
	public void storedPasscodeFinishesAndTypedDigitsShowAsAsterisks() {
		Device.prefs().edit().putString("password", "2580").putBoolean("showSetupScreen", false).commit();
		LockAppActivity passcode = Device.open(LockAppActivity.class, null);
		TextView field = (TextView) passcode.findViewById(R.id.pass);

		passcode.findViewById(R.id.two).performClick();
		passcode.findViewById(R.id.five).performClick();
		// The stars exist only in the laid-out text; getText() still holds the digits.
		assertEquals("**", field.getLayout().getText().toString());
		passcode.findViewById(R.id.seven).performClick();
		passcode.findViewById(R.id.seven).performClick();
		// The fourth digit makes 2577, which is wrong, so the field starts over empty.
		assertEquals("", field.getText().toString());
		assertFalse(passcode.isFinishing());

		for (int id : new int[] { R.id.two, R.id.five, R.id.eight, R.id.zero }) {
			passcode.findViewById(id).performClick();
		}
		assertTrue(passcode.isFinishing());
	}

	@Test
	public void firstOpenRunsSetupAndThenTakesTheNewPasscode() {
		LockAppActivity passcode = Device.open(LockAppActivity.class, null);
		// The intent that LockAppActivity started for a result is opened as a real SetupActivity,
		// so the save writes to the stored preferences.
		Intent setupIntent = shadowOf(passcode).getNextStartedActivityForResult().intent;
		SetupActivity setup = Device.open(SetupActivity.class, setupIntent);
		((EditText) setup.findViewById(R.id.setuppassword)).setText("2580");
		setup.findViewById(R.id.save).performClick();
		// Hands RESULT_OK back as the system would once setup finishes; the new code is typed only
		// after this.
		shadowOf(passcode).receiveResult(setupIntent, Activity.RESULT_OK, null);

		for (int id : new int[] { R.id.two, R.id.five, R.id.eight, R.id.zero }) {
			passcode.findViewById(id).performClick();
		}
		assertTrue(passcode.isFinishing());
	}
}
