/*
 * Checks that OpenCv_callback's loader callback logs a message on every result. On failure only,
 * it also shows OpenCV's dialog on the Activity the callback was built with. Both results go to
 * one callback in order, so each adds one entry under the ContentValues tag, and the failure's
 * message is read at index 1.
 */
package com.weldera.model.callback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.opencv.android.LoaderCallbackInterface;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class OpenCv_callbackTest {

	@Test
	public void successLogsAndFailureShowsOpenCvDialogOnTheActivity() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		OpenCv_callback callback = new OpenCv_callback(activity);

		// SUCCESS must log but open no dialog, which the null check proves before the failure path
		// runs.
		callback.mLoaderCallback.onManagerConnected(LoaderCallbackInterface.SUCCESS);
		assertEquals("加载opencv成功", ShadowLog.getLogsForTag("ContentValues").get(0).msg);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		callback.mLoaderCallback.onManagerConnected(LoaderCallbackInterface.INIT_FAILED);
		assertEquals("加载opencv失败", ShadowLog.getLogsForTag("ContentValues").get(1).msg);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		// OpenCV's OK button finishes the Activity that the callback was given
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Idling the main looper runs any work the click queued before isFinishing is read.
		ShadowLooper.idleMainLooper();
		assertTrue(activity.isFinishing());
	}
}
