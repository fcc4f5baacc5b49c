/*
 * Measures one line through the same calls a caller makes. Two drawCrosshairs calls place the
 * line's ends, save(0) keeps the line, and MeasureFuns turns the view's stored end coordinates
 * into a length string in the chosen unit.
 */
package com.weldera;

import android.app.Activity;

import com.weldera.util.MeasureFuns;
import com.weldera.view.MeasureView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Example: measures one line on a MeasureView. Robolectric plays the host app, which owns the
 * Activity and feeds the view its touch points. Run it with mvn -q test -Dtest=MeasureExample.
 */
@RunWith(RobolectricTestRunner.class)
public class MeasureExample {
	// 10 px on the screen are 1 mm on the part
	static final float RATE = 10f;
	static final String UNIT = "mm";

	@Test
	public void measureLine() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		MeasureView view = new MeasureView(activity, 1280, 720);
		activity.setContentView(view);

		// first end, then second end of the line, as the touch handler hands them in
		view.drawCrosshairs(100, 100, 0, 1);
		view.drawCrosshairs(400, 500, 1, 2);
		view.save(0);

		// If first_x through second_y hold the two placed ends, the line runs 300 across and 400
		// down, so it is 500 px long; at 10 px a mm that gives 50.00, the two-decimal form
		// MeasureFunsTest expects for mm.
		String length = new MeasureFuns().MeasureLineFun(view.first_x, view.first_y,
				view.second_x, view.second_y, RATE, UNIT);
		System.out.println("line length at " + RATE + " px/" + UNIT + ": " + length + " " + UNIT);
	}
}
