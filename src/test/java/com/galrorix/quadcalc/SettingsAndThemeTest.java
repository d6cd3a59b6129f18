package com.galrorix.quadcalc;

import static com.galrorix.quadcalc.MainActivityTest.background;
import static com.galrorix.quadcalc.MainActivityTest.enter;
import static com.galrorix.quadcalc.MainActivityTest.nextStarted;
import static com.galrorix.quadcalc.MainActivityTest.prefs;
import static com.galrorix.quadcalc.MainActivityTest.start;
import static com.galrorix.quadcalc.MainActivityTest.text;
import static com.galrorix.quadcalc.MainActivityTest.visibility;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.preference.CheckBoxPreference;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * Robolectric tests of the two screens MainActivity opens from its menu, the Prefs checkbox list
 * and the Theme_Changer pager, and of how the calculator that stays running takes up what they
 * save. Each screen is built from the intent the calculator started, and its own views are used to
 * make changes. The main looper is then idled before the calculator is checked.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsAndThemeTest {

	@Test
	public void settingsChangeTheRunningCalculator() {
		MainActivity main = start();
		shadowOf(main).clickMenuItem(R.id.action_settings);
		Prefs settings = Robolectric.buildActivity(Prefs.class, nextStarted(main)).setup().get();
		ListView list = settings.getListView();
		// The list holds exactly three checkboxes in a fixed order. Clicking each one must flip
		// its stored value away from the default.
		assertEquals(3, list.getAdapter().getCount());
		String[] keys = {"sShowFocusButtons", "sShow_shadow", "sShowComplex"};
		boolean[] defaults = {false, true, false};
		for (int i = 0; i < keys.length; i++) {
			CheckBoxPreference box = (CheckBoxPreference) list.getAdapter().getItem(i);
			assertEquals(keys[i], box.getKey());
			assertEquals(defaults[i], box.isChecked());
			list.performItemClick(null, i, i);
			assertEquals(!defaults[i], prefs().getBoolean(keys[i], defaults[i]));
		}
		// Runs any work queued on the main thread, so the running calculator has reacted to the
		// new settings before its views are read.
		ShadowLooper.idleMainLooper();

		assertEquals(View.VISIBLE, visibility(main, R.id.focusButtons));
		assertEquals(View.VISIBLE, visibility(main, R.id.separator0));
		// With focus buttons on and shadows off, the focus row and separator show and shadow1
		// becomes invisible. The complex option now gives -1 ± 2i for 1, 2, 5.
		assertEquals(View.INVISIBLE, visibility(main, R.id.shadow1));
		enter(main, "1", "2", "5");
		main.findViewById(R.id.button15).performClick();
		assertEquals("-1 + 2i", text(main, R.id.answer2_3));
	}

	@Test
	public void themeChangerPreviewsAndSavesATheme() {
		MainActivity main = start();
		shadowOf(main).clickMenuItem(R.id.change_theme);
		Theme_Changer changer = Robolectric.buildActivity(Theme_Changer.class, nextStarted(main)).setup().get();
		ViewPager pager = (ViewPager) changer.findViewById(R.id.pager);
		assertEquals(2, pager.getAdapter().getCount());
		assertEquals(0, pager.getCurrentItem());
		for (int theme = 0; theme < 2; theme++) {
			// FragmentPagerAdapter tags each page "android:switcher:<pager id>:<position>". Both
			// pages exist because the pager also builds the page next to the current one.
			View page = changer.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + theme).getView();
			// Page n must paint _1 with the colour resource named "color" + n + "_0".
			int colour = changer.getResources().getIdentifier("color" + theme + "_0", "color", changer.getPackageName());
			assertEquals(changer.getResources().getColor(colour), background(page.findViewById(R.id._1)));
		}

		pager.setCurrentItem(1);
		changer.findViewById(R.id.button).performClick();
		ShadowLooper.idleMainLooper();
		assertTrue(changer.isFinishing());
		assertEquals("1", prefs().getString("sThemeNumber", "0"));
		// The calculator still running recolours itself without a restart, and theme 1 hides
		// shadow0.
		assertEquals(main.getResources().getColor(R.color.color1_0), background(main.findViewById(R.id._1)));
		assertEquals(main.getResources().getColor(R.color.color1_6), background(main.findViewById(R.id._2)));
		assertFalse(main.findViewById(R.id.shadow0).getVisibility() == View.VISIBLE);

		// A new launch reads theme 1 back, and the changer opens on page 1.
		main = start();
		assertEquals(main.getResources().getColor(R.color.color1_0), background(main.findViewById(R.id._1)));
		shadowOf(main).clickMenuItem(R.id.change_theme);
		changer = Robolectric.buildActivity(Theme_Changer.class, nextStarted(main)).setup().get();
		assertEquals(1, ((ViewPager) changer.findViewById(R.id.pager)).getCurrentItem());
	}
}
