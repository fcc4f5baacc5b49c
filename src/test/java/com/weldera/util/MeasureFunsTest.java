/*
 * Pins MeasureFuns' result for each measuring tool against hand-worked geometry. Pixel coordinates
 * go in with a pixels-per-unit rate and a unit name, and a formatted string or a coordinate array
 * comes out. The expected strings show that mm results carry two decimals. The helper methods that
 * return coordinates are checked against the same points the measuring methods use.
 */
package com.weldera.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

public class MeasureFunsTest {
	private final MeasureFuns mfun = new MeasureFuns();

	@Test
	public void lineLengthInMmAndUm() {
		// (0,0) to (30,40) is 50 px; at 3 px a unit that is 16.666…
		assertEquals("16.67", mfun.MeasureLineFun(0, 0, 30, 40, 3, "mm"));
		// The same 16.666… in um comes back as 17, a whole number rather than two decimals.
		assertEquals("17", mfun.MeasureLineFun(0, 0, 30, 40, 3, "um"));
	}

	@Test
	public void angleAtMiddlePoint() {
		// at (0,0) between (10,0) and (10,10): 45; at either end it would be 90
		assertEquals("45.00", mfun.MeasureAngleFun(new float[]{10, 0, 0, 0, 10, 10}, "mm"));
	}

	@Test
	public void areaOverFirstDotNumPoints() {
		// a 4 px square at 2 px a unit is 4; the fifth point is left out
		ArrayList<float[]> dots = new ArrayList<float[]>(Arrays.asList(
				new float[]{0, 0}, new float[]{4, 0}, new float[]{4, 4}, new float[]{0, 4}, new float[]{100, 100}));
		assertEquals("4.00", mfun.MeasureAreaFun(dots, 4, 2, "mm"));
	}

	@Test
	public void parallelGaps() {
		// The expected gaps read the list as pairs, each pair's difference divided by the rate of
		// 10: 40 and 10 are 30 apart, giving 3.00, and 5 and 25 are 20 apart, giving 2.00.
		ArrayList<String> gaps = mfun.MeasureParrallelFun(new ArrayList<Float>(Arrays.asList(40f, 10f, 5f, 25f)), 10, "mm");
		assertEquals(Arrays.asList("3.00", "2.00"), gaps);
	}

	@Test
	public void tDistanceForEachBase() {
		// slanted base y = x + 2 through (0,2) and (4,6); (0,6) has its foot at (2,4), 2√2 away
		float[] slanted = {0, 2, 4, 6, 0, 6};
		// Only the first two entries, the foot of the perpendicular, are compared.
		assertArrayEquals(new float[]{2, 4}, Arrays.copyOf(mfun.MeasureTXYFun(slanted), 2), 1e-4f);
		assertEquals("2.83", mfun.MeasureTValue(slanted, 1, "mm"));
		// vertical base x = 5: (8,4) is 3 across; horizontal base y = 5: (3,9) is 4 up
		assertEquals("3.00", mfun.MeasureTValue(new float[]{5, 0, 5, 10, 8, 4}, 1, "mm"));
		assertEquals("4.00", mfun.MeasureTValue(new float[]{0, 5, 10, 5, 3, 9}, 1, "mm"));
	}

	@Test
	public void circleThroughThreePoints() {
		// right angle at (1,1): the hypotenuse (7,1)-(1,9) is a diameter of 10
		float[] dots = {1, 1, 7, 1, 1, 9};
		assertArrayEquals(new float[]{4, 5, 5}, mfun.MeasureCircleFun(dots), 1e-4f);
		// π · (5 / 2)² = 19.634…
		assertEquals("19.63", mfun.MeasureCircleValue(dots, 2, "mm"));
	}

	@Test
	public void volumeDividesZOnlyInMm() {
		// Only the unit changes between the two calls, and the um result is 1000 times the mm one.
		assertEquals("6.00", mfun.MeasureVolumeFun("2", "4", 1000, 3000, "mm"));
		assertEquals("6000.00", mfun.MeasureVolumeFun("2", "4", 1000, 3000, "um"));
	}

	@Test
	public void circleMiddle() {
		// The middle matches the centre that MeasureCircleFun finds for the same three points.
		assertArrayEquals(new float[]{4, 5}, mfun.getCircleMidXY(new float[]{1, 1, 7, 1, 1, 9}), 1e-4f);
	}

	@Test
	public void middleOfPointsKeepsFractions() {
		ArrayList<float[]> dots = new ArrayList<float[]>(Arrays.asList(new float[]{1.5f, 2.5f}, new float[]{2.5f, 3.5f}));
		// The middle is the mean of the points: (1.5 + 2.5) / 2 = 2 and (2.5 + 3.5) / 2 = 3.
		// Truncating each coordinate before summing would give 1.5 and 2.5 instead.
		assertArrayEquals(new float[]{2, 3}, mfun.getAreaMidXY(dots), 1e-6f);
	}
}
