/*
 * Walks PID_Struct.Calc_Pid through calls that share state, since each result depends on the
 * previous error and output. The calls check the gains that follow the size of the error's jump,
 * the dead band under 3, the integral cut-off above 100 and the clamp to 0 to 3000.
 */
package com.weldera.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class PID_StructTest {

	@Test
	public void calcPidRules() {
		// derivative on the previous call's error: 0.1·50 + 0.2·50 = 15; the error's jump of 50
		// from 0 sets KP 0.01 and KD 0.02, so 15 + 0.01·30 + 0.02·(30 - 50) = 14.9
		PID_Struct pid = new PID_Struct();
		assertEquals(15, pid.Calc_Pid(50, 0), 1e-9);
		assertEquals(14.9, pid.Calc_Pid(50, 20), 1e-9);
		assertEquals(0.2, pid.getProportion(), 0); // a jump of 20 is not more than 20
		// an error below 3 leaves the output as it was
		assertEquals(14.9, pid.Calc_Pid(50, 48), 1e-9);

		// above 100 no integral is gathered or applied: 0.1·200 + 0.2·200 = 60, then
		// 60 + 0.01·50 + 0.01·50 + 0.02·(50 - 200) = 58
		pid = new PID_Struct();
		pid.SetIntergral(0.01);
		assertEquals(60, pid.Calc_Pid(200, 0), 1e-9);
		assertEquals(58, pid.Calc_Pid(250, 200), 1e-9);

		// the output stays within 0 to 3000
		assertEquals(0, new PID_Struct().Calc_Pid(0, 50), 0);
		pid = new PID_Struct();
		pid.SetProportion(100);
		assertEquals(3000, pid.Calc_Pid(100, 0), 0);
	}
}
