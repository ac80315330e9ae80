package com.fendazo.galaxys6lockscreen.notification;

import android.app.Notification;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.support.v4.content.LocalBroadcastManager;

import com.fendazo.galaxys6lockscreen.AllAppsActivity;

/**
 * Passes each posted notification to the lock screen as the local broadcast "Msg", with the
 * posting package, the title, the text and the posting app's icon as PNG bytes.
 */
public class NotificationService extends NotificationListenerService {

	@Override
	public void onNotificationPosted(StatusBarNotification sbn) {
		Bundle extras = sbn.getNotification().extras;
		Intent msg = new Intent("Msg");
		msg.putExtra("package", sbn.getPackageName());
		msg.putExtra("title", extras.getCharSequence(Notification.EXTRA_TITLE, "").toString());
		msg.putExtra("text", extras.getCharSequence(Notification.EXTRA_TEXT, "").toString());
		try {
			msg.putExtra("icon", AllAppsActivity.toPng(AllAppsActivity.toBitmap(getPackageManager().getApplicationIcon(sbn.getPackageName()))));
		} catch (PackageManager.NameNotFoundException e) {
			// No icon for a package that cannot be looked up; the row shows its text alone.
		}
		LocalBroadcastManager.getInstance(this).sendBroadcast(msg);
	}
}
