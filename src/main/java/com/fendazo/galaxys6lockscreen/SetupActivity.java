package com.fendazo.galaxys6lockscreen;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

/**
 * Takes a four-digit passcode and saves it with "showSetupScreen" = false. Both lock screens
 * check after each digit and start over at four, so no other length could be typed there.
 */
public class SetupActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setup);
		final EditText passcode = (EditText) findViewById(R.id.setuppassword);
		findViewById(R.id.save).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				String code = passcode.getText().toString();
				if (!code.matches("[0-9]{4}")) {
					Toast.makeText(SetupActivity.this, "The passcode must be four digits", Toast.LENGTH_SHORT).show();
					return;
				}
				getSharedPreferences(LockScreenSettings.SHARED_PREFS_NAME, MODE_PRIVATE).edit()
						.putString("password", code)
						.putBoolean("showSetupScreen", false)
						.commit();
				setResult(RESULT_OK);
				finish();
			}
		});
	}
}
