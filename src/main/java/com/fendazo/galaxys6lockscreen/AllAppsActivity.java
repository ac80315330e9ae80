/*
 * Builds a pick list of the installed launcher activities, sorted by label, each turned into a
 * Model that holds its label and its icon as a bitmap. A tap reads the same position from the
 * Model list and from the ResolveInfo list. It stores the icon as Base64 PNG and the package name
 * under this instance's two keys, then reopens the lock screen. toBitmap and toPng are static and
 * are also called by NotificationService.
 */
package com.fendazo.galaxys6lockscreen;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.fendazo.galaxys6lockscreen.notification.CustomListAdapter;
import com.fendazo.galaxys6lockscreen.notification.Model;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Lists the installed apps that have a launcher entry. A tap stores the app's icon (Base64 PNG)
 * and package under this shortcut slot's keys, then opens the lock screen again. This class is
 * slot one; AllAppsActivity_Two .. _Five differ only in their keys.
 */
public class AllAppsActivity extends Activity {

	private final String imageKey;
	private final String packageKey;

	/**
	 * Android creates activities through a public no-argument constructor, so slot one gets its
	 * keys here rather than from a subclass.
	 */
	public AllAppsActivity() {
		this("bitmapimage", "packagename");
	}

	protected AllAppsActivity(String imageKey, String packageKey) {
		this.imageKey = imageKey;
		this.packageKey = packageKey;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.allapps);

		PackageManager pm = getPackageManager();
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		final List<ResolveInfo> entries = pm.queryIntentActivities(launcher, 0);
		// Sorting comes before the Model list is built, so both lists share one order; the click
		// handler relies on this when it indexes both by position.
		Collections.sort(entries, new ResolveInfo.DisplayNameComparator(pm));
		final ArrayList<Model> apps = new ArrayList<Model>();
		for (ResolveInfo entry : entries) {
			Model app = new Model();
			app.setName(entry.loadLabel(pm).toString());
			app.setImage(toBitmap(entry.loadIcon(pm)));
			apps.add(app);
		}

		ListView list = (ListView) findViewById(R.id.applist);
		list.setAdapter(new CustomListAdapter(this, apps));
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// commit writes synchronously, so the lock screen started next can already read
				// the new icon and package.
				getSharedPreferences(LockScreenAppActivity.SHARED_PREFS_NAME, MODE_PRIVATE).edit()
						.putString(imageKey, Base64.encodeToString(toPng(apps.get(position).getImage()), Base64.DEFAULT))
						.putString(packageKey, entries.get(position).activityInfo.packageName)
						.commit();
				startActivity(new Intent(AllAppsActivity.this, LockScreenAppActivity.class));
				finish();
			}
		});
	}

	public static Bitmap toBitmap(Drawable icon) {
		if (icon instanceof BitmapDrawable) {
			return ((BitmapDrawable) icon).getBitmap();
		}
		// Math.max(1, …) covers drawables without an intrinsic size, which report -1, because
		// createBitmap rejects a width or height below one; such an icon becomes a 1x1 bitmap.
		Bitmap bitmap = Bitmap.createBitmap(Math.max(1, icon.getIntrinsicWidth()),
				Math.max(1, icon.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		icon.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
		icon.draw(canvas);
		return bitmap;
	}

	public static byte[] toPng(Bitmap bitmap) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		return out.toByteArray();
	}
}
