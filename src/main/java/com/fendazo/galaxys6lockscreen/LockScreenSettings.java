/*
 * Builds the lock screen's settings page on the preference file named by SHARED_PREFS_NAME. It
 * keeps the analog clock service and the enabled state of several entries in step with the stored
 * values. onCreate loads two interstitial ads and shows whichever is ready, binds the preference
 * XML to that file, registers the activity as change listener and attaches a click handler to each
 * action entry. onResume, onPause and onBackPressed repeat overlapping checks, all reading through
 * the preferenceManager field, so onCreate must set it first. Every boolean read here defaults to
 * true, so a fresh or cleared store counts each of these options as on.
 */
package com.fendazo.galaxys6lockscreen;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.widget.Toast;

import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

public class LockScreenSettings extends PreferenceActivity implements SharedPreferences.OnSharedPreferenceChangeListener{

    /**
     * Facebook ads interstitial, shown as the fallback whenever the AdMob interstitial reports it
     * is not loaded.
     */
    private InterstitialAd interstitialAd;
    /**
     * AdMob interstitial; its close listener reloads it so another ad can be ready for the next
     * show.
     */
    private com.google.android.gms.ads.InterstitialAd mInterstitialAd;
    /**
     * Checkbox bound to key check_appbg; the reset handler re-enables it.
     */
    private CheckBoxPreference enabledefaultbg;
    /**
     * Checkbox bound to key check_gallery; the reset handler unchecks and disables it.
     */
    private CheckBoxPreference enablegallerybg;
    private PreferenceManager pm;
    /**
     * Checkbox bound to key pref_stu; onCreate forces it checked and reset sets it from
     * showSetupScreen.
     */
    private CheckBoxPreference slidelock;
    /**
     * Passed to PreferenceManager as well as to getSharedPreferences, so the XML-bound entries and
     * the direct reads use the same file.
     */
    public static final String SHARED_PREFS_NAME = "lockscreenpreference";
    /**
     * Reassigned in onCreate, the reset handler and the change listener, each time to the
     * SHARED_PREFS_NAME file.
     */
    SharedPreferences prefs;
    SharedPreferences.Editor editor;
    PreferenceManager preferenceManager;
    final int CAMERA_CAPTURE = 1;
    final int PIC_CROP = 2;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        prefs = getSharedPreferences(SHARED_PREFS_NAME, MODE_PRIVATE);
        prefs.getBoolean("saveiconone", true);

        // Loading is asynchronous and isLoaded is checked right after the load requests below, so
        // the Facebook ad is shown unless the AdMob one had already finished loading.
        interstitialAd = new InterstitialAd(this,"YOUR_FACEBOOK_PLACEMENT_ID");
        interstitialAd.loadAd();

        mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        mInterstitialAd.setAdUnitId("YOUR_ADMOB_AD_UNIT_ID");
        // An interstitial is shown once per load, so each close triggers a new request.
        mInterstitialAd.setAdListener(new AdListener(){
            @Override
            public void onAdClosed() {
                requestNewInterstitial();
            }
        });
        requestNewInterstitial();

        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }else{
            interstitialAd.show();
        }

        pm = getPreferenceManager();
        // Same manager as pm. The change listener, the click handlers and later lifecycle methods
        // read through this field, so it must be set before the listener is registered below.
        preferenceManager = getPreferenceManager();
        // Must come before addPreferencesFromResource so the XML entries read and persist into
        // SHARED_PREFS_NAME rather than the default preferences file.
        pm.setSharedPreferencesName(SHARED_PREFS_NAME);
        addPreferencesFromResource(R.xml.locksettings_pref);//your custom preferences
        // Registered after the XML is loaded; onSharedPreferenceChanged unregisters it again on
        // the first change it receives.
        pm.getSharedPreferences().registerOnSharedPreferenceChangeListener(this);

        slidelock = (CheckBoxPreference) findPreference("pref_stu");
        // setChecked also persists true under pref_stu, so the slide lock is stored as on each
        // time this screen is created.
        slidelock.setChecked(true);

        enabledefaultbg = (CheckBoxPreference) findPreference("check_appbg");
        enablegallerybg = (CheckBoxPreference) findPreference("check_gallery");

        // With the default true, the service is started unless pref_lock has been stored as false;
        // the same rule is applied again in onResume, onPause and onBackPressed.
        if (preferenceManager.getSharedPreferences().getBoolean("pref_lock", true)) {
            startService(new Intent(this, AnalogClockService.class));
        } else {
            stopService(new Intent(this, AnalogClockService.class));
        }

        Preference notificationaccess = getPreferenceManager().findPreference("appnotification");
        notificationaccess
                .setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {

                    public boolean onPreferenceClick(Preference preference) {

                        // Opens the system screen that grants notification listener access, named
                        // by its action string.
                        startActivity(new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS"));

                        return true;
                    }
                });

        Preference go_gallery = getPreferenceManager()
                .findPreference("go_to_gallery");
        go_gallery
                .setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {

                    public boolean onPreferenceClick(Preference preference) {

                        Intent i = new Intent(LockScreenSettings.this, GalleryActivity.class);
                        startActivity(i);

                        return true;
                    }
                });

        Preference password = getPreferenceManager()
                .findPreference("password");
        password
                .setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {

                    public boolean onPreferenceClick(Preference preference) {

                        Intent i = new Intent(LockScreenSettings.this, SetupActivity.class);
                        startActivity(i);

                        return true;
                    }
                });

        Preference enable_defaultbg = getPreferenceManager()
                .findPreference("check_appbg");
        enable_defaultbg
                .setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {

                    public boolean onPreferenceClick(Preference preference) {
                        // Preference.performClick toggles and stores the checkbox before calling
                        // this handler, so the value read is the new state; checked enables
                        // background_settings, unchecked disables it.
                        if(preferenceManager.getSharedPreferences().getBoolean("check_appbg", true)) {
                            getPreferenceScreen().findPreference("background_settings").setEnabled(true);
                        }else if(!preferenceManager.getSharedPreferences().getBoolean("check_appbg", true)) {
                            getPreferenceScreen().findPreference("background_settings").setEnabled(false);
                        }
                        return true;
                    }
                });

        Preference enable_gallery = getPreferenceManager()
                .findPreference("check_gallery");
        enable_gallery
                .setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {

                    public boolean onPreferenceClick(Preference preference) {
                        // Gallery and app background are exclusive: checking gallery enables the
                        // gallery entry and disables background_settings and check_appbg, and
                        // unchecking reverses all three.
                        if(preferenceManager.getSharedPreferences().getBoolean("check_gallery", true)) {
                            getPreferenceScreen().findPreference("go_to_gallery").setEnabled(true);
                            getPreferenceScreen().findPreference("background_settings").setEnabled(false);
                            getPreferenceScreen().findPreference("check_appbg").setEnabled(false);
                        }else if(!preferenceManager.getSharedPreferences().getBoolean("check_gallery", true)) {
                            getPreferenceScreen().findPreference("go_to_gallery").setEnabled(false);
                            getPreferenceScreen().findPreference("background_settings").setEnabled(true);
                            getPreferenceScreen().findPreference("check_appbg").setEnabled(true);
                        }
                        return true;
                    }
                });

        Preference reset = getPreferenceManager()
                .findPreference("reset");
        reset
                .setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {

                    public boolean onPreferenceClick(Preference preference) {

                        // Re-fetches the same file so the clear below empties the store that the
                        // preference entries read.
                        prefs = getSharedPreferences(SHARED_PREFS_NAME, MODE_PRIVATE);

                        getPreferenceScreen().findPreference("password").setEnabled(true);

                        // commit writes synchronously, so the reads below already see the emptied
                        // file.
                        prefs.edit().clear().commit();
                        Toast.makeText(LockScreenSettings.this, "Reset Successful", Toast.LENGTH_SHORT).show();

                        // The store was just cleared, so showSetupScreen is absent and reads as
                        // true; this branch enables the password entry, unchecks the slide lock
                        // and gallery boxes and disables the gallery box.
                        if(preferenceManager.getSharedPreferences().getBoolean("showSetupScreen", true)) {
                            getPreferenceScreen().findPreference("password").setEnabled(true);
                            slidelock.setChecked(false);
                            enabledefaultbg.setEnabled(true);
                            enablegallerybg.setChecked(false);
                            enablegallerybg.setEnabled(false);
                        }else if(!preferenceManager.getSharedPreferences().getBoolean("showSetupScreen", true)) {
                            getPreferenceScreen().findPreference("password").setEnabled(false);
                            slidelock.setChecked(true);
                        }

                        return true;
                    }
                });

        Preference gt_switchtrack = getPreferenceManager()
                .findPreference("go_to_switchtrack");
        gt_switchtrack
                .setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {

                    public boolean onPreferenceClick(Preference preference) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        // Opens a store listing in whatever app handles the view intent; the next
                        // three handlers do the same for other listings.
                        intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.example.racergame"));
                        startActivity(intent);
                        return true;
                    }
                });

        Preference gt_galaxys7ls = getPreferenceManager()
                .findPreference("go_to_gs7ls");
        gt_galaxys7ls
                .setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {

                    public boolean onPreferenceClick(Preference preference) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.example.gesturelockscreen"));
                        startActivity(intent);
                        return true;
                    }
                });

        Preference gt_galaxynote7ls = getPreferenceManager()
                .findPreference("go_to_gn7");
        gt_galaxynote7ls
                .setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {

                    public boolean onPreferenceClick(Preference preference) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.example.notelockscreen"));
                        startActivity(intent);
                        return true;
                    }
                });

        Preference gt_rate = getPreferenceManager()
                .findPreference("go_to_rate");
        gt_rate
                .setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {

                    public boolean onPreferenceClick(Preference preference) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.example.lockscreen"));
                        startActivity(intent);
                        return true;
                    }
                });


        Preference gt_moreapps = getPreferenceManager()
                .findPreference("go_to_moreapps");
        gt_moreapps
                .setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {

                    public boolean onPreferenceClick(Preference preference) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse("https://play.google.com/store/apps/developer?id=ExampleDeveloper"));
                        startActivity(intent);
                        return true;
                    }
                });

        Preference gt_share = getPreferenceManager()
                .findPreference("go_to_share");
        gt_share
                .setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {

                    public boolean onPreferenceClick(Preference preference) {

                        // Plain-text share through a chooser, so the user picks the target app
                        // each time.
                        Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.setType("text/plain");
                        intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.example.lockscreen");
                        intent.putExtra(Intent.EXTRA_SUBJECT, "Check out this app!");

                        startActivity(Intent.createChooser(intent, "Share"));
                        return true;
                    }
                });

        Preference gt_contact = getPreferenceManager()
                .findPreference("go_to_contact");
        gt_contact
                .setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {

                    public boolean onPreferenceClick(Preference preference) {
                        Intent emailIntent = new Intent(Intent.ACTION_SEND);

                        // EXTRA_EMAIL takes a String array, so the single address from resources
                        // is wrapped in one.
                        final String aEmailList[] = {getResources().getString(R.string.email_address)};
                        emailIntent.putExtra(Intent.EXTRA_EMAIL, aEmailList);
                        emailIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.email_subject));
                        emailIntent.setType("plain/text");
                        emailIntent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.email_message));
                        startActivity(emailIntent);

                        return true;
                    }
                });



    }

    /**
     * Builds a request that marks the named device as a test device and starts loading into
     * mInterstitialAd; called from onCreate and from the close listener.
     */
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID")
                .build();

        mInterstitialAd.loadAd(adRequest);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Local variable that shadows the prefs field; the checks below read through
        // preferenceManager instead.
        final SharedPreferences prefs = getSharedPreferences(SHARED_PREFS_NAME, MODE_PRIVATE);
        prefs.getBoolean("saveiconone", true);

        // Repeats the onCreate service rule so the service follows pref_lock each time the screen
        // returns to the foreground.
        if (preferenceManager.getSharedPreferences().getBoolean("pref_lock", true)) {
            startService(new Intent(this, AnalogClockService.class));
        } else {
            stopService(new Intent(this, AnalogClockService.class));
        }

        // The password entry stays enabled while showSetupScreen is true or missing, and is
        // disabled once it is stored false.
        if(preferenceManager.getSharedPreferences().getBoolean("showSetupScreen", true)) {
            getPreferenceScreen().findPreference("password").setEnabled(true);
        }else if(!preferenceManager.getSharedPreferences().getBoolean("showSetupScreen", true)) {
            getPreferenceScreen().findPreference("password").setEnabled(false);
        }

        // Unlike the gallery click handler, this leaves check_appbg alone and only switches the
        // gallery entry and background_settings.
        if(preferenceManager.getSharedPreferences().getBoolean("check_gallery", true)) {
            getPreferenceScreen().findPreference("go_to_gallery").setEnabled(true);
            getPreferenceScreen().findPreference("background_settings").setEnabled(false);
        }else if(!preferenceManager.getSharedPreferences().getBoolean("check_gallery", true)) {
            getPreferenceScreen().findPreference("go_to_gallery").setEnabled(false);
            getPreferenceScreen().findPreference("background_settings").setEnabled(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        final SharedPreferences prefs = getSharedPreferences(SHARED_PREFS_NAME, MODE_PRIVATE);
        prefs.getBoolean("saveiconone", true);

        // Same service, password and gallery checks as onResume, run again as the screen leaves
        // the foreground.
        if (preferenceManager.getSharedPreferences().getBoolean("pref_lock", true)) {
            startService(new Intent(this, AnalogClockService.class));
        } else {
            stopService(new Intent(this, AnalogClockService.class));
        }

        if(preferenceManager.getSharedPreferences().getBoolean("showSetupScreen", true)) {
            getPreferenceScreen().findPreference("password").setEnabled(true);
        }else if(!preferenceManager.getSharedPreferences().getBoolean("showSetupScreen", true)) {
            getPreferenceScreen().findPreference("password").setEnabled(false);
        }

        if(preferenceManager.getSharedPreferences().getBoolean("check_gallery", true)) {
            getPreferenceScreen().findPreference("go_to_gallery").setEnabled(true);
            getPreferenceScreen().findPreference("background_settings").setEnabled(false);
        }else if(!preferenceManager.getSharedPreferences().getBoolean("check_gallery", true)) {
            getPreferenceScreen().findPreference("go_to_gallery").setEnabled(false);
            getPreferenceScreen().findPreference("background_settings").setEnabled(true);
        }
    }

    @Override
    public void onDestroy() {
        // Removes the registration made in onCreate; if onSharedPreferenceChanged already removed
        // it, this call finds nothing to remove.
        pm.getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
        super.onDestroy();

        final SharedPreferences prefs = getSharedPreferences(SHARED_PREFS_NAME, MODE_PRIVATE);
        prefs.getBoolean("saveiconone", true);
    }


    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String s) {
        prefs = getSharedPreferences(SHARED_PREFS_NAME, MODE_PRIVATE);
        prefs.getBoolean("saveiconone", true);

        // Same showSetupScreen rule as onResume: true or missing enables the password entry,
        // stored false disables it.
        if(preferenceManager.getSharedPreferences().getBoolean("showSetupScreen", true)) {
            getPreferenceScreen().findPreference("password").setEnabled(true);
        }else if(!preferenceManager.getSharedPreferences().getBoolean("showSetupScreen", true)) {
            getPreferenceScreen().findPreference("password").setEnabled(false);
        }

        pm.getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onBackPressed() {

        // Shows an ad before super.onBackPressed finishes the activity, with the same AdMob-first,
        // Facebook-fallback choice as onCreate.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }else{
            interstitialAd.show();
        }

        super.onBackPressed();

        // Reassigns the field to the same manager that onCreate stored.
        preferenceManager = getPreferenceManager();

        final SharedPreferences prefs = getSharedPreferences(SHARED_PREFS_NAME, MODE_PRIVATE);
        prefs.getBoolean("saveiconone", true);

        // Applies the pref_lock service rule once more as the screen is left by the back key.
        if (preferenceManager.getSharedPreferences().getBoolean("pref_lock", true)) {
            startService(new Intent(this, AnalogClockService.class));
        } else {
            stopService(new Intent(this, AnalogClockService.class));
        }

        if(preferenceManager.getSharedPreferences().getBoolean("showSetupScreen", true)) {
            getPreferenceScreen().findPreference("password").setEnabled(true);
        }else if(!preferenceManager.getSharedPreferences().getBoolean("showSetupScreen", true)) {
            getPreferenceScreen().findPreference("password").setEnabled(false);
        }

    }
}
