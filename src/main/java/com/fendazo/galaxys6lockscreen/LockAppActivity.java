/*
 * Shows a passcode keypad over a chosen background and closes itself once the typed digits equal
 * the stored passcode. onCreate reads the passcode and display flags from the
 * "lockscreenpreference" store, may start SetupActivity for a result, then wires the keypad; each
 * digit button appends to the field and calls checkPassword. The passcode sits in the static
 * OnlyPassword, refreshed in onActivityResult when setup returns. The background is either a
 * Base64 image from the "gallerypreference" store or a built-in wallpaper picked by name in
 * getWallpaperResource.
 */
package com.fendazo.galaxys6lockscreen;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.OnSharedPreferenceChangeListener;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.text.InputType;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fendazo.galaxys6lockscreen.homekey.HomeKeyLocker;

public class LockAppActivity extends Activity implements OnSharedPreferenceChangeListener {

	/**
	 * Holds the typed digits; checkPassword reads its whole text after every press and empties it
	 * after a failed attempt.
	 */
	EditText password;
	SharedPreferences prefs;
	/**
	 * Store holding the Base64 gallery image under "image_data"; onCreate registers this activity
	 * as its change listener.
	 */
	public static final String SHARED_PREFS_NAMES = "gallerypreference";
	private static final String SHARED_PREFS_NAME = "lockscreenpreference";
	/**
	 * Request code for a picked image in onActivityResult; setup uses request code 1, so the two
	 * branches never match the same result.
	 */
	private static final int RESULT_LOAD_IMAGE = 0;
	private Button zeroButton;
	private Button oneButton;
	private Button twoButton;
	private Button threeButton;
	private Button fourButton;
	private Button fiveButton;
	private Button sixButton;
	private Button sevenButton;
	private Button eightButton;
	private Button nineButton;
	public static int setting = 0;
	/**
	 * Static, so every instance of this activity compares against the last value loaded by
	 * onCreate or onActivityResult.
	 */
	public static String OnlyPassword = null;
	ImageView bgimage;
	private String name0;
	private String name1;
	private String name2;
	private String name3;
	private String name4;
	private String name5;
	private String name6;
	private String name7;
	private String name8;
	private String name9;
	int position = 0;
	private boolean enablegallery;
	private boolean enableappbg;
	private String selectedBackground;
	/**
	 * Drawable id last set by getWallpaperResource; it keeps its old value, 0 before any match,
	 * when the stored name matches none of the ten wallpapers.
	 */
	private int background;
	private HomeKeyLocker mHomeKeyLocker;
	Button submit;
	Button clear;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The password is read here, and again when setup returns, into a static field, and
		// checkPassword compares against that copy.
		prefs = getSharedPreferences(SHARED_PREFS_NAME, MODE_PRIVATE);
		OnlyPassword = prefs.getString("password", "");

		// The setup screen shows until showSetupScreen is saved as false. The unlock layout lies
		// beneath it, and onActivityResult reads the passcode once setup returns RESULT_OK with
		// request code 1.
		if (prefs.getBoolean("showSetupScreen", true)) {
			Intent in = new Intent(this, SetupActivity.class);
			startActivityForResult(in, 1);
		}

		setContentView(R.layout.unlockscreen);
		password = (EditText) findViewById(R.id.pass);
		// TYPE_NULL keeps the soft keyboard closed, so digits arrive only through the ten keypad
		// buttons.
		password.setInputType(InputType.TYPE_NULL);
		password.setTransformationMethod(new AsteriskPasswordTransformationMethod());
		// Runs whether or not the setup screen was opened.
		mHomeKeyLocker = new HomeKeyLocker();
		mHomeKeyLocker.lock(LockAppActivity.this);

