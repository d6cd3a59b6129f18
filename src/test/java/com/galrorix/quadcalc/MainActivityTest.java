/*
 * Robolectric tests of the calculator screen, MainActivity, and the home of the static helpers
 * that the other test classes import. The helpers build the activity, type coefficients on the
 * on-screen keypad, and read texts, visibilities, backgrounds and started intents. Tests drive the
 * app only through its views, its menu and the default SharedPreferences, which they seed before
 * start() to set the theme, the options, the launch counter and the rating flag. They cover launch
 * state, the rating prompt, keypad editing rules, focus highlighting and cycling, inline solving
 * for each sign of the discriminant, input errors reported by toast, and the links in the menu and
 * the info dialog.
 */
package com.galrorix.quadcalc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.preference.PreferenceManager;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * Robolectric gives each test a fresh application, so these preferences start empty in every
	 * test. Values a test writes here before start() are what the activity reads on launch.
	 */
	static SharedPreferences prefs() {
		return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
	}

	/**
	 * setup() runs onCreate through onResume, so the launch counter update and any rating dialog
	 * happen inside this call.
	 */
	static MainActivity start() {
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/** Focuses the field and types the text on the keypad; '-' is the sign key. */
	static void type(Activity activity, int field, String text) {
		// The keypad writes into whichever field holds focus, so focus has to move before any key
		// is clicked.
		activity.findViewById(field).requestFocus();
		for (char c : text.toCharArray()) {
			// Only digits and the three symbols map to keys. For example, "-3/4" clicks button14,
			// button3, button11 and button4 in that order.
			String name = c == '.' ? "button10" : c == '/' ? "button11" : c == '-' ? "button14" : "button" + c;
			// Key ids are looked up by resource name at run time, so the digits need no table of
			// ids.
			activity.findViewById(activity.getResources().getIdentifier(name, "id", activity.getPackageName())).performClick();
		}
	}

	static void enter(Activity activity, String a, String b, String c) {
		// button13 clears all three fields first, so enter can be called again on the same
		// activity with new coefficients.
		activity.findViewById(R.id.button13).performClick();
		type(activity, R.id.editTextA, a);
		type(activity, R.id.editTextB, b);
		type(activity, R.id.editTextC, c);
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	static int visibility(Activity activity, int id) {
		return activity.findViewById(id).getVisibility();
	}

	static int background(View view) {
		// This only works where the view's background is a plain ColorDrawable; any other drawable
		// makes the cast fail.
		return ((ColorDrawable) view.getBackground()).getColor();
	}

	static Intent nextStarted(Activity activity) {
		// getNextStartedActivity removes the intent it returns, so each call sees the next one and
		// gets null once none are left. Tests use that null to prove nothing was started.
		return shadowOf(activity).getNextStartedActivity();
	}

	private static String errorFor(String letter) {
		// The expected toast is error_3, a space, then the letter of the coefficient that was
		// refused.
		return RuntimeEnvironment.getApplication().getString(R.string.error_3) + " " + letter;
	}

	@Test
	public void startShowsDefaultThemeAndCountsLaunch() {
		MainActivity activity = start();

		assertEquals("ax\u00b2 + bx + c = 0", text(activity, R.id.textViewExample2));
		assertEquals(activity.getResources().getColor(R.color.color0_0), background(activity.findViewById(R.id._1)));
		assertEquals(View.VISIBLE, visibility(activity, R.id.shadow0));
		assertEquals(View.INVISIBLE, visibility(activity, R.id.separator0));
		assertEquals(View.GONE, visibility(activity, R.id.focusButtons));
		// The counter starts from the default 0 and is stored as 1 by the first launch.
		assertEquals(1, prefs().getInt("mStartNumber", 0));
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void startKeepsSavedThemeAndShadowChoice() {
		prefs().edit().putString("sThemeNumber", "1").putBoolean("sShow_shadow", true)
				.putBoolean("sShowFocusButtons", true).commit();
		MainActivity activity = start();

		assertEquals(activity.getResources().getColor(R.color.color1_0), background(activity.findViewById(R.id._1)));
		// theme 1 has no shadows of its own, but the saved choice wins
		assertEquals(View.VISIBLE, visibility(activity, R.id.shadow0));
		assertEquals(View.VISIBLE, visibility(activity, R.id.focusButtons));
	}

	@Test
	public void ratePromptOnEveryFifthLaunchUntilAnswered() {
		// Seeding 4 makes this start the fifth launch, and the prompt shows. button2 closes it,
		// stores mReview as false and opens nothing, so the prompt may come back.
		prefs().edit().putInt("mStartNumber", 4).commit();
		MainActivity activity = start();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		dialog.findViewById(R.id.button2).performClick();
		assertFalse(dialog.isShowing());
		assertFalse(prefs().getBoolean("mReview", true));
		assertNull(nextStarted(activity));

		prefs().edit().putInt("mStartNumber", 8).commit();
		start();
		// getLatestDialog still returns the dismissed dialog from before. Its not showing proves
		// the ninth launch opened no new prompt.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());

		// The counter continues to 10 with mReview still false, so the prompt shows again. button1
		// stores true and opens the app's store page.
		activity = start();
		dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.button1).performClick();
		assertTrue(prefs().getBoolean("mReview", false));
		assertEquals("market://details?id=com.example.quadcalc", nextStarted(activity).getDataString());

		prefs().edit().putInt("mStartNumber", 14).commit();
		start();
		// The fifteenth launch falls on a multiple of five, but an answered prompt stays away.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());

		// On the twentieth launch button3 also stores true, but it opens nothing.
		prefs().edit().putInt("mStartNumber", 19).putBoolean("mReview", false).commit();
		activity = start();
		ShadowDialog.getLatestDialog().findViewById(R.id.button3).performClick();
		assertTrue(prefs().getBoolean("mReview", false));
		assertNull(nextStarted(activity));
	}

	@Test
	public void keypadTypesDeletesAndClears() {
		MainActivity activity = start();
		type(activity, R.id.editTextA, "12.5");
		type(activity, R.id.editTextB, "-3/4");
		// button12 deletes the last character of the focused field, B, turning "-3/4" into "-3/".
		activity.findViewById(R.id.button12).performClick();
		assertEquals("12.5", text(activity, R.id.editTextA));
		assertEquals("-3/", text(activity, R.id.editTextB));

		activity.findViewById(R.id.button13).performClick();
		assertEquals("", text(activity, R.id.editTextA) + text(activity, R.id.editTextB));
		assertTrue(activity.findViewById(R.id.editTextA).isFocused());
	}

	@Test
	public void keypadRulesForPointSlashAndSign() {
		MainActivity activity = start();
		// With a view that is not a field focused, the digit lands in field c.
		activity.findViewById(R.id.button16).requestFocus();
		activity.findViewById(R.id.button7).performClick();
		assertEquals("7", text(activity, R.id.editTextC));

		type(activity, R.id.editTextA, "1.");
		// Each refused key leaves the field unchanged and shows its own toast: a second point, a
		// slash after a point, a second slash, and a point after a slash.
		type(activity, R.id.editTextA, ".");
		assertEquals(activity.getString(R.string.error_2_3), ShadowToast.getTextOfLatestToast());
		type(activity, R.id.editTextA, "/");
		assertEquals(activity.getString(R.string.error_2_2), ShadowToast.getTextOfLatestToast());
		type(activity, R.id.editTextB, "1/");
		type(activity, R.id.editTextB, "/");
		assertEquals(activity.getString(R.string.error_2_4), ShadowToast.getTextOfLatestToast());
		type(activity, R.id.editTextB, ".");
		assertEquals(activity.getString(R.string.error_2_1), ShadowToast.getTextOfLatestToast());
		assertEquals("1.", text(activity, R.id.editTextA));
		assertEquals("1/", text(activity, R.id.editTextB));

		// The sign key toggles a leading minus wherever the cursor is. On an empty field it
		// inserts "-" alone.
		type(activity, R.id.editTextB, "-");
		assertEquals("-1/", text(activity, R.id.editTextB));
		type(activity, R.id.editTextB, "-");
		assertEquals("1/", text(activity, R.id.editTextB));
		activity.findViewById(R.id.button13).performClick();
		type(activity, R.id.editTextC, "-");
		assertEquals("-", text(activity, R.id.editTextC));
	}

	@Test
	public void focusedLetterIsHighlightedInTheEquation() {
		MainActivity activity = start();
		// Moving focus from b to c must remove b's highlight. Only one underline and one colour
		// span may remain, both on the letter c.
		activity.findViewById(R.id.editTextB).requestFocus();
		activity.findViewById(R.id.editTextC).requestFocus();

		Spanned equation = (Spanned) ((TextView) activity.findViewById(R.id.textViewExample2)).getText();
		UnderlineSpan[] underlines = equation.getSpans(0, equation.length(), UnderlineSpan.class);
		ForegroundColorSpan[] colours = equation.getSpans(0, equation.length(), ForegroundColorSpan.class);
		assertEquals(1, underlines.length);
		assertEquals(1, colours.length);
		int c = equation.toString().indexOf('c');
		assertEquals(c, equation.getSpanStart(underlines[0]));
		assertEquals(c + 1, equation.getSpanEnd(colours[0]));
		assertEquals(0xFF058500, colours[0].getForegroundColor());
	}

	@Test
	public void focusRowCyclesThroughTheFields() {
		prefs().edit().putBoolean("sShowFocusButtons", true).commit();
		MainActivity activity = start();
		activity.findViewById(R.id.editTextA).requestFocus();

		// button18 moves focus forward and button17 moves it back, wrapping between c and a in
		// both directions.
		int[] forward = {R.id.editTextB, R.id.editTextC, R.id.editTextA};
		for (int field : forward) {
			activity.findViewById(R.id.button18).performClick();
			assertTrue(activity.findViewById(field).isFocused());
		}
		int[] back = {R.id.editTextC, R.id.editTextB, R.id.editTextA};
		for (int field : back) {
			activity.findViewById(R.id.button17).performClick();
			assertTrue(activity.findViewById(field).isFocused());
		}
	}

	@Test
	public void solveShowsTwoRootsWithReducedFractions() {
		MainActivity activity = start();
		// D = 9 + 40 = 49 gives x1 = 1, which is whole, so its mixed-number part __2 is hidden. x2
		// = -2.5 is also shown as -2 1/2 across answer3_4, answer3_1 and answer3_2.
		enter(activity, "2", "3", "-5");
		activity.findViewById(R.id.button15).performClick();

		assertEquals("D = 49", text(activity, R.id.editTextAnswer1));
		assertEquals("x1 = ", text(activity, R.id.answer2_0));
		assertEquals("1", text(activity, R.id.answer2_3));
		assertEquals(View.GONE, visibility(activity, R.id.__2));
		assertEquals("-2.5", text(activity, R.id.answer3_3));
		assertEquals("-2", text(activity, R.id.answer3_4));
		assertEquals("1", text(activity, R.id.answer3_1));
		assertEquals("2", text(activity, R.id.answer3_2));
		assertEquals(View.VISIBLE, visibility(activity, R.id.__3));
	}

	@Test
	public void solveCoversEveryDiscriminantCase() {
		MainActivity activity = start();
		// D = 5 has no whole root, so only the decimals 0.618 and -1.618 are shown, with the
		// fraction parts hidden.
		enter(activity, "1", "1", "-1");
		activity.findViewById(R.id.button15).performClick();
		assertEquals("0.618", text(activity, R.id.answer2_3));
		assertEquals("-1.618", text(activity, R.id.answer3_3));
		assertEquals(View.GONE, visibility(activity, R.id.__2));
		assertEquals(View.GONE, visibility(activity, R.id.textView111));

		// D = 0 gives one answer, x = -4/8, shown as -0.5 and -1/2. The second answer stays empty.
		enter(activity, "4", "4", "1");
		activity.findViewById(R.id.button15).performClick();
		assertEquals("D = 0", text(activity, R.id.editTextAnswer1));
		assertEquals("x = -0.5", text(activity, R.id.answer2_0) + text(activity, R.id.answer2_3));
		assertEquals("-1/2", text(activity, R.id.answer2_1) + "/" + text(activity, R.id.answer2_2));
		assertEquals("", text(activity, R.id.answer3_3));

		enter(activity, "1", "2", "5");
		activity.findViewById(R.id.button15).performClick();
		assertEquals("D = -16", text(activity, R.id.editTextAnswer1));
		assertEquals("D < 0", text(activity, R.id.answer2_0));
		assertEquals(activity.getString(R.string.no_decision), text(activity, R.id.answer3_0));

		// The fields still hold 1, 2, 5, so the same click solves again. The flag changed without
		// a restart shows that the option is read at click time: (-2 ± 4i)/2 = -1 ± 2i.
		prefs().edit().putBoolean("sShowComplex", true).commit();
		activity.findViewById(R.id.button15).performClick();
		assertEquals("-1 + 2i", text(activity, R.id.answer2_3));
		assertEquals("-1 - 2i", text(activity, R.id.answer3_3));
		// D = 4 - 8 = -4, so the roots are -1 ± i. An imaginary part of 1 is printed as a bare i.
		enter(activity, "1", "2", "2");
		activity.findViewById(R.id.button15).performClick();
		assertEquals("-1 + i", text(activity, R.id.answer2_3));
	}

	@Test
	public void solveRefusesBadInput() {
		MainActivity activity = start();
		// Each row holds a, b, c and the expected toast. An empty field, a lone sign or point, a
		// zero or a zero fraction names the bad coefficient through error_3. A slash with a
		// missing side gets its own error_1 message.
		String[][] cases = {
				{"", "1", "1", errorFor("a")},
				{"1", "-", "1", errorFor("b")},
				{"1", "1", ".", errorFor("c")},
				{"1", "-.", "1", errorFor("b")},
				{"-/3", "1", "1", errorFor("a")},
				{"1", "1", "0", errorFor("c")},
				{"1", "0/4", "1", errorFor("b")},
				{"/2", "1", "1", activity.getString(R.string.error_1_1)},
				{"1", "2/", "1", activity.getString(R.string.error_1_2)},
				{"1", "1", "3/", activity.getString(R.string.error_1_3)},
		};
		for (String[] input : cases) {
			// button15 solves in place and button16 opens the solution screen. Both must refuse
			// the input, leave the answer empty and start nothing.
			for (int button : new int[] {R.id.button15, R.id.button16}) {
				enter(activity, input[0], input[1], input[2]);
				activity.findViewById(button).performClick();
				assertEquals(input[3], ShadowToast.getTextOfLatestToast());
				assertEquals("", text(activity, R.id.editTextAnswer1));
				assertNull(nextStarted(activity));
			}
		}
	}

	@Test
	public void menuItemsAndInfoDialogStartTheirScreens() {
		MainActivity activity = start();
		// Settings and theme open the app's own screens. Review and unlock open store pages by
		// URI.
		shadowOf(activity).clickMenuItem(R.id.action_settings);
		assertEquals(Prefs.class.getName(), nextStarted(activity).getComponent().getClassName());
		shadowOf(activity).clickMenuItem(R.id.change_theme);
		assertEquals(Theme_Changer.class.getName(), nextStarted(activity).getComponent().getClassName());
		shadowOf(activity).clickMenuItem(R.id.Review);
		assertEquals("market://details?id=com.example.quadcalc", nextStarted(activity).getDataString());
		shadowOf(activity).clickMenuItem(R.id.action_unlock);
		assertEquals("market://details?id=com.example.quadcalcpro", nextStarted(activity).getDataString());

		// The info dialog stays open while its buttons fire, so each click below starts its own
		// intent.
		shadowOf(activity).clickMenuItem(R.id.Info);
		Dialog info = ShadowDialog.getLatestDialog();
		assertTrue(info.isShowing());
		info.findViewById(R.id.button3).performClick();
		assertEquals("market://details?id=com.example.quadcalcpro", nextStarted(activity).getDataString());
		info.findViewById(R.id.button).performClick();
		assertEquals("market://details?id=com.example.quadcalc", nextStarted(activity).getDataString());
		info.findViewById(R.id.button2).performClick();
		assertEquals("market://developer?id=Example Developer", nextStarted(activity).getDataString());
	}

	@Test
	public void mailButtonOpensAChooserForTheDeveloper() {
		MainActivity activity = start();
		shadowOf(activity).clickMenuItem(R.id.Info);
		// button4 wraps a send-mail intent, addressed to the developer, in a chooser titled with
		// the send string.
		ShadowDialog.getLatestDialog().findViewById(R.id.button4).performClick();

		Intent chooser = nextStarted(activity);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals(activity.getString(R.string.send), chooser.getStringExtra(Intent.EXTRA_TITLE));
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertEquals("developer@mail.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
	}

	@Test
	public void backClosesTheCalculator() {
		MainActivity activity = start();
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}
}
