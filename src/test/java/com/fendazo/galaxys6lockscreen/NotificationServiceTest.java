/*
 * Feeds notifications straight into NotificationService and checks what the lock screen's
 * notification list then shows and launches. The post helper builds each StatusBarNotification by
 * hand and calls onNotificationPosted, so no system listener binding is involved. The lock screen
 * is opened before any post, and the list is read after both.
 */
package com.fendazo.galaxys6lockscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Notification;
import android.os.Process;
import android.service.notification.StatusBarNotification;
import android.widget.ListView;
import android.widget.TextView;

import com.fendazo.galaxys6lockscreen.notification.NotificationService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NotificationServiceTest {

	private static void post(NotificationService service, String app, String title, String text) {
		Notification notification = new Notification.Builder(service, "chat")
				.setContentTitle(title).setContentText(text).build();
		service.onNotificationPosted(
				new StatusBarNotification(app, app, 7, null, 0, 0, 0, notification, Process.myUserHandle(), 0));
		Device.idle();
	}

	@Test
	public void postedNotificationBecomesARowThatOpensItsApp() {
		String app = RuntimeEnvironment.getApplication().getPackageName();
		LockScreenAppActivity lock = Device.openLockScreen();
		NotificationService service = Robolectric.buildService(NotificationService.class).create().get();
		post(service, app, "Anna", "See you at eight");
		post(service, "com.example.nolauncher", "Update", "Done");

		ListView list = (ListView) lock.findViewById(R.id.notificationlist);
		assertEquals(2, list.getAdapter().getCount());
		android.view.View row = list.getChildAt(0); // the row the list shows
		// Row text is the title and text joined by one space.
		assertEquals("Anna See you at eight", ((TextView) row.findViewById(R.id.rowname)).getText().toString());

		list.performItemClick(list.getChildAt(1), 1, 1);
		assertNull("an app with no launcher opens nothing", Device.nextStartedActivity());
		list.performItemClick(row, 0, 0);
		// Clicking the row for the app's own package is expected to start LockScreenSettings, the
		// activity its launch intent resolves to.
		assertEquals(LockScreenSettings.class.getName(), Device.nextStartedActivity().getComponent().getClassName());
	}
}
