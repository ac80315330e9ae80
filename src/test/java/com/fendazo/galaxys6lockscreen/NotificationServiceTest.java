package com.fendazo.galaxys6lockscreen;

import static org.junit.Assert.assertEquals;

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

	@Test
	public void postedNotificationBecomesARowThatOpensItsApp() {
		String app = RuntimeEnvironment.getApplication().getPackageName();
		LockScreenAppActivity lock = Device.openLockScreen();
		Notification notification = new Notification.Builder(lock, "chat")
				.setContentTitle("Anna").setContentText("See you at eight").build();
		Robolectric.buildService(NotificationService.class).create().get().onNotificationPosted(
				new StatusBarNotification(app, app, 7, null, 0, 0, 0, notification, Process.myUserHandle(), 0));
		Device.idle();

		ListView list = (ListView) lock.findViewById(R.id.notificationlist);
		assertEquals(1, list.getAdapter().getCount());
		android.view.View row = list.getChildAt(0); // the row the list shows
		assertEquals("Anna See you at eight", ((TextView) row.findViewById(R.id.rowname)).getText().toString());

		list.performItemClick(row, 0, 0);
		assertEquals(LockScreenSettings.class.getName(), Device.nextStartedActivity().getComponent().getClassName());
	}
}
