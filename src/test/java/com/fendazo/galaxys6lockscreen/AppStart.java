package com.fendazo.galaxys6lockscreen;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app in Robolectric as the device does: the launcher opens the MAIN/LAUNCHER
 * activity, the service it starts runs, the screen goes off, and the activity that the service
 * starts opens. Each screen is written as a PNG under target/. Kept out of the normal test run;
 * start it with: mvn -B test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

	@Test
	public void start() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// The device has a camera: said on the host's side.
		shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);

		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		screenshot(open(launch), "target/settings.png");

		Intent service = shadowOf(app).getNextStartedService();
		Robolectric.buildService(Class.forName(service.getComponent().getClassName()).asSubclass(Service.class),
				service).create().startCommand(0, 1);

		app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		Device.idle();
		screenshot(open(shadowOf(app).getNextStartedActivity()), "target/lockscreen.png");
	}

	private static Activity open(Intent intent) throws ClassNotFoundException {
		System.out.println("Opening " + intent.getComponent().getClassName());
		return Device.open(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
	}

	private static void screenshot(Activity activity, String path) throws Exception {
		View decor = activity.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream(path)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Wrote " + path);
	}
}