		bgimage = (ImageView) findViewById(R.id.bgimageview);
		SharedPreferences prefss = getSharedPreferences(SHARED_PREFS_NAMES, MODE_PRIVATE);
		// This activity's onSharedPreferenceChanged then runs whenever the gallery store is
		// edited.
		prefss.registerOnSharedPreferenceChangeListener(this);
		// The gallery image wins over the built-in wallpaper: check_appbg is read only when
		// check_gallery is false, and its default of true means that with neither flag saved a
		// wallpaper is shown.
		if (prefs.getBoolean("check_gallery", false)) {

			String previouslyEncodedImage = prefss.getString("image_data", "");

			// An empty string means no image was saved, so the image view is left untouched.
			if (!previouslyEncodedImage.equalsIgnoreCase("")) {
				// The stored text is Base64 of encoded image bytes; decodeByteArray rebuilds the
				// Bitmap, and CENTER_CROP fills the view without distortion, trimming the
				// overflow.
				byte[] b = Base64.decode(previouslyEncodedImage, Base64.DEFAULT);
				Bitmap bitmap = BitmapFactory.decodeByteArray(b, 0, b.length);
				bgimage.setImageBitmap(bitmap);
				bgimage.setScaleType(ScaleType.CENTER_CROP);
			}
		} else if (prefs.getBoolean("check_appbg", true)) {
			// Until a wallpaper is chosen in the settings, the first one is shown.
			selectedBackground = prefs.getString("background_settings", "Wallpaper One");
			background = getWallpaperResource();
			bgimage.setBackgroundResource(background);
		}
		// Called by hand with a null key so enablegallery and enableappbg hold the current flags
		// before any change event arrives.
		onSharedPreferenceChanged(prefs, null);

