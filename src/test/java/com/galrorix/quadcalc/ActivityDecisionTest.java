/*
 * Robolectric tests of the step-by-step solution screen, Activity_Decision, reached the way a user
 * reaches it. Each test types coefficients on MainActivity's keypad with the helpers shared from
 * MainActivityTest, presses button16 and builds the activity from the intent the calculator
 * started. It then checks the texts and visibilities of the rows. The cases cover two rational
 * roots, irrational roots, fractional coefficients, a zero discriminant, and a negative one whose
 * complex roots are shown or hidden by the sShowComplex preference.
 */
package com.galrorix.quadcalc;

import static com.galrorix.quadcalc.MainActivityTest.enter;
import static com.galrorix.quadcalc.MainActivityTest.nextStarted;
import static com.galrorix.quadcalc.MainActivityTest.prefs;
import static com.galrorix.quadcalc.MainActivityTest.start;
import static com.galrorix.quadcalc.MainActivityTest.text;
import static com.galrorix.quadcalc.MainActivityTest.visibility;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ActivityDecisionTest {

	/** Types the coefficients on the calculator and opens the solution as its button16 does. */
	private static Activity_Decision solve(String a, String b, String c) {
		MainActivity main = start();
		enter(main, a, b, c);
		main.findViewById(R.id.button16).performClick();
		// nextStarted takes the intent off the queue of started activities. Asserting its target
		// first makes a wrong screen fail here instead of inside the build.
		Intent intent = nextStarted(main);
		assertEquals(Activity_Decision.class.getName(), intent.getComponent().getClassName());
		// setup() runs the activity through create, start and resume, so every row is filled in
		// before the checks read it.
		return Robolectric.buildActivity(Activity_Decision.class, intent).setup().get();
	}

	@Test
	public void twoRootsWithReducedFractionRows() {
		// D = 3² - 4·2·(-5) = 9 + 40 = 49 and √D = 7, so x1 = (-3 + 7)/4 = 4/4 = 1 and x2 = (-3 -
		// 7)/4 = -10/4. The second root reduces to the mixed number -2 1/2, which the answer shows
		// as -2.5.
		Activity_Decision activity = solve("2", "3", "-5");

		assertEquals("2x\u00b2 + 3x - 5", text(activity, R.id.give0) + text(activity, R.id.give3) + text(activity, R.id.give6));
		assertEquals("D = 3\u00b2 - 4 \u00b7 2 \u00b7 (-5) = 9 - (-40) = 9 + 40 = 49", text(activity, R.id.textView7));
		assertEquals("\u221aD = 7", text(activity, R.id.textView8));
		assertEquals(activity.getString(R.string.step_1_2), text(activity, R.id.textView9));
		assertEquals("-3 + \u221a49", text(activity, R.id.step2_1));
		assertEquals("2 \u00b7 2", text(activity, R.id.step2_2));
		assertEquals("= 1", text(activity, R.id.step2_3));
		assertEquals("4/4", text(activity, R.id.step2_4) + "/" + text(activity, R.id.step2_5));
		// The test expects the second fraction row for x1 to be hidden, because 4/4 comes out
		// whole.
		assertEquals(View.GONE, visibility(activity, R.id.linear_Layout_2_2));
		assertEquals("-10/4", text(activity, R.id.step3_4) + "/" + text(activity, R.id.step3_5));
		assertEquals("= -2 1/2", text(activity, R.id.__3_2) + " " + text(activity, R.id.step3_4_2) + "/" + text(activity, R.id.step3_5_2));
		assertEquals(View.VISIBLE, visibility(activity, R.id.linear_Layout_3_2));
		assertEquals("x1 = 1", text(activity, R.id.textViewAnswer_1));
		assertEquals("x2 = -2.5", text(activity, R.id.textViewAnswer_2));
		assertEquals(View.GONE, visibility(activity, R.id._3));
		assertEquals(View.GONE, visibility(activity, R.id._7));
		assertEquals(View.VISIBLE, visibility(activity, R.id.adLayout));
	}

	@Test
	public void fractionRowsOnlyForWholeRootOfDAndWholeAAndB() {
		// D = 1 + 4 = 5, and √5 is not whole, so no fraction rows are expected. x2 = (-1 - √5)/2
		// is shown to three decimals as -1.618.
		Activity_Decision activity = solve("1", "1", "-1");
		assertEquals(View.GONE, visibility(activity, R.id.linear_Layout_2));
		assertEquals("x2 = -1.618", text(activity, R.id.textViewAnswer_2));

		// D = 9 - 4·(1/3)·6 = 1 and √D is whole, but a is not whole, so again no fraction rows
		// appear. x1 = (3 + 1)/(2/3) = 6.
		activity = solve("1/3", "-3", "6");
		assertEquals(View.GONE, visibility(activity, R.id.linear_Layout_2));
		assertEquals(View.GONE, visibility(activity, R.id.__3_2));
		assertEquals("x1 = 6", text(activity, R.id.textViewAnswer_1));

		// D = 1 - 4·(1/4)·1 = 0, so there is a single root x = -1/(1/2) = -2. Its fraction row
		// stays hidden because a is not whole.
		activity = solve("1/4", "1", "1");
		assertEquals(View.GONE, visibility(activity, R.id.linear_Layout_1));
		assertEquals("x = -2", text(activity, R.id.textViewAnswer_2));
	}

	@Test
	public void oneRoot() {
		// D = 16 - 16 = 0, so the single root x = -4/8 = -0.5 is also shown as the reduced
		// fraction -1/2. The x1 line and the two-root rows are hidden.
		Activity_Decision activity = solve("4", "4", "1");

		assertEquals(activity.getString(R.string.step_1_1), text(activity, R.id.textView9));
		assertEquals("-4 + \u221a0", text(activity, R.id.step1_1));
		assertEquals("= -0.5", text(activity, R.id.step1_3));
		assertEquals("= -1/2", text(activity, R.id.__1) + " " + text(activity, R.id.step1_4) + "/" + text(activity, R.id.step1_5));
		assertEquals(View.VISIBLE, visibility(activity, R.id.linear_Layout_1));
		assertEquals("x = -0.5", text(activity, R.id.textViewAnswer_2));
		assertEquals(View.GONE, visibility(activity, R.id.textViewAnswer_1));
		assertEquals(View.GONE, visibility(activity, R.id._5));
		assertEquals(View.GONE, visibility(activity, R.id._8));
	}

	@Test
	public void negativeDiscriminantWithAndWithoutComplexRoots() {
		// D = 4 - 20 = -16. With sShowComplex unset the screen reports that there are no real
		// roots and hides the root rows.
		Activity_Decision activity = solve("1", "2", "5");
		assertEquals(activity.getString(R.string.step_1_4), text(activity, R.id.textView9));
		assertEquals(activity.getString(R.string.no_sqr), text(activity, R.id.textViewAnswer_2));
		assertEquals(View.GONE, visibility(activity, R.id._7));
		assertEquals(View.GONE, visibility(activity, R.id._5));

		// commit stores the flag before the next solve reads it. The roots (-2 ± 4i)/2 come to -1
		// ± 2i.
		prefs().edit().putBoolean("sShowComplex", true).commit();
		activity = solve("1", "2", "5");
		assertEquals(activity.getString(R.string.step_1_3), text(activity, R.id.textView9));
		assertEquals("-2 + (\u221a|-16|)i", text(activity, R.id.step4_1));
		assertEquals("= -1 + 2i", text(activity, R.id.step4_3));
		assertEquals("= -1 - 2i", text(activity, R.id.step5_3));
		assertEquals("x1 = -1 + 2i", text(activity, R.id.textViewAnswer_1));
		assertEquals("x2 = -1 - 2i", text(activity, R.id.textViewAnswer_2));
		assertEquals(View.GONE, visibility(activity, R.id._3));
	}

	@Test
	public void fractionCoefficientsInTheEquationRow() {
		// The coefficients 1/2 and -1/2 are drawn as fractions with an empty whole part, and b's
		// fraction view is hidden. The discriminant row uses decimals: 9 - 4·0.5·(-0.5) = 10.
		Activity_Decision activity = solve("1/2", "-3", "-1/2");

		assertEquals("", text(activity, R.id.give0));
		assertEquals("1/2", text(activity, R.id.give1) + "/" + text(activity, R.id.give2));
		assertEquals(View.VISIBLE, visibility(activity, R.id.give_a));
		assertEquals("x\u00b2 - 3", text(activity, R.id.give3));
		assertEquals(View.GONE, visibility(activity, R.id.give_b));
		assertEquals("x - ", text(activity, R.id.give6));
		assertEquals("1/2", text(activity, R.id.give7) + "/" + text(activity, R.id.give8));
		assertEquals("D = (-3)\u00b2 - 4 \u00b7 0.5 \u00b7 (-0.5) = 9 - (-1) = 9 + 1 = 10", text(activity, R.id.textView7));
	}

	@Test
	public void backAndUpCloseTheSolution() {
		// Both system back and the action bar's up arrow must finish the solution screen.
		Activity_Decision activity = solve("1", "-3", "2");
		activity.onBackPressed();
		assertTrue(activity.isFinishing());

		activity = solve("1", "-3", "2");
		activity.onNavigateUp();
		assertTrue(activity.isFinishing());
	}
}
