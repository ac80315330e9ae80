/*
 * Runs a full-screen lock screen that shows the clock, date, battery level, next alarm, incoming
 * notices, a torch toggle and five user-set app shortcuts, and offers either an unlock bar or a
 * swipe area. onCreate reads the "lockscreenpreference" file to build the screen and registers the
 * battery and minute-tick receivers, a status-bar touch overlay, a home-key locker, a
 * once-per-second worker thread and a call-state listener; onDestroy undoes each of these. When
 * "showSetupScreen" is false, unlocking opens a numeric passcode dialog instead of finishing at
 * once. In that case, leaving through a shortcut, the calendar or the clock also posts a delayed
 * start of LockAppActivity.
 */
package com.fendazo.galaxys6lockscreen;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.app.TimePickerDialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.SharedPreferences.OnSharedPreferenceChangeListener;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.hardware.Camera.Parameters;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.provider.AlarmClock;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v4.content.LocalBroadcastManager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.InputType;
import android.util.Base64;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.AnalogClock;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.ToggleButton;

import com.fendazo.galaxys6lockscreen.homekey.HomeKeyLocker;
import com.fendazo.galaxys6lockscreen.notification.CustomListAdapter;
import com.fendazo.galaxys6lockscreen.notification.Model;
import com.fendazo.galaxys6lockscreen.slidelock.DialpadUnlockBar;
import com.fendazo.galaxys6lockscreen.slidelock.UnlockBar;

import java.io.ByteArrayInputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

@SuppressLint("InlinedApi")
public class LockScreenAppActivity extends Activity implements OnSharedPreferenceChangeListener {
	int defTimeOut = 0;
	private TextView clock, batteryInfo, weekday, swipetext, alarm, calendar, callnotify;
	TextView dialpadtext;
	/**
	 * Static flag set true in onCreate and false in onDestroy, so other classes can tell whether
	 * this lock screen is alive.
	 */
	public static boolean isShown = false;
	ToggleButton torch;
	/**
	 * Torch state flipped by the torch click handler; it decides whether the next tap turns the
	 * flash on or off.
	 */
	private boolean isLightOn = false;
	/**
	 * Rebuilt from "pref_hr" at startup and on every minute tick: "hh:mm" gives 12-hour text,
	 * "HH:mm" 24-hour text.
	 */
	private SimpleDateFormat _sdfWatchTime = null;
	/**
	 * Cached from "pref_unlocksound" by onSharedPreferenceChanged; the unlock sound plays only
	 * while this is false.
	 */
	private boolean unlocksound;
	private Dialog dialog;
	/**
	 * Shortcut icons decoded from Base64 strings in preferences; a null bitmap marks an empty
	 * slot, so a tap opens the app picker instead of launching an app.
	 */
	private Bitmap yourSelectedImage, yourSelectedImagetwo,
			yourSelectedImagethree, yourSelectedImagefour,
			yourSelectedImagefive, selectedwallpaper;
	private Button b0, b1, b2, b3, b4,
			b5, b6, b7, b8, b9, clear,
			camerabutton;
	RelativeLayout layout;
	/**
	 * AM_PM is computed once in onCreate; selectedBackground holds the wallpaper label fed to
	 * getWallpaperResource.
	 */
	private String AM_PM, selectedBackground;
	private boolean clicksound, swipetounlock;
	private Animation anim;
	private Camera camera;
	private AnalogClock clk;
	private boolean switchclock;
	private boolean torchsound;
	private boolean alarmclock, torchbutton;
	private ImageView img, alarmclockicon, message, phone,
			appshortcuticon1, appshortcuticon2, appshortcuticon3,
			appshortcuticon4, appshortcuticon5;
	private float startX ;
	private int sec ;
	private int min;
	/**
	 * Hour and minute are captured once in onCreate and are not refreshed afterwards.
	 */
	private int hour;
	private LinearLayout shortcutbarlayout;
	private boolean shortcutbar;
	static final int RQS_1 = 1;
	int flag = 0;
	private TextView messagecount;
	private ImageView ivRipple;
	/**
	 * Holds four sounds registered in onCreate: 1 unlock, 2 click, 3 torch on, 4 torch off.
	 */
	private LockSoundManager mSoundManager;
	/**
	 * Locked in onCreate and unlocked and cleared in onDestroy.
	 */
	private HomeKeyLocker mHomeKeyLocker;
	private boolean twelvehour;
	Drawable dial;
	/**
	 * Overwritten with the package of each notice that onNotice receives, so it always holds the
	 * most recent one.
	 */
	public static String PACKAGE_NAME;
	private boolean passwordlock;
	int position = 0;
	private boolean enablegallery, enableappbg;
	private boolean appstate;
	Bitmap bitmap;
	public static final String SHARED_PREFS_NAME = "lockscreenpreference";
	public static final String SHARED_PREFS_NAMES = "gallerypreference";
	private SharedPreferences mPrefs;
	SharedPreferences.Editor editor;
	private NotificationManager nm;
	Drawable hand_hour ;
	Drawable hand_minute;
	/**
	 * Reloaded from the "password" preference before each unlock attempt and compared by
	 * checkPassword.
	 */
	public static String OnlyPassword = null;
	/**
	 * Request code that onActivityResult checks before it loads a picked image into the
	 * background.
	 */
	private static final int RESULT_LOAD_IMAGE = 0;
	CustomListAdapter customadapter;
	ListView notificationlist;
	public static int setting = 0;
	ArrayList<Model> modelList;
	EditText password;
	boolean tapped;
	private int background;
	Handler mHandler;
	TextView nametext;
	/**
	 * Touch-intercepting strip added to the window manager in onCreate and removed in onDestroy.
	 */
	StatusBarTouchInterceptor view;
	WindowManager manager;
	GestureDetector gestureDetector;
	ImageView bgimage;
	ImageView photoimage;
	TimePicker myTimePicker;
	TimePickerDialog timePickerDialog;
	Button submit;

	protected static final String TAG = LockScreenAppActivity.class.getName();
	/**
	 * Static reference to the running activity, returned by getInstance and cleared in onDestroy.
	 */
	private static Context instance = null;
	private boolean slidetounlock;
	/**
	 * Runs CountDownRunner; onDestroy interrupts it to stop the per-second UI updates.
	 */
	private Thread myThread;
	private StateListener phoneStateListener;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The listener keeps the cached preference flags current while the lock screen is open.
		mPrefs = getSharedPreferences(SHARED_PREFS_NAME, MODE_PRIVATE);
		mPrefs.registerOnSharedPreferenceChangeListener(this);
		gestureDetector = new GestureDetector(this, new GestureListener());

		// Published before anything else so isShown and getInstance reflect this activity as soon
		// as creation starts.
		isShown = true;
		instance = this;
		manager = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
		LayoutParams localLayoutParams = new LayoutParams();
		// The system-error window type puts the strip above the status bar; the platform accepts
		// it only when the app holds the overlay permission.
		localLayoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;
		localLayoutParams.gravity = Gravity.TOP;
		// Not focusable and not touch-modal, so touches outside the strip pass through to the lock
		// screen, while touches on the strip stay away from the status bar.
		localLayoutParams.flags = 
				WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
				| WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
				// Draws over status bar
				| WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
		localLayoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
		// 50 units scaled by the display's scaledDensity; for example 50 × 3.0 gives 150 pixels.
		// The int cast truncates any fraction.
		localLayoutParams.height = (int) (50 * getResources().getDisplayMetrics().scaledDensity);
		localLayoutParams.format = PixelFormat.TRANSPARENT;

		view = new StatusBarTouchInterceptor(this);

		// Adding the overlay here ties its lifetime to this activity; onDestroy removes it and
		// catches the exception thrown if it is already gone.
		manager.addView(view, localLayoutParams);