		zeroButton = (Button) findViewById(R.id.zero);
		// All ten digit listeners follow the same steps: append the digit to the current text,
		// then call checkPassword, so the check runs after every press. With passcode 1234,
		// pressing 1, 2, 3 changes nothing and 4 finishes the activity.
		zeroButton.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				String curText = password.getText().toString();
				position = position * 10;
				password.setText(curText + "0");
				checkPassword();
			}
		});

		oneButton = (Button) findViewById(R.id.one);
		oneButton.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				String curText = password.getText().toString();
				position = position * 10;
				password.setText(curText + "1");
				checkPassword();
			}
		});
		twoButton = (Button) findViewById(R.id.two);
		twoButton.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				String curText = password.getText().toString();
				position = position * 10;
				password.setText(curText + "2");
				checkPassword();
			}
		});
		threeButton = (Button) findViewById(R.id.three);
		threeButton.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				String curText = password.getText().toString();
				position = position * 10;
				password.setText(curText + "3");
				checkPassword();
			}
		});
		fourButton = (Button) findViewById(R.id.four);
		fourButton.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				String curText = password.getText().toString();
				position = position * 10;
				password.setText(curText + "4");
				checkPassword();
			}
		});
		fiveButton = (Button) findViewById(R.id.five);
		fiveButton.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				String curText = password.getText().toString();
				position = position * 10;
				password.setText(curText + "5");
				checkPassword();
			}
		});
		sixButton = (Button) findViewById(R.id.six);
		sixButton.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				String curText = password.getText().toString();
				position = position * 10;
				password.setText(curText + "6");
				checkPassword();
			}
		});
		sevenButton = (Button) findViewById(R.id.seven);
		sevenButton.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				String curText = password.getText().toString();
				position = position * 10;
				password.setText(curText + "7");
				checkPassword();
			}
		});
		eightButton = (Button) findViewById(R.id.eight);
		eightButton.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				String curText = password.getText().toString();
				position = position * 10;
				password.setText(curText + "8");
				checkPassword();
			}
		});
		nineButton = (Button) findViewById(R.id.nine);
		nineButton.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				String curText = password.getText().toString();
				position = position * 10;
				password.setText(curText + "9");
				checkPassword();
			}
		});

		clear = (Button) findViewById(R.id.clear);
		clear.setOnClickListener(new View.OnClickListener() {
			// Starts LockScreenAppActivity and finishes this one, so going back from there does
			// not return to this keypad.
			public void onClick(View v) {
				 Intent i = new Intent(LockAppActivity.this, LockScreenAppActivity.class);  
                 startActivity(i);  
                 finish();
			}
		});

	}

	/**
	 * Compares the full text with OnlyPassword. A match finishes the activity; a shorter mismatch
	 * waits for more digits; at four or more characters a mismatch shakes the unlock layout,
	 * vibrates for 500 ms, empties the field and shows the error text. Example with passcode 1234:
	 * typing 1, 2, 5 leaves 125 waiting, then 7 gives 1257, which fails and resets the field.
	 */
	public void checkPassword() {
		if (password.getText().toString().equals(OnlyPassword)) {
			finish();
		} else if (password.getText().toString().length() >= 4 && password.getText().toString() != OnlyPassword) {
			Animation shakelayout = AnimationUtils.loadAnimation(LockAppActivity.this, R.anim.shake);
			RelativeLayout unlocklayout = (RelativeLayout) findViewById(R.id.unlocklayout);
			unlocklayout.startAnimation(shakelayout);
			Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
			v.vibrate(500);
			password.setText("");
			TextView passcodetext = (TextView) findViewById(R.id.passcodetext);
			passcodetext.setText("Passcode is wrong ! Try again.");
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 1 is the setup screen. The passcode it saved is read now, because onCreate
		// read it before setup ran.
		if (resultCode == Activity.RESULT_OK && requestCode == 1) {
			OnlyPassword = prefs.getString("password", "");
			Toast.makeText(LockAppActivity.this, "BACK", Toast.LENGTH_SHORT).show();
		}
		// For request code 0 with a returned Intent, the content Uri is queried for its file-path
		// column, the first row's path is read, the cursor is closed, and that file is decoded
		// straight into the background view.
		if (requestCode == RESULT_LOAD_IMAGE && resultCode == RESULT_OK && null != data) {
			Uri selectedImage = data.getData();
			String[] filePathColumn = { MediaStore.Images.Media.DATA };
			Cursor cursor = getContentResolver().query(selectedImage, filePathColumn, null, null, null);
			cursor.moveToFirst();

			int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
			String picturePath = cursor.getString(columnIndex);
			cursor.close();
			ImageView imageView = (ImageView) findViewById(R.id.bgimageview);
			imageView.setImageBitmap(BitmapFactory.decodeFile(picturePath));

		}

	}

	/**
	 * Logs back and home presses under the tag "Test" and returns false, so no key is consumed
	 * here and default handling still runs; each switch holds one case, so nothing falls through.
	 */
	@Override
	public boolean onKeyDown(final int keyCode, final KeyEvent event) {

		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			Log.d("Test", "Back");
		}
		switch (keyCode) {
		case KeyEvent.KEYCODE_HOME:
			Log.d("Test", "HOME");
		}
		return false;

	}

	/**
	 * Maps the saved display name to a drawable by exact, case-sensitive match against ten names,
	 * e.g. "Wallpaper Three" gives R.drawable.wallpapersthree. The result is written to background
	 * and also returned, which onCreate assigns to background again.
	 */
	private int getWallpaperResource() {
		if (selectedBackground.equals("Wallpaper One")) {
			background = R.drawable.wallpaperone;
		} else if (selectedBackground.equals("Wallpaper Two")) {
			background = R.drawable.wallpapertwo;
		} else if (selectedBackground.equals("Wallpaper Three")) {
			background = R.drawable.wallpapersthree;
		} else if (selectedBackground.equals("Wallpaper Four")) {
			background = R.drawable.wallpaperfour;
		} else if (selectedBackground.equals("Wallpaper Five")) {
			background = R.drawable.wallpaperfive;
		} else if (selectedBackground.equals("Wallpaper Six")) {
			background = R.drawable.wallpapersix;
		} else if (selectedBackground.equals("Wallpaper Seven")) {
			background = R.drawable.wallpaperseven;
		} else if (selectedBackground.equals("Wallpaper Eight")) {
			background = R.drawable.wallpapereight;
		} else if (selectedBackground.equals("Wallpaper Nine")) {
			background = R.drawable.wallpapernine;
		} else if (selectedBackground.equals("Wallpaper Ten")) {
			background = R.drawable.wallpaperten;
		}
		return background;
	}

	/**
	 * Re-reads both flags from the lockscreen store whatever store or key triggered the call; here
	 * check_appbg defaults to false, unlike the true default used in onCreate.
	 */
	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
		enablegallery = prefs.getBoolean("check_gallery", false);
		enableappbg = prefs.getBoolean("check_appbg", false);
	}
}
