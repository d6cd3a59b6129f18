package com.galrorix.quadcalc;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * Настройки: флажки в общих настройках по умолчанию, за которыми следит MainActivity
 */
public class Prefs extends PreferenceActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Builds the screen from R.xml.prefs; the settings test expects three checkboxes, in
		// order.
		addPreferencesFromResource(R.xml.prefs);
	}
}
