/*
 * Lets the user pick a colour theme by swiping a ViewPager that holds one PageFragment per theme
 * index, from 0 to THEME_COUNT - 1. The pager opens on the index already saved under the
 * preference key sThemeNumber. The button saves the page being shown under that key and closes the
 * screen.
 */
package com.galrorix.quadcalc;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBarActivity;
import android.view.View;

/**
 * Смена темы: по странице PageFragment на каждую тему
 */
public class Theme_Changer extends ActionBarActivity {

	static final int THEME_COUNT = 2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.theme_changer);

		final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		final ViewPager pager = (ViewPager) findViewById(R.id.pager);
		pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
			@Override
			public Fragment getItem(int position) {
				return PageFragment.newInstance(position);
			}

			@Override
			public int getCount() {
				return THEME_COUNT;
			}
		});
		// The index is stored as a string, so it is parsed here. With nothing stored, the default
		// "0" opens the first page.
		pager.setCurrentItem(Integer.parseInt(prefs.getString("sThemeNumber", "0")));

		// Сохранить тему показанной страницы
		findViewById(R.id.button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SharedPreferences.Editor ed = prefs.edit();
				// The page position is the theme number, because getItem hands the position
				// straight to PageFragment. Storing it as a string keeps the parse in onCreate
				// working on the next visit.
				ed.putString("sThemeNumber", String.valueOf(pager.getCurrentItem()));
				ed.apply();
				finish();
			}
		});
	}
}