		mSoundManager = new LockSoundManager();
		mSoundManager.initSounds(getBaseContext());
		// The ids chosen here are the ones the click, unlock and torch handlers pass to playSound.
		mSoundManager.addSound(1, R.raw.dewdrops);
		mSoundManager.addSound(2, R.raw.selection);
		mSoundManager.addSound(3, R.raw.light_switch_on);
		mSoundManager.addSound(4, R.raw.light_switch_off);
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_in_left);
		setContentView(R.layout.activity_main);
		
		// The battery broadcast is sticky, so batteryInfoReceiver fires at once with the current
		// level as well as on later changes.
		IntentFilter filter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
		registerReceiver(batteryInfoReceiver, filter);

		// ACTION_TIME_TICK arrives once a minute and only reaches receivers registered in code,
		// which is why the receiver is registered here.
		filter = new IntentFilter(Intent.ACTION_TIME_TICK);
		registerReceiver(time, filter);

		layout = (RelativeLayout) findViewById(R.id.relativelayout);
		animListener = new AnimListener(layout);

		// onNotice appends to this same list and then refreshes the adapter.
		modelList = new ArrayList<Model>();
		customadapter = new CustomListAdapter(this, modelList);
		notificationlist = (ListView) findViewById(R.id.notificationlist);
		notificationlist.setAdapter(customadapter);
		customadapter.notifyDataSetChanged();

		// Notice data arrives as local "Msg" broadcasts and is turned into list rows by onNotice.
		LocalBroadcastManager.getInstance(this).registerReceiver(onNotice,
				new IntentFilter("Msg"));
		notificationlist
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						parent.getPositionForView(view);

						// The row's stored package name is resolved to a launch intent; a package
						// with no launchable activity gives null and the tap is ignored.
						Intent applaunchIntent = getPackageManager()
								.getLaunchIntentForPackage(((Model) parent.getItemAtPosition(position)).getPackageName());
						if (applaunchIntent == null) {
							return;
						}
						// With a passcode in force, LockAppActivity is started 500 ms later so the
						// lock comes back over the app that was opened.
						if (!mPrefs.getBoolean("showSetupScreen", true)) {
							Handler mHandler = new Handler();
							mHandler.postDelayed(new Runnable() {
								@Override
								public void run() {
									Intent in = new Intent(
											LockScreenAppActivity.this,
											LockAppActivity.class);
									startActivity(in);
								}
							}, 500);
							startActivity(applaunchIntent);
							LockScreenAppActivity.this.finish();
						} else {
							startActivity(applaunchIntent);
							LockScreenAppActivity.this.finish();
						}
					}
				});

		final DialpadUnlockBar dialpad = (DialpadUnlockBar) findViewById(R.id.dialpad);

		dialpadtext = (TextView) findViewById(R.id.dialpad_text_label);
		dialpadtext.setVisibility(View.GONE);
		// A completed dialpad slide opens the dialer, with the same delayed relock as the other
		// exits when a passcode is set.
		dialpad.setOnUnlockListener(new DialpadUnlockBar.OnUnlockListener() {

			public void onUnlock() {
				Intent phoneintent = new Intent(Intent.ACTION_DIAL);
				if (!mPrefs.getBoolean("showSetupScreen", true)) {
					Handler mHandler = new Handler();
					mHandler.postDelayed(new Runnable() {
						@Override
						public void run() {
							startActivity(new Intent(LockScreenAppActivity.this, LockAppActivity.class));
						}
					}, 300);

					LockScreenAppActivity.this.finish();
					startActivity(phoneintent);
				} else {

					LockScreenAppActivity.this.finish();
					startActivity(phoneintent);
				}
			}

		});
		// The label shows only while a finger is down. The listener returns false so
		// DialpadUnlockBar still receives every touch event for its own sliding.
		dialpad.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN: {
					dialpadtext.setVisibility(View.VISIBLE);
					break;
				}
				case MotionEvent.ACTION_UP: {
					dialpadtext.setVisibility(View.GONE);
					break;
				}
				case MotionEvent.ACTION_CANCEL:
					break;
				}
				return false;
			}
		});

		SharedPreferences prefs = mPrefs;

		alarm = (TextView)findViewById(R.id.alarmtext);
		alarmclockicon = (ImageView)findViewById(R.id.alarmclockicon);
		// Placeholder text; doRotate replaces it within a second with the system's next-alarm
		// string.
		alarm.setText(" : No Alarm Set");
		alarm.setTextSize(12);
		// The alarm row defaults to visible when "pref_alarm" has never been stored.
		if(mPrefs.getBoolean("pref_alarm", true)){
			alarm.setVisibility(View.VISIBLE);
			alarmclockicon.setVisibility(View.VISIBLE);
		}else{
			alarm.setVisibility(View.GONE);
			alarmclockicon.setVisibility(View.GONE);
		}
		
		shortcutbarlayout = (LinearLayout)findViewById(R.id.appshortcutlayout);
		// The shortcut bar stays hidden unless "pref_shortcutbar" is explicitly true.
		if(mPrefs.getBoolean("pref_shortcutbar", false) == true){
			shortcutbarlayout.setVisibility(View.VISIBLE);
		}else{
			shortcutbarlayout.setVisibility(View.GONE);
		}
		
		// For App Shortcut ONE
		appshortcuticon1 = (ImageView) findViewById(R.id.shortcuticonone);

		prefs = getSharedPreferences(SHARED_PREFS_NAME, MODE_PRIVATE);
		// The stored icon is a Base64 image string, and the default "vacio" marks that slot one
		// was never set; each slot has its own key and its own default marker.
		String fondo = prefs.getString("bitmapimage", "vacio");
		final String packageName = prefs.getString("packagename", "packagename");
		if (!fondo.equals("vacio")) {
			byte bytes[] = Base64.decode(fondo, Base64.DEFAULT);
			yourSelectedImage = BitmapFactory
					.decodeStream(new ByteArrayInputStream(bytes));
			appshortcuticon1.setImageBitmap(yourSelectedImage);
		}

		// An empty slot opens AllAppsActivity to choose an app and leaves the lock screen; a
		// filled slot launches the saved package.
		appshortcuticon1.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!clicksound) {
					mSoundManager.playSound(2);
				}
				if (yourSelectedImage == null) {
					Intent addappintent = new Intent(
							LockScreenAppActivity.this, AllAppsActivity.class);
					if (!mPrefs.getBoolean("showSetupScreen", true)) {
						Handler mHandler = new Handler();
						mHandler.postDelayed(new Runnable() {
							@Override
							public void run() {
								startActivity(new Intent(LockScreenAppActivity.this, LockAppActivity.class));
							}
						}, 500);
						startActivity(addappintent);
						LockScreenAppActivity.this.finish();
					} else {

						startActivity(addappintent);
						LockScreenAppActivity.this.finish();
					}
				} else {
					Intent launchIntent = getPackageManager()
							.getLaunchIntentForPackage(packageName);
					// The saved app may since have been removed; a null launch intent makes the
					// tap do nothing.
					if (launchIntent == null) {
						return;
					}
					// Relock path: LockAppActivity starts 500 ms after this activity finishes and
					// the chosen app launches.
					if (!mPrefs.getBoolean("showSetupScreen", true)) {
						Handler mHandler = new Handler();
						mHandler.postDelayed(new Runnable() {
							@Override
							public void run() {
								Intent in = new Intent(
										LockScreenAppActivity.this,
										LockAppActivity.class);
								startActivity(in);
							}
						}, 500);
						LockScreenAppActivity.this.finish();
						startActivity(launchIntent);
					} else {
						LockScreenAppActivity.this.finish();
						startActivity(launchIntent);
					}
				}

			}
		});

		// For App Shortcut Two
		appshortcuticon2 = (ImageView) findViewById(R.id.shortcuticontwo);
		prefs = getSharedPreferences(SHARED_PREFS_NAME, MODE_PRIVATE);
		// Slots two to five repeat slot one, each with its own image key, package key, default
		// marker and picker activity.
		String fondo2 = prefs.getString("bitmapimagetwo",
				"appshortcutimagetwo");
		final String packageName2 = prefs.getString("packagenametwo",
				"packagenametwo");
		if (!fondo2.equals("appshortcutimagetwo")) {
			byte bytes[] = Base64.decode(fondo2, Base64.DEFAULT);
			yourSelectedImagetwo = BitmapFactory
					.decodeStream(new ByteArrayInputStream(bytes));
			appshortcuticon2.setImageBitmap(yourSelectedImagetwo);
		}
		appshortcuticon2.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!clicksound) {
					mSoundManager.playSound(2);
				}
				if (yourSelectedImagetwo == null) {
					Intent addappintent = new Intent(
							LockScreenAppActivity.this,
							AllAppsActivity_Two.class);
					if (!mPrefs.getBoolean("showSetupScreen", true)) {
						Handler mHandler = new Handler();
						mHandler.postDelayed(new Runnable() {
							@Override
							public void run() {
								startActivity(new Intent(LockScreenAppActivity.this, LockAppActivity.class));
							}
						}, 500);
						startActivity(addappintent);
						LockScreenAppActivity.this.finish();
					} else {

						startActivity(addappintent);
						LockScreenAppActivity.this.finish();
					}
				} else {
					Intent launchIntent = getPackageManager()
							.getLaunchIntentForPackage(packageName2);
					if (launchIntent == null) {
						return;
					}
					if (!mPrefs.getBoolean("showSetupScreen", true)) {
						Handler mHandler = new Handler();
						mHandler.postDelayed(new Runnable() {
							@Override
							public void run() {
								Intent in = new Intent(
										LockScreenAppActivity.this,
										LockAppActivity.class);
								startActivity(in);
							}
						}, 500);
						LockScreenAppActivity.this.finish();
						startActivity(launchIntent);
					} else {
						LockScreenAppActivity.this.finish();
						startActivity(launchIntent);
					}
				}

			}
		});

		// For App Shortcut Three
		appshortcuticon3 = (ImageView) findViewById(R.id.shortcuticonthree);
		prefs = getSharedPreferences(SHARED_PREFS_NAME, MODE_PRIVATE);
		String fondo3 = prefs.getString("bitmapimagethree",
				"appshortcutimagethree");
		final String packageName3 = prefs.getString("packagenamethree",
				"packagenamethree");
		if (!fondo3.equals("appshortcutimagethree")) {
			byte bytes[] = Base64.decode(fondo3, Base64.DEFAULT);
			yourSelectedImagethree = BitmapFactory
					.decodeStream(new ByteArrayInputStream(bytes));
			appshortcuticon3.setImageBitmap(yourSelectedImagethree);
		}
		appshortcuticon3.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!clicksound) {
					mSoundManager.playSound(2);
				}
				if (yourSelectedImagethree == null) {
					Intent addappintent = new Intent(
							LockScreenAppActivity.this,
							AllAppsActivity_Three.class);
					if (!mPrefs.getBoolean("showSetupScreen", true)) {
						Handler mHandler = new Handler();
						mHandler.postDelayed(new Runnable() {
							@Override
							public void run() {
								startActivity(new Intent(LockScreenAppActivity.this, LockAppActivity.class));
							}
						}, 500);
						startActivity(addappintent);
						LockScreenAppActivity.this.finish();
					} else {

						startActivity(addappintent);
						LockScreenAppActivity.this.finish();
					}
				} else {
					Intent launchIntent = getPackageManager()
							.getLaunchIntentForPackage(packageName3);
					if (launchIntent == null) {
						return;
					}
					if (!mPrefs.getBoolean("showSetupScreen", true)) {
						Handler mHandler = new Handler();
						mHandler.postDelayed(new Runnable() {
							@Override
							public void run() {
								Intent in = new Intent(
										LockScreenAppActivity.this,
										LockAppActivity.class);
								startActivity(in);
							}
						}, 500);
						LockScreenAppActivity.this.finish();
						startActivity(launchIntent);
					} else {
						LockScreenAppActivity.this.finish();
						startActivity(launchIntent);
					}
				}

			}
		});

		// For App Shortcut Four
		appshortcuticon4 = (ImageView) findViewById(R.id.shortcuticonfour);
		prefs = getSharedPreferences(SHARED_PREFS_NAME, MODE_PRIVATE);
		String fondo4 = prefs.getString("bitmapimagefour",
				"appshortcutimagefour");
		final String packageName4 = prefs.getString("packagenamefour",
				"packagenamefour");
		if (!fondo4.equals("appshortcutimagefour")) {
			byte bytes[] = Base64.decode(fondo4, Base64.DEFAULT);
			yourSelectedImagefour = BitmapFactory
					.decodeStream(new ByteArrayInputStream(bytes));
			appshortcuticon4.setImageBitmap(yourSelectedImagefour);
		}
		appshortcuticon4.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!clicksound) {
					mSoundManager.playSound(2);
				}
				if (yourSelectedImagefour == null) {
					Intent addappintent = new Intent(
							LockScreenAppActivity.this,
							AllAppsActivity_Four.class);
					if (!mPrefs.getBoolean("showSetupScreen", true)) {
						Handler mHandler = new Handler();
						mHandler.postDelayed(new Runnable() {
							@Override
							public void run() {
								startActivity(new Intent(LockScreenAppActivity.this, LockAppActivity.class));
							}
						}, 500);
						startActivity(addappintent);
						LockScreenAppActivity.this.finish();
					} else {

						startActivity(addappintent);
						LockScreenAppActivity.this.finish();
					}
				} else {
					Intent launchIntent = getPackageManager()
							.getLaunchIntentForPackage(packageName4);
					if (launchIntent == null) {
						return;
					}
					if (!mPrefs.getBoolean("showSetupScreen", true)) {
						Handler mHandler = new Handler();
						mHandler.postDelayed(new Runnable() {
							@Override
							public void run() {
								Intent in = new Intent(
										LockScreenAppActivity.this,
										LockAppActivity.class);
								startActivity(in);
							}
						}, 500);
						LockScreenAppActivity.this.finish();
						startActivity(launchIntent);
					} else {
						LockScreenAppActivity.this.finish();
						startActivity(launchIntent);
					}
				}

			}
		});

		// For App Shortcut Five
		appshortcuticon5 = (ImageView) findViewById(R.id.shortcuticonfive);
		prefs = getSharedPreferences(SHARED_PREFS_NAME, MODE_PRIVATE);
		String fondo5 = prefs.getString("bitmapimagefive",
				"appshortcutimagefive");
		final String packageName5 = prefs.getString("packagenamefive",
				"packagenamefive");
		if (!fondo5.equals("appshortcutimagefive")) {
			byte bytes[] = Base64.decode(fondo5, Base64.DEFAULT);
			yourSelectedImagefive = BitmapFactory
					.decodeStream(new ByteArrayInputStream(bytes));
			appshortcuticon5.setImageBitmap(yourSelectedImagefive);
		}
		appshortcuticon5.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!clicksound) {
					mSoundManager.playSound(2);
				}
				if (yourSelectedImagefive == null) {
					Intent addappintent = new Intent(
							LockScreenAppActivity.this,
							AllAppsActivity_Five.class);
					if (!mPrefs.getBoolean("showSetupScreen", true)) {
						Handler mHandler = new Handler();
						mHandler.postDelayed(new Runnable() {
							@Override
							public void run() {
								startActivity(new Intent(LockScreenAppActivity.this, LockAppActivity.class));
							}
						}, 500);
						startActivity(addappintent);
						LockScreenAppActivity.this.finish();
					} else {

						startActivity(addappintent);
						LockScreenAppActivity.this.finish();
					}
				} else {
					Intent launchIntent = getPackageManager()
							.getLaunchIntentForPackage(packageName5);
					if (launchIntent == null) {
						return;
					}
					if (!mPrefs.getBoolean("showSetupScreen", true)) {
						Handler mHandler = new Handler();
						mHandler.postDelayed(new Runnable() {
							@Override
							public void run() {
								Intent in = new Intent(
										LockScreenAppActivity.this,
										LockAppActivity.class);
								startActivity(in);
							}
						}, 500);
						LockScreenAppActivity.this.finish();
						startActivity(launchIntent);
					} else {
						LockScreenAppActivity.this.finish();
						startActivity(launchIntent);
					}
				}

			}
		});
		
		

		// The home key stays locked until onDestroy unlocks it.
		mHomeKeyLocker = new HomeKeyLocker();
		mHomeKeyLocker.lock(this);

		Runnable runnable = new CountDownRunner();
		// The worker thread calls doRotate each second; it keeps running until onDestroy
		// interrupts it.
		myThread = new Thread(runnable);
		myThread.start();
		
		try {
			// Failure to start the clock service or to register the call listener is logged, and
			// the rest of the screen still loads.
			startService(new Intent(this, AnalogClockService.class));
			phoneStateListener = new StateListener();
			TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
			// Only call-state changes are requested; StateListener finishes the lock screen when a
			// call goes off-hook.
			telephonyManager.listen(phoneStateListener,
					PhoneStateListener.LISTEN_CALL_STATE);
		} catch (Exception e) {
			Log.e(TAG, "Clock service or call listener not started", e);
		}

		// Calender
		calendar = (TextView) findViewById(R.id.calendar);
		Typeface fontcalendar = Typeface.createFromAsset(getAssets(),
				"fonts/Roboto-Regular.ttf");
		calendar.setTypeface(fontcalendar);
		calendar.setTextColor(Color.WHITE);
		// A calendar tap opens the system date settings, using the same finish-then-relock path as
		// the other exits.
		calendar.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!clicksound) {
					mSoundManager.playSound(2);
				}
				if (!mPrefs.getBoolean("showSetupScreen", true)) {
					Handler mHandler = new Handler();
					mHandler.postDelayed(new Runnable() {
						@Override
						public void run() {
							Intent in = new Intent(LockScreenAppActivity.this,
									LockAppActivity.class);
							startActivity(in);
						}
					}, 500);
					LockScreenAppActivity.this.finish();
					Intent i = new Intent(Settings.ACTION_DATE_SETTINGS);
					startActivity(i);
				} else {
					LockScreenAppActivity.this.finish();
					Intent i = new Intent(Settings.ACTION_DATE_SETTINGS);
					startActivity(i);
				}

			}
		});

		// Time & Clock
		RelativeLayout analogclocklayout = (RelativeLayout)findViewById(R.id.clock1);
		RelativeLayout digitalclocklayout = (RelativeLayout)findViewById(R.id.digitalclock_layout);
		
		// "pref_sc" true shows the analog clock and hides the digital one; false does the reverse.
		if(mPrefs.getBoolean("pref_sc", false)){
			analogclocklayout.setVisibility(View.VISIBLE);
			digitalclocklayout.setVisibility(View.GONE);
		}else{
			analogclocklayout.setVisibility(View.GONE);
			digitalclocklayout.setVisibility(View.VISIBLE);
		}
		
		Calendar c = Calendar.getInstance();
		Date d = new Date();
		// The pattern yields the abbreviated weekday, the day of month, the abbreviated month name
		// and the four-digit year, with commas as written.
		SimpleDateFormat dateFormatter = new SimpleDateFormat("E, d MMM, yyyy");
        String calend = dateFormatter.format(d);
        calendar.setText(calend);
		
		clock = (TextView) findViewById(R.id.clock);
		Typeface fInformation = Typeface.createFromAsset(getAssets(),
				"fonts/AndroidClock.ttf");
		clock.setTypeface(fInformation);
		
		hour = c.get(Calendar.HOUR_OF_DAY);
		min = c.get(Calendar.MINUTE);
		
		// Calendar.AM_PM is compared with Calendar.AM, so any other value yields "PM".
		if (c.get(Calendar.AM_PM) == Calendar.AM)
		{
		  AM_PM = "AM";
		}
		else
		{
		  AM_PM = "PM";
		}
		
		
        // With "pref_hr" true, 14:05 is shown as "02:05"; otherwise it is shown as "14:05".
        if(mPrefs.getBoolean("pref_hr", false)){
        	_sdfWatchTime = new SimpleDateFormat("hh:mm");
        }else{
			_sdfWatchTime = new SimpleDateFormat("HH:mm");
        }
        clock.setText(_sdfWatchTime.format(new Date()));
        
		clock.setTextColor(Color.WHITE);
		clock.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!clicksound) {
					mSoundManager.playSound(2);
				}

				// Shows the system alarm list, with the same delayed relock when a passcode is
				// set.
				Intent i = new Intent(AlarmClock.ACTION_SHOW_ALARMS);
				LockScreenAppActivity.this.finish();
				if (!mPrefs.getBoolean("showSetupScreen", true)) {

					Handler mHandler = new Handler();
					mHandler.postDelayed(new Runnable() {
						@Override
						public void run() {
							Intent in = new Intent(LockScreenAppActivity.this,
									LockAppActivity.class);
							startActivity(in);
						}
					}, 500);
					LockScreenAppActivity.this.finish();
					startActivity(i);
				} else {
					LockScreenAppActivity.this.finish();
					startActivity(i);
				}
			}
		});

		batteryInfo = (TextView) findViewById(R.id.textViewBatteryInfo);
		Typeface font = Typeface.createFromAsset(getAssets(),
				"fonts/Roboto-Regular.ttf");
		batteryInfo.setTypeface(font);

		
		 
		// To check whether your device has camera or not
		PackageManager pm = getPackageManager();
        // Without a camera, the torch toggle is never wired and the torch field stays null.
        if (!pm.hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
            Log.e("err", "Device has no camera!");
        }else{
          
        	// Torch functionality
        	torch = (ToggleButton) findViewById(R.id.torchtoggle);
        	// The sense is inverted: "pref_torch" true hides the torch toggle.
        	if(mPrefs.getBoolean("pref_torch", false)){
        		torch.setVisibility(View.GONE);
        	}else{
        		torch.setVisibility(View.VISIBLE);
        	}
			torch.setOnClickListener(new OnClickListener() {
		        public void onClick(View v) {
		          // The camera is opened on demand if onPause released it; onResume also opens it.
		          if (camera == null) {
		             camera = Camera.open();
		          }
		          Parameters p = camera.getParameters();

		          // Turning off stops the preview after the flash mode is cleared; turning on
		          // starts a preview, which torch mode needs to keep the flash lit.
		          if (isLightOn) {
		             Log.i("info", "torch is turn off!");
		             if (!torchsound) {
							mSoundManager.playSound(4);
						}
		             isLightOn = false;
		             p.setFlashMode(Parameters.FLASH_MODE_OFF);
		             camera.setParameters(p);
		             camera.stopPreview();
		          } else {
		             Log.i("info", "torch is turn on!");
		             if (!torchsound) {
						 mSoundManager.playSound(3);
					 }
		             p.setFlashMode(Parameters.FLASH_MODE_TORCH);
		             camera.setParameters(p);
		             camera.startPreview();
		             isLightOn = true;
		          }

		       }
		    });
			
        }
        	// Here the implementation for enabling the slide to unlock option
        	bgimage = (ImageView)findViewById(R.id.bgimageview);
        	// With swipe-to-unlock on, the unlock bar is hidden and a swipe in any of the four
        	// directions on the background runs the same unlock sequence.
        	if (mPrefs.getBoolean("pref_stu", false)) {
            	final UnlockBar unlock1 = (UnlockBar) findViewById(R.id.unlock);
            	unlock1.setVisibility(View.GONE);
            	swipetext = (TextView) findViewById(R.id.swipetext);
    			Typeface fontswipe = Typeface.createFromAsset(getAssets(),
    					"fonts/Roboto-Regular.ttf");
    			swipetext.setTypeface(fontswipe);
    			swipetext.setTextColor(Color.WHITE);
    			swipetext.setVisibility(View.VISIBLE);
    			
    			bgimage.setOnTouchListener(new OnSwipeTouchListener() {
        	        public void onSwipeRight() {
        	        	// The lock layout is hidden first, so the passcode dialog or the finish
        	        	// happens over an empty screen.
        	        	layout.setVisibility(RelativeLayout.GONE);
                      	if (!unlocksound) {
              				mSoundManager.playSound(1);
              			}
      					SharedPreferences prefs = getSharedPreferences(
    							SHARED_PREFS_NAME, MODE_PRIVATE);
    					// Reads the passcode fresh; when setup is done ("showSetupScreen" false)
    					// the passcode dialog opens, otherwise the lock screen simply finishes.
    					OnlyPassword = prefs.getString("password", "");
    					if (!prefs.getBoolean("showSetupScreen", true)) {
    						unlockscreenDialog();
    					} else {
    						LockScreenAppActivity.this.finish();
    					}
    					
        	        }
        	        public void onSwipeLeft() {
        	        	layout.setVisibility(RelativeLayout.GONE);
                      	if (!unlocksound) {
              				mSoundManager.playSound(1);
              			}
      					SharedPreferences prefs = getSharedPreferences(
    							SHARED_PREFS_NAME, MODE_PRIVATE);
    					OnlyPassword = prefs.getString("password", "");
    					if (!prefs.getBoolean("showSetupScreen", true)) {
    						unlockscreenDialog();
    					} else {
    						LockScreenAppActivity.this.finish();
    					}
    					
        	        }
        	        public void onSwipeTop() {
        	        	layout.setVisibility(RelativeLayout.GONE);
                      	if (!unlocksound) {
              				mSoundManager.playSound(1);
              			}
      					SharedPreferences prefs = getSharedPreferences(
    							SHARED_PREFS_NAME, MODE_PRIVATE);
    					OnlyPassword = prefs.getString("password", "");
    					if (!prefs.getBoolean("showSetupScreen", true)) {
    						unlockscreenDialog();
    					} else {
    						LockScreenAppActivity.this.finish();
    					}
    					
        	        }
        	        public void onSwipeBottom() {
        	        	layout.setVisibility(RelativeLayout.GONE);
                      	if (!unlocksound) {
              				mSoundManager.playSound(1);
              			}
      					SharedPreferences prefs = getSharedPreferences(
    							SHARED_PREFS_NAME, MODE_PRIVATE);
    					OnlyPassword = prefs.getString("password", "");
    					if (!prefs.getBoolean("showSetupScreen", true)) {
    						unlockscreenDialog();
    					} else {
    						LockScreenAppActivity.this.finish();
    					}
    					
        	        }

        	    });
            	
            }else{
            	
            	// Default mode: the slide bar is shown, the swipe hint is hidden, and a completed
            	// slide runs the unlock sequence.
            	final UnlockBar unlock = (UnlockBar) findViewById(R.id.unlock);
            	unlock.setVisibility(View.VISIBLE);
            	swipetext = (TextView) findViewById(R.id.swipetext);
    			Typeface fontswipe = Typeface.createFromAsset(getAssets(),
    					"fonts/Roboto-Regular.ttf");
    			swipetext.setTypeface(fontswipe);
    			swipetext.setTextColor(Color.WHITE);
    			swipetext.setVisibility(View.GONE);
    			
            	unlock.setOnUnlockListener(new UnlockBar.OnUnlockListener() {
    				@Override
    				public void onUnlock() {
                      	if (!unlocksound) {
              				mSoundManager.playSound(1);
              			}
      					SharedPreferences prefs = getSharedPreferences(
    							SHARED_PREFS_NAME, MODE_PRIVATE);
    					OnlyPassword = prefs.getString("password", "");
    					// The same rule as the swipe handlers: once setup is done, the passcode
    					// dialog opens; before that, unlocking finishes at once.
    					if (!prefs.getBoolean("showSetupScreen", true)) {
    						unlockscreenDialog();
    					} else {
    						LockScreenAppActivity.this.finish();
    					}
    					
    				}

    			});

            	
            }
           
        	// SetBackground Application Image
			

			if (mPrefs.getBoolean("check_gallery", false)) {
				
				
				// A gallery image takes priority: it is read as Base64 from "image_data" in the
				// separate "gallerypreference" file and drawn center-cropped.
				SharedPreferences prefss = getSharedPreferences(
						SHARED_PREFS_NAMES, MODE_PRIVATE);
				String previouslyEncodedImage = prefss.getString("image_data",
						"");
				// An absent image leaves the background view untouched.
				if (!previouslyEncodedImage.equalsIgnoreCase("")) {
					byte[] b = Base64.decode(previouslyEncodedImage, Base64.DEFAULT);
					Bitmap bitmap = BitmapFactory.decodeByteArray(b, 0, b.length);
					bgimage.setImageBitmap(bitmap);
					bgimage.setScaleType(ImageView.ScaleType.CENTER_CROP);
				}
				
			} else if (mPrefs.getBoolean("check_appbg", true)) {
				// Without a gallery image, the wallpaper label falls back to "Wallpaper One" and
				// is mapped to a drawable.
				selectedBackground = mPrefs.getString(
						"background_settings", "Wallpaper One");
				background = getWallpaperResource();
				bgimage.setBackgroundResource(getWallpaperResource());
			} 

			// Passing a null key still fills every cached flag, because the handler reads all keys
			// and ignores its key argument.
			onSharedPreferenceChanged(mPrefs, null);

        
		
	}
	
	
	

	/**
	 * Bound as a layout click handler. It launches a fixed component by package and class name;
	 * resolveActivity returns null when that app is absent, and the tap then does nothing.
	 */
	public void facebookbt(View v) {
		if (!unlocksound) {
			mSoundManager.playSound(1);
		}

		Intent facebookintent = new Intent();
		ComponentName facebookActivity = new ComponentName(
				"com.facebook.katana", "com.facebook.katana.LoginActivity");
		facebookintent.setComponent(facebookActivity);
		facebookintent.setAction(Intent.ACTION_MAIN);
		if (getPackageManager().resolveActivity(facebookintent, 0) == null) {
			return;
		}
		// The relock delay here is 1000 ms, longer than the 500 ms used by the shortcuts.
		if (!mPrefs.getBoolean("showSetupScreen", true)) {
			Handler mHandler = new Handler();
			mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					startActivity(new Intent(LockScreenAppActivity.this, LockAppActivity.class));
				}
			}, 1000);
			LockScreenAppActivity.this.finish();
			startActivity(facebookintent);
		} else {
			LockScreenAppActivity.this.finish();
			startActivity(facebookintent);
		}

	}

	/**
	 * Same pattern as facebookbt, with a different fixed component and the same 1000 ms relock.
	 */
	public void whatsappbt(View v) {
		if (!unlocksound) {
			mSoundManager.playSound(1);
		}

		Intent whatsappintent = new Intent();
		ComponentName whatsappActivity = new ComponentName("com.whatsapp",
				"com.whatsapp.Main");
		whatsappintent.setComponent(whatsappActivity);
		whatsappintent.setAction(Intent.ACTION_MAIN);
		if (getPackageManager().resolveActivity(whatsappintent, 0) == null) {
			return;
		}
		if (!mPrefs.getBoolean("showSetupScreen", true)) {
			Handler mHandler = new Handler();
			mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					startActivity(new Intent(LockScreenAppActivity.this, LockAppActivity.class));
				}
			}, 1000);
			LockScreenAppActivity.this.finish();
			startActivity(whatsappintent);
		} else {
			LockScreenAppActivity.this.finish();
			startActivity(whatsappintent);
		}

	}

	/**
	 * Sends an ordered camera-button broadcast carrying a key-down camera event, so a camera app
	 * that listens for it can open; the relock delay is 400 ms.
	 */
	public void camerabt(View v) {
		if (!clicksound) {
			mSoundManager.playSound(2);
		}
		Intent i = new Intent();
		i.setAction(Intent.ACTION_CAMERA_BUTTON);
		i.putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(KeyEvent.ACTION_DOWN,
				KeyEvent.KEYCODE_CAMERA));
		if (!mPrefs.getBoolean("showSetupScreen", true)) {
			Handler mHandler = new Handler();
			mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					startActivity(new Intent(LockScreenAppActivity.this, LockAppActivity.class));
				}
			}, 400);
			LockScreenAppActivity.this.finish();
			sendOrderedBroadcast(i, null);
		} else {
			LockScreenAppActivity.this.finish();

			sendOrderedBroadcast(i, null);
		}

	}

	/**
	 * Builds and shows the passcode dialog. The isFinishing guard stops a dialog being attached to
	 * an activity that is already closing.
	 */
	public void unlockscreenDialog() {

		if (isFinishing()) {
			return;
		} else {
			dialog = new Dialog(this);
			dialog.setContentView(R.layout.info_dialog);
			dialog.getWindow()
					.setBackgroundDrawableResource(R.drawable.dialogbg);
			dialog.getWindow().getAttributes().windowAnimations = R.style.animation;
			dialog.getWindow().setLayout(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT);
			
			dialog.getWindow().setTitleColor(Color.rgb(255, 255, 255));
			
			SharedPreferences prefs = getSharedPreferences(SHARED_PREFS_NAME,
					MODE_PRIVATE);
			OnlyPassword = prefs.getString("password", "");
			
			
			password = (EditText) dialog.findViewById(R.id.pass);
			// TYPE_NULL keeps the soft keyboard away, so digits enter only through the dialog's
			// own buttons.
			password.setInputType(InputType.TYPE_NULL);
			password.setTransformationMethod(new AsteriskPasswordTransformationMethod());
		
			// Each digit button appends its digit to the field and runs checkPassword right away,
			// so no submit step is needed.
			b0 = ((Button) dialog.findViewById(R.id.zero));
			b0.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					 
                    String curText = password.getText().toString();
                    position = position * 10;
					
					password.setText(curText + "0");
					checkPassword();
				}
			});

			b1 = ((Button) dialog.findViewById(R.id.one));
			b1.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					 
                    String curText = password.getText().toString();
                    position = position * 10;
					
					password.setText(curText + "1");
					checkPassword();
				}
			});

			b2 = ((Button) dialog.findViewById(R.id.two));
			b2.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					
                    String curText = password.getText().toString();
                    position = position * 10;
					
					password.setText(curText + "2");
					checkPassword();
				}
			});

			b3 = ((Button) dialog.findViewById(R.id.three));
			b3.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					
                    String curText = password.getText().toString();
                    position = position * 10;
					
					password.setText(curText + "3");
					checkPassword();
				}
			});

			b4 = ((Button) dialog.findViewById(R.id.four));
			b4.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					
                    String curText = password.getText().toString();
                    position = position * 10;
					
					password.setText(curText + "4");
					checkPassword();
				}
			});

			b5 = ((Button) dialog.findViewById(R.id.five));
			b5.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					
                    String curText = password.getText().toString();

                    position = position * 10;
					password.setText(curText + "5");
					checkPassword();
				}
			});

			b6 = ((Button) dialog.findViewById(R.id.six));
			b6.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					
                    String curText = password.getText().toString();
                    position = position * 10;
					
					password.setText(curText + "6");
					checkPassword();
				}
			});

			b7 = ((Button) dialog.findViewById(R.id.seven));
			b7.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					
                    String curText = password.getText().toString();
                    position = position * 10;
					
					password.setText(curText + "7");
					checkPassword();
				}
			});

			b8 = ((Button) dialog.findViewById(R.id.eight));
			b8.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					
                    String curText = password.getText().toString();

                    position = position * 10;
					
					password.setText(curText + "8");
					checkPassword();
				}
			});

			b9 = ((Button) dialog.findViewById(R.id.nine));
			b9.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					
                    String curText = password.getText().toString();

                    position = position * 10;
					password.setText(curText + "9");
					checkPassword();
				}
			});

			// The exit button dismisses the dialog, finishes, and starts a fresh copy of this
			// activity, so the user returns to the locked screen.
			clear = ((Button) dialog.findViewById(R.id.clear));
			clear.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// exit
					dialog.dismiss();
					LockScreenAppActivity.this.finish();
					
					
					Intent in = new Intent(LockScreenAppActivity.this, LockScreenAppActivity.class);
					startActivity(in);
					return;
				
				}
			});

		
			showdialog();
		}
	}
	
	/**
	 * Runs after every digit. An exact match with the stored passcode finishes the lock screen.
	 * Once four or more digits fail to match, the dialog shakes, the phone vibrates for 500 ms,
	 * the entry is cleared and an error is shown. Example with passcode "1234": "1","12","123"
	 * wait silently, "1234" unlocks, and "1235" resets.
	 */
	public void checkPassword() {
		if (password.getText().toString().equals(OnlyPassword)) {
			LockScreenAppActivity.this.finish();
		} else if ((password.getText().toString().length() >= 4) && password.getText().toString() != OnlyPassword) {
			Animation shakelayout = AnimationUtils.loadAnimation(LockScreenAppActivity.this,
					R.anim.shake);
			RelativeLayout unlocklayout = (RelativeLayout)dialog.findViewById(R.id.unlocklayout);
			unlocklayout.startAnimation(shakelayout);
			Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
            vibrator.vibrate(500);
            password.setText("");
            TextView passcodetext = (TextView)dialog.findViewById(R.id.passcodetext);
            passcodetext.setText("Passcode is wrong ! Try again.");
		}
	}
	

	private void showdialog() {

		dialog.show();
	}

	
	 /**
	  * Handles an image picked with request code 0: the MediaStore DATA column gives the file
	  * path, and the decoded file becomes the background image.
	  */
	 @Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (requestCode == RESULT_LOAD_IMAGE && resultCode == RESULT_OK && null != data) {
			Uri selectedImage = data.getData();
			String[] filePathColumn = { MediaStore.Images.Media.DATA };

			Cursor cursor = getContentResolver().query(selectedImage,
					filePathColumn, null, null, null);
			// The query is expected to return at least one row; the first row's path is read
			// before the cursor is closed.
			cursor.moveToFirst();

			int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
			String picturePath = cursor.getString(columnIndex);
			cursor.close();

			ImageView imageView = (ImageView) findViewById(R.id.bgimageview);
			imageView.setImageBitmap(BitmapFactory.decodeFile(picturePath));

		}
	}

	
		

	/**
	 * Attaches a submit handler that compares the whole entry at once and, on a mismatch, shakes,
	 * vibrates and clears without the four-digit threshold.
	 */
	private void submitaction(Button submit) {

		submit.setOnClickListener(new View.OnClickListener() {

			
			@Override
			public void onClick(View arg0) {
				if (password.getText().toString().equals(OnlyPassword)) {
					LockScreenAppActivity.this.finish();
				} else {
					Animation shakelayout = AnimationUtils.loadAnimation(LockScreenAppActivity.this,
							R.anim.shake);
					RelativeLayout unlocklayout = (RelativeLayout)dialog.findViewById(R.id.unlocklayout);
					unlocklayout.startAnimation(shakelayout);
					Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
		            vibrator.vibrate(500);
		            password.setText("");
				}
				
			}
		});
		
		
		

	}

	/**
	 * Maps a label such as "Wallpaper Three" to its drawable and stores it in background. An
	 * unmatched label leaves background at its previous value, which is 0 until a match is made.
	 */
	private int getWallpaperResource() {
        if(selectedBackground.equals("Wallpaper One")) {
            background = R.drawable.wallpaperone;
        }else if(selectedBackground.equals("Wallpaper Two")) {
            background = R.drawable.wallpapertwo;
        }else if(selectedBackground.equals("Wallpaper Three")) {
            background = R.drawable.wallpapersthree;
        }else if(selectedBackground.equals("Wallpaper Four")) {
            background = R.drawable.wallpaperfour;
        }else if(selectedBackground.equals("Wallpaper Five")) {
            background = R.drawable.wallpaperfive;
        }else if(selectedBackground.equals("Wallpaper Six")) {
            background = R.drawable.wallpapersix;
        }else if(selectedBackground.equals("Wallpaper Seven")) {
            background = R.drawable.wallpaperseven;
        }else if(selectedBackground.equals("Wallpaper Eight")) {
            background = R.drawable.wallpapereight;
        }else if(selectedBackground.equals("Wallpaper Nine")) {
            background = R.drawable.wallpapernine;
        }else if(selectedBackground.equals("Wallpaper Ten")) {
            background = R.drawable.wallpaperten;
        }
        return background;
	}
	
	/**
	 * Re-reads every cached flag from mPrefs whatever key changed, so the handler is also safe to
	 * call with a null key.
	 */
	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
			String key) {
		unlocksound = mPrefs.getBoolean("pref_unlocksound", false);
		clicksound = mPrefs.getBoolean("pref_sound", false);
		swipetounlock = mPrefs.getBoolean("pref_stu", false);
		switchclock = mPrefs.getBoolean("pref_sc", false);
		torchsound = mPrefs.getBoolean("pref_torchsound", false);
		alarmclock = mPrefs.getBoolean("pref_alarm", false);
		torchbutton = mPrefs.getBoolean("pref_torch", false);
		shortcutbar = mPrefs.getBoolean("pref_shortcutbar", false);
		twelvehour = mPrefs.getBoolean("pref_hr", false);
		enablegallery = mPrefs.getBoolean("check_gallery", false);
		enableappbg = mPrefs.getBoolean("check_appbg", false);

	}
	
	/**
	 * Called once a second from the worker thread; all view work is posted to the UI thread. It
	 * refreshes the alarm text, re-binds the analog clock click, and turns the second hand.
	 */
	public void doRotate() {
		runOnUiThread(new Runnable() {
			public void run() {
				try {
					clk = (AnalogClock) findViewById(R.id.AnalogClock);
					
					 // NEXT_ALARM_FORMATTED is null when no alarm is set, which gives the "No
					 // Alarm Set" text.
					 String next = Settings.System.getString(getContentResolver(), Settings.System.NEXT_ALARM_FORMATTED);
					if(next != null){
						alarm.setText(" "+next.toUpperCase());
					}else{
						alarm.setText(" No Alarm Set");
					}
					alarm.setTextColor(Color.WHITE);
					Typeface fontalarm = Typeface.createFromAsset(getAssets(),
							"fonts/Roboto-Regular.ttf");
					alarm.setTypeface(fontalarm);
					
					clk.setOnClickListener(new OnClickListener()
					{
						public void onClick(View v)
						{
							if (!clicksound) {
								mSoundManager.playSound(2);
							}
							Intent i = new Intent(AlarmClock.ACTION_SHOW_ALARMS);
							if (!mPrefs.getBoolean("showSetupScreen", true)) {
								Handler mHandler = new Handler();
								mHandler.postDelayed(new Runnable() {
									@Override
									public void run() {
										Intent in = new Intent(LockScreenAppActivity.this,
												LockAppActivity.class);
										startActivity(in);
									}
								}, 500);
								LockScreenAppActivity.this.finish();
								startActivity(i);
							} else {
								LockScreenAppActivity.this.finish();
								startActivity(i);
							}
						}
					});

					Date dt = new Date();
					int hours = dt.getHours();
					int minutes = dt.getMinutes();
					int seconds = dt.getSeconds();
					String curTime = hours + ":" + minutes + "::" + seconds;
					Log.v("log_tag", "Log is here Time is now" + curTime);

					img = (ImageView) findViewById(R.id.imgsecond);

					// Each second is 6 degrees (360 / 60). At second 15 the hand turns from 84 to
					// 90 degrees over 1000 ms; at second 0 it turns from -6 to 0. setFillAfter
					// keeps the final angle until the next tick.
					RotateAnimation rotateAnimation = new RotateAnimation(
							(seconds - 1) * 6, (seconds) * 6,
							Animation.RELATIVE_TO_SELF, 0.5f,
							Animation.RELATIVE_TO_SELF, 0.5f);

					rotateAnimation.setInterpolator(new LinearInterpolator());

					rotateAnimation.setDuration(1000);

					rotateAnimation.setFillAfter(true);

					img.startAnimation(rotateAnimation);

				} catch (Exception e) {

				}

			}
		});

	}
	
	
	/**
	 * Back does nothing, so the lock screen cannot be left with the back key.
	 */
	@Override
	public void onBackPressed() {
		return;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		
		// A long press clears the slot: it shakes, shows the placeholder, nulls the bitmap so the
		// next tap opens the picker, and removes both saved keys for that slot.
		appshortcuticon1.setOnLongClickListener(new OnLongClickListener() {

			@Override
			public boolean onLongClick(View v) {

				Animation animation = AnimationUtils.loadAnimation(LockScreenAppActivity.this,
						R.anim.shake);
				v.startAnimation(animation);
				appshortcuticon1.setImageBitmap(null);
				yourSelectedImage = null;
				appshortcuticon1.setImageResource(R.drawable.appshortcut);
				mPrefs.edit().remove("bitmapimage").commit();
				mPrefs.edit().remove("packagename").commit();

				return true;

			}

		});

		appshortcuticon2.setOnLongClickListener(new OnLongClickListener() {

			@Override
			public boolean onLongClick(View v) {

				Animation animation = AnimationUtils.loadAnimation(LockScreenAppActivity.this,
						R.anim.shake);
				v.startAnimation(animation);
				appshortcuticon2.setImageBitmap(null);
				yourSelectedImagetwo = null;
				appshortcuticon2.setImageResource(R.drawable.appshortcut);
				mPrefs.edit().remove("bitmapimagetwo").commit();
				mPrefs.edit().remove("packagenametwo").commit();
				return true;
			}

		});

		appshortcuticon3.setOnLongClickListener(new OnLongClickListener() {

			@Override
			public boolean onLongClick(View v) {

				Animation animation = AnimationUtils.loadAnimation(LockScreenAppActivity.this,
						R.anim.shake);
				v.startAnimation(animation);
				appshortcuticon3.setImageBitmap(null);
				yourSelectedImagethree = null;
				appshortcuticon3.setImageResource(R.drawable.appshortcut);
				mPrefs.edit().remove("bitmapimagethree").commit();
				mPrefs.edit().remove("packagenamethree").commit();

				return true;

			}

		});

		appshortcuticon4.setOnLongClickListener(new OnLongClickListener() {

			@Override
			public boolean onLongClick(View v) {

				Animation animation = AnimationUtils.loadAnimation(LockScreenAppActivity.this,
						R.anim.shake);
				v.startAnimation(animation);
				appshortcuticon4.setImageBitmap(null);
				yourSelectedImagefour = null;
				appshortcuticon4.setImageResource(R.drawable.appshortcut);
				mPrefs.edit().remove("bitmapimagefour").commit();
				mPrefs.edit().remove("packagenamefour").commit();

				return true;

			}

		});

		appshortcuticon5.setOnLongClickListener(new OnLongClickListener() {

			@Override
			public boolean onLongClick(View v) {

				Animation animation = AnimationUtils.loadAnimation(LockScreenAppActivity.this,
						R.anim.shake);
				v.startAnimation(animation);
				appshortcuticon5.setImageBitmap(null);
				yourSelectedImagefive = null;
				appshortcuticon5.setImageResource(R.drawable.appshortcut);
				mPrefs.edit().remove("bitmapimagefive").commit();
				mPrefs.edit().remove("packagenamefive").commit();

				return true;

			}

		});
		
        // The date is refreshed on every resume, because the text set in onCreate would otherwise
        // go stale overnight.
        Date d = new Date();
        SimpleDateFormat dateFormatter = new SimpleDateFormat("E, d MMM, yyyy");
        String calend = dateFormatter.format(d);
        calendar.setText(calend);
 
        
        
        
	 // get Camera reference
        try{
        	// Opening fails if another app holds the camera or no camera exists; the exception is
        	// swallowed and camera stays as it was.
        	camera = Camera.open();
            camera.setPreviewCallback(null);
        }catch(Exception e){
        	
        }
       
 
	}
	
	
	@Override
    protected void onPause() {
        super.onPause();
 
        // on pause turn off the flash
        try{
        	camera.stopPreview();
            camera.setPreviewCallback(null);
            camera.release();
            camera = null;
        }catch(Exception e){
        	e.printStackTrace();
        }
        
    }
	
	/**
	 * Clears the static state, then undoes each registration made in onCreate: receivers, worker
	 * thread, local notice receiver, call listener, sounds, overlay, dialog and home-key lock.
	 */
	@Override
	public void onDestroy() {
		isShown = false;
		instance = null;
		super.onDestroy();
		if (time != null) {
			unregisterReceiver(time);
		}
		if (batteryInfoReceiver != null) {
			unregisterReceiver(batteryInfoReceiver);
		}
		// Interrupting the worker ends its loop, so doRotate is no longer posted to a destroyed
		// activity.
		myThread.interrupt();
		LocalBroadcastManager.getInstance(this).unregisterReceiver(onNotice);
		if (phoneStateListener != null) {
			((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).listen(phoneStateListener,
					PhoneStateListener.LISTEN_NONE);
		}
		mSoundManager.release();
		if (manager != null && view != null) {
			try {
				manager.removeView(view);
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			}
		}
		if(dialog!=null){
			
			dialog.dismiss();
		}
		
		
		if (mHomeKeyLocker != null){
			mHomeKeyLocker.unlock();
			mHomeKeyLocker = null;
		}
	}

	@Override
	protected void onStop() {
		super.onStop();

		// Releases the camera only if onPause has not already nulled it.
		if (camera != null)
			camera.release();
	}

	
	

	
	private Animation.AnimationListener animListener;

	/**
	 * When its animation starts, it hides the given layout and finishes the activity 3000 ms
	 * later.
	 */
	class AnimListener implements AnimationListener {
		private RelativeLayout layout;

		public AnimListener(RelativeLayout rl) {
			layout = rl;
		}

		@Override
		public void onAnimationEnd(Animation animation) {

		}

		@Override
		public void onAnimationRepeat(Animation animation) {
			
		}

		@Override
		public void onAnimationStart(Animation animation) {

			try {
				
			    final Handler handlerTimer = new Handler();
			     
			             handlerTimer.postDelayed(new Runnable() {
			                 public void run() {
			                		layout.setVisibility(View.GONE);
			                		LockScreenAppActivity.this.finish();
			                 }
			     }, 3000);

			} catch (Exception e) {

			}
			
		}

	}
	

	/**
	 * Touches on the activity itself are fed to the gesture detector.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent me) {
		return gestureDetector.onTouchEvent(me);
	}

		
	
	/**
	 * Loops until interrupted: doRotate, then a one-second sleep. An interrupt during sleep sets
	 * the flag again so the loop condition sees it and ends; other errors are logged and the loop
	 * continues.
	 */
	class CountDownRunner implements Runnable {
		@Override
		public void run() {
			while (!Thread.currentThread().isInterrupted()) {
				try {
					doRotate();
					Thread.sleep(1000); // Pause of 1 Second
				} catch (InterruptedException e) {
					Thread.currentThread().interrupt();
				} catch (Exception e) {
					Log.e("log_tag", "Error is " + e.toString());
				}
			}
		}
	}

	/**
	 * onDown returns true so the detector keeps the gesture and can report a double tap, which is
	 * only logged.
	 */
	private class GestureListener extends
			GestureDetector.SimpleOnGestureListener {
		@Override
		public boolean onDown(MotionEvent e) {
			return true;
		}

		@Override
		public boolean onDoubleTap(MotionEvent e) {
			float x = e.getX();
			float y = e.getY();

			Log.d("Double Tap", "Tapped at: (" + x + "," + y + ")");
			return true;
		}
	}

	/**
	 * Going off-hook, whether answering or placing a call, finishes the lock screen; other call
	 * states are ignored.
	 */
	class StateListener extends PhoneStateListener {
		@Override
		public void onCallStateChanged(int state, String incomingNumber) {

			super.onCallStateChanged(state, incomingNumber);
			switch (state) {
			case TelephonyManager.CALL_STATE_OFFHOOK:

				LockScreenAppActivity.this.finish();

				break;

			}
		}
	};

	
	// BroadcastReceiver for update the battery information
		 private BroadcastReceiver batteryInfoReceiver = new
		 BroadcastReceiver() {
		
		 // Percentage is level / scale × 100, truncated: level 45 with scale 100 shows "45%", and
		 // level 1 with scale 3 gives 33.33, shown as "33%".
		 @Override
		 public void onReceive(Context context, Intent intent) {
				int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
				int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
		
				batteryInfo.setText((Integer.toString((int) (((float) level / scale) * 100.0f))) + "%");
				batteryInfo.setTextColor(Color.WHITE);
				batteryInfo.setTextSize(12);
			}	
		};

		
		
		/**
		 * Runs once a minute; the text left on screen comes from the formatter chosen by
		 * "pref_hr", so a change to that setting applies at the next tick.
		 */
		private BroadcastReceiver time = new BroadcastReceiver() {

			@Override
			public void onReceive(Context context, Intent intent) {
				String action = intent.getAction();
				if (action.compareTo(Intent.ACTION_TIME_TICK) == 0) {

					clock.setText(hour + ":" + min + " " + AM_PM);
					if(mPrefs.getBoolean("pref_hr", false)){
			        	_sdfWatchTime = new SimpleDateFormat("hh:mm");
			        }else{
						_sdfWatchTime = new SimpleDateFormat("HH:mm");
			        }
			        clock.setText(_sdfWatchTime.format(new Date()));
				};
			}

		};
		
		
		
		/**
		 * Builds a list row from a local "Msg" broadcast: the name is the title and text joined by
		 * a space, and the icon is decoded when icon bytes are present. If the list was never
		 * created, a new list and adapter are built and attached.
		 */
		private BroadcastReceiver onNotice = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {

				PACKAGE_NAME = intent.getStringExtra("package");
				String title = intent.getStringExtra("title");
				String text = intent.getStringExtra("text");
				try {
		             
					byte[] byteArray = intent.getByteArrayExtra("icon");
							
					Bitmap bmp = null;
					if (byteArray != null) bmp = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
					Model newmodel = new Model();
					newmodel.setName(title + " " + text);
					newmodel.setImage(bmp);
					newmodel.setPackageName(PACKAGE_NAME);
					

					if (modelList != null) {
						modelList.add(newmodel);
						customadapter.notifyDataSetChanged();

					} else {
						modelList = new ArrayList<Model>();
						modelList.add(newmodel);

						customadapter = new CustomListAdapter(getApplicationContext(),
								modelList);
						notificationlist = (ListView) findViewById(R.id.notificationlist);
						notificationlist.setAdapter(customadapter);

					}
					
				} catch (Exception e) {

					e.printStackTrace();
				}
				

			}

		};
		
	/**
	 * Returns the running lock screen, or null once onDestroy has run.
	 */
	public static Context getInstance() {
		return instance;
	}

}
