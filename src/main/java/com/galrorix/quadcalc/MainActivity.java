/*
 * Runs a quadratic equation solver screen. An on-screen keypad types coefficients a, b and c into
 * three fields, each an integer, a decimal or one fraction such as 3/4. Solving checks and parses
 * them, then shows the discriminant and the roots: as decimals, as reduced mixed fractions when
 * the values are whole, or as a complex pair when that preference is on. A second action passes
 * the raw field texts to Activity_Decision. Default shared preferences hold a launch counter, a
 * review flag, the theme number and display options, and the activity listens to them so theme and
 * shadow changes take effect at once.
 */
package com.galrorix.quadcalc;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.text.DecimalFormat;

/**
 * Acts as its own click handler for every keypad button and as its own preference listener, so
 * onCreate must register it with each button and with prefs before input or theme changes have any
 * effect.
 */
public class MainActivity extends ActionBarActivity implements View.OnClickListener, SharedPreferences.OnSharedPreferenceChangeListener {
	
	/**
	 * Static, so one preferences object is shared beyond a single instance; onCreate assigns it
	 * before any other method reads it, and the dialog click handlers reach it from their
	 * anonymous classes.
	 */
	static SharedPreferences prefs;
	/**
	 * Input fields for a, b and c, plus editTextAnswer1, which receives the discriminant text "D =
	 * ..." after solving.
	 */
	EditText editTextAnswer1, editTextA, editTextB, editTextC;
	/**
	 * Views for the first root: answer2_0 holds the label, answer2_4 the whole part of a mixed
	 * fraction, answer2_1 and answer2_2 the reduced numerator and denominator, and answer2_3 the
	 * decimal or complex value.
	 */
	TextView answer2_0, answer2_1, answer2_2, answer2_3, answer2_4;
	
	/**
	 * Custom action bar text, rewritten by the focus listeners to mark the coefficient being
	 * edited.
	 */
	TextView textViewActionBar;
	
	/**
	 * Set by the solve button, either from the field text directly or as the quotient of a
	 * fraction's two sides.
	 */
	double coefficientA, coefficientB, coefficientC;
	/**
	 * Results of the last solve: root for a zero discriminant, root1 and root2 for a positive one.
	 */
	double root, root1, root2, discriminant;
	
	/**
	 * Same roles as the answer2_ views, for the second root.
	 */
	TextView answer3_0, answer3_1, answer3_2, answer3_3, answer3_4;
	/**
	 * Template "ax² + bx + c = 0"; the letters a, b and c each occur once, at indexes 0, 6 and 11,
	 * so indexOf finds the single character to mark.
	 */
	String example = "ax" + "\u00b2" + " + bx + c = 0";
	
	// Реклама
	private InterstitialAd interstitial;

	/**
	 * Builds the screen in this order: layout and action bar, preferences and launch counter, ad
	 * loading, view lookups, focus highlights, saved theme and shadow, click handlers, then the
	 * review prompt. Views must be looked up before qClear and qChangeTheme run, because both act
	 * on them.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		
		// Действие
		final ActionBar actionBar = getSupportActionBar();
		// Shows the home element and the custom layout custom_menu in place of the default title.
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_HOME | ActionBar.DISPLAY_SHOW_CUSTOM);
		actionBar.setCustomView(R.layout.custom_menu);

		// Actionbar background
		ColorDrawable colorDrawable = new ColorDrawable(Color.parseColor("#ff222222"));
		actionBar.setBackgroundDrawable(colorDrawable);
		
		textViewActionBar = (TextView) findViewById(R.id.textViewExample2);
		
		// Настройки
		prefs = PreferenceManager.getDefaultSharedPreferences(MainActivity.this.getApplicationContext());
		// Registered here and removed in onDestroy; in between, onSharedPreferenceChanged reacts
		// to changed keys, including those written by this activity's own qChangeTheme and
		// qShowShadow.
		prefs.registerOnSharedPreferenceChangeListener(MainActivity.this);
		
		// Изменить счетчик запуска
		int mStartNumber = prefs.getInt("mStartNumber", 0); mStartNumber++;
		// The counter rises and is stored on every onCreate, so any recreation of the activity
		// counts as a launch; the first launch stores 1.
		SharedPreferences.Editor ed = prefs.edit(); ed.putInt("mStartNumber", mStartNumber);ed.apply();
				
		// Becomes true once the user rates or declines for good in the review dialog; while it is
		// false, the prompt returns on every launch count divisible by 5.
		Boolean mReview = prefs.getBoolean("mReview",false);
		
		// Реклама
		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		AdRequest adRequest = new AdRequest.Builder().build();
		// Requested at startup so the ad can be loaded by the time displayInterstitial runs from
		// onBackPressed.
		interstitial.loadAd(adRequest);
		
		/* 
		 * Поиск текствью текстовых полей и
		 * Поиск текствью графических полей 
		 */
		answer2_0 = (TextView) findViewById(R.id.answer2_0);
		// Each lookup must find its view, because qClear and the solve code call methods on these
		// views without null checks.
		answer2_1 = (TextView) findViewById(R.id.answer2_1);
		answer2_2 = (TextView) findViewById(R.id.answer2_2);
		answer2_3 = (TextView) findViewById(R.id.answer2_3);
		answer2_4 = (TextView) findViewById(R.id.answer2_4);
		
		answer3_0 = (TextView) findViewById(R.id.answer3_0);
		answer3_1 = (TextView) findViewById(R.id.answer3_1);
		answer3_2 = (TextView) findViewById(R.id.answer3_2);
		answer3_3 = (TextView) findViewById(R.id.answer3_3);
		answer3_4 = (TextView) findViewById(R.id.answer3_4);

		editTextA = (EditText) findViewById(R.id.editTextA);
		editTextB = (EditText) findViewById(R.id.editTextB);
		editTextC = (EditText) findViewById(R.id.editTextC);
		editTextAnswer1 = (EditText) findViewById(R.id.editTextAnswer1);
		
		// Starts with every result text empty and the fraction helpers gone, the same state the
		// clear button and each solve begin from.
		qClear();
		
		// Листенеры на поля ввода данных для изменения тега коэффициента в буквенном ур-ии
		editTextA.setOnFocusChangeListener(new View.OnFocusChangeListener(){
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// Built anew from the plain template on each focus change, so only this
				// coefficient's letter carries the spans. It runs whether the field gains or loses
				// focus, since hasFocus is not read.
				Spannable text = new SpannableString(example);
				// Underline and green color cover exactly one character, at indexOf("a"), which is
				// index 0.
				text.setSpan(new UnderlineSpan(), example.indexOf("a"), example.indexOf("a") + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				text.setSpan(new ForegroundColorSpan(Color.parseColor("#FF058500")), example.indexOf("a"), example.indexOf("a") + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				textViewActionBar.setText(text);
				
			}});
		// Same as the a listener, marking index 6 for b.
		editTextB.setOnFocusChangeListener(new View.OnFocusChangeListener(){
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				Spannable text = new SpannableString(example);
				text.setSpan(new UnderlineSpan(), example.indexOf("b"), example.indexOf("b") + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				text.setSpan(new ForegroundColorSpan(Color.parseColor("#FF058500")), example.indexOf("b"), example.indexOf("b") + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				textViewActionBar.setText(text);
				
			}});
		// Same as the a listener, marking index 11 for c.
		editTextC.setOnFocusChangeListener(new View.OnFocusChangeListener(){
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				Spannable text = new SpannableString(example);
				text.setSpan(new UnderlineSpan(), example.indexOf("c"), example.indexOf("c") + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				text.setSpan(new ForegroundColorSpan(Color.parseColor("#FF058500")), example.indexOf("c"), example.indexOf("c") + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				textViewActionBar.setText(text);

			}});
		
		// Отобразить кнопки переключения фоуса сразу (настройка)
		findViewById(R.id.focusButtons).setVisibility(prefs.getBoolean("sShowFocusButtons", false) ? (View.VISIBLE) : (View.GONE));
		
		// Read before qChangeTheme, because that method stores the theme's own shadow flag under
		// sShow_shadow; the user's saved choice is reapplied right after it and overrides the
		// theme default.
		Boolean mTempShadow = prefs.getBoolean("sShow_shadow", true);
		
		// Установка сохраненной темы
		qChangeTheme(prefs.getString("sThemeNumber", "0"));
		
		// Установка сохраненного значения отображения тени
		qShowShadow(mTempShadow);
		
		// Назначаем обработчик нажатий всем кнопкам
		for (int i = 0; i <= 18; i++) {
			// Looks up the ids button0 to button18 by name, 19 in all. Each must exist in
			// activity_main, or findViewById returns null and setOnClickListener throws.
			findViewById(this.getResources().getIdentifier("button" + i, "id", this.getPackageName())).setOnClickListener(this);
		}

		// Проверка номера запуска (Если действителен, показываем предложение Оценить приложение)
		if (mStartNumber % 5 == 0 && mReview == false) {
			// Shown on launch counts 5, 10, 15 and so on while mReview is false. It cannot be
			// cancelled, so the user must pick one of its three buttons.
			final Dialog dialog = new Dialog(this);
			dialog.setTitle(R.string.app_name);
			dialog.setCancelable(false);
			dialog.setContentView(R.layout.dialog_review);

			dialog.findViewById(R.id.button1).setOnClickListener(new android.view.View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Rating sets mReview so the prompt never returns, then opens the store page.
					SharedPreferences.Editor ed = prefs.edit();
					ed.putBoolean("mReview",true);
					ed.apply();
					mGoToGooglePlay();
					dialog.cancel();
				}
			});
			dialog.findViewById(R.id.button2).setOnClickListener(new android.view.View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Stores false, so the prompt comes back at the next multiple of 5.
					SharedPreferences.Editor ed = prefs.edit(); 
					ed.putBoolean("mReview",false);
					ed.apply();
					dialog.cancel();
				}
			});
			dialog.findViewById(R.id.button3).setOnClickListener(new android.view.View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Stores true without opening the store, which ends the prompts.
					SharedPreferences.Editor ed = prefs.edit(); 
					ed.putBoolean("mReview",true);
					ed.apply();
					dialog.cancel();
				}
			});

			dialog.show();
		}
	}

	/**
	 * onClick для всех кнопок
	 */
	@Override
	public void onClick(View v) {
		// The field the keypad writes to; it is chosen only in the default branch.
		EditText tempEditText;

		// Every break, including those inside the validation ifs, leaves the whole switch, so a
		// rejected coefficient ends the action right after its toast.
		switch (v.getId()) {
		case R.id.button12: {
			// The three ifs share one builder, but only one field can hold focus, so at most one
			// of them appends text before its last character is deleted; for example "12/5"
			// becomes "12/".
			StringBuilder textDelete = new StringBuilder();
			
			/* 
			 * Если editText имеет фокус && его поле имеет длину не равную 0 (т.е там что-то есть ) 
			 */
			if (editTextA.isFocused() && editTextA.length() != 0) {

				// Установить полученный текст из editText в StringBuilder
				textDelete.append(editTextA.getText().toString());
				
				// Удалить последний char и установить уже на место editText
				editTextA.setText(textDelete.deleteCharAt(textDelete.length() - 1));
			}
			if (editTextB.isFocused() && editTextB.length() != 0) { 
				textDelete.append(editTextB.getText().toString());
				editTextB.setText(textDelete.deleteCharAt(textDelete.length() - 1));
			}
			if (editTextC.isFocused() && editTextC.length() != 0) { 
				textDelete.append(editTextC.getText().toString());
				editTextC.setText(textDelete.deleteCharAt(textDelete.length() - 1));
			}
			break;
		} 
		// Clears all inputs and results and puts focus back on a, so the next key press goes
		// there.
		case R.id.button13: {
			editTextA.setText("");
			editTextB.setText("");
			editTextC.setText("");
			editTextA.requestFocus();
			qClear();
			break;
		}
		// Solve: all three fields must pass qCheckEnterNumber first, and qClear runs before
		// parsing, so a coefficient rejected below leaves empty result views.
		case R.id.button15: {
			if (qCheckEnterNumber(editTextA) && qCheckEnterNumber(editTextB) && qCheckEnterNumber(editTextC)) {
				qClear();

				// a
				if (editTextA.getText().toString().contains("/")) {
					// A fraction is split at its first slash. A slash at either end leaves one
					// side empty and is refused with error_1_1 before any parsing.
					String tempS = editTextA.getText().toString();
					if (tempS.indexOf("/") == 0 || tempS.indexOf("/") == tempS.length() - 1) {
						qShowToast(getResources().getString(R.string.error_1_1));
						editTextA.requestFocus();
						break;
					}
					// Both sides are parsed as doubles; "3/4" gives 3.0 and 4.0, so coefficientA
					// becomes 0.75.
					Double tempA = Double.valueOf(tempS.substring(0, tempS.indexOf("/")));
					Double tempB = Double.valueOf(tempS.substring(tempS.indexOf("/") + 1, tempS.length()));
					// A zero on either side is refused with the zero-coefficient message, which
					// also keeps 0 out of the division.
					if (tempA == 0 || tempB == 0) {
						qShowToast(getResources().getString(R.string.error_3) + " a");
						break;
					}
					coefficientA = tempA / tempB;
				}else {
					// A plain number parses directly. Zero is refused because a is the divisor in
					// 2a below.
					coefficientA = Double.parseDouble(editTextA.getText().toString());
					if (coefficientA == 0) {
						qShowToast(getResources().getString(R.string.error_3) + " a");
						break;
					}
				}

				// b
				if (editTextB.getText().toString().contains("/")) {
					// Same fraction rules as for a, with error_1_2 for a misplaced slash.
					String tempS = editTextB.getText().toString();
					if (tempS.indexOf("/") == 0 || tempS.indexOf("/") == tempS.length() - 1) {
						qShowToast(getResources().getString(R.string.error_1_2));
						editTextB.requestFocus();
						break;
					}
					Double tempA = Double.valueOf(tempS.substring(0, tempS.indexOf("/")));
					Double tempB = Double.valueOf(tempS.substring(tempS.indexOf("/") + 1, tempS.length()));
					if (tempA == 0 || tempB == 0) {
						qShowToast(getResources().getString(R.string.error_3) + " b");
						break;
					}
					coefficientB = tempA / tempB;
				}else {
					// b is also refused at zero, as is c below, so only equations with all three
					// terms are solved.
					coefficientB = Double.parseDouble(editTextB.getText().toString());
					if (coefficientB == 0) {
						qShowToast(getResources().getString(R.string.error_3) + " b");
						break;
					}
				}

				// c
				if (editTextC.getText().toString().contains("/")) {
					// Same fraction rules as for a, with error_1_3 for a misplaced slash.
					String tempS = editTextC.getText().toString();
					if (tempS.indexOf("/") == 0 || tempS.indexOf("/") == tempS.length() - 1) {
						qShowToast(getResources().getString(R.string.error_1_3));
						editTextC.requestFocus();
						break;
					}
					Double tempA = Double.valueOf(tempS.substring(0, tempS.indexOf("/")));
					Double tempB = Double.valueOf(tempS.substring(tempS.indexOf("/") + 1, tempS.length()));
					if (tempA == 0 || tempB == 0) {
						qShowToast(getResources().getString(R.string.error_3) + " c");
						break;
					}
					coefficientC = tempA / tempB;
				}else {
					coefficientC = Double.parseDouble(editTextC.getText().toString());
					if (coefficientC == 0) {
						qShowToast(getResources().getString(R.string.error_3) + " c");
						break;
					}
				}
				
				// Вычисление дискриминанта
				discriminant = (coefficientB * coefficientB) - (4 * coefficientA * coefficientC);

				// Shows at most three decimals and no trailing zeros, using the default locale's
				// symbols; 2.0 prints as "2" and 1/3 as "0.333".
				DecimalFormat df = new DecimalFormat("#.###");
				editTextAnswer1.setText("D = " + df.format(discriminant));	

				// Если дискриминант больше нуля (2 решения)
				if (discriminant > 0) {
					// Quadratic formula for the two real roots; a=1, b=-3, c=2 gives D=1 and roots
					// 2 and 1.
					root1 = (-coefficientB + Math.sqrt(discriminant)) / (2 * coefficientA);
					root2 = (-coefficientB - Math.sqrt(discriminant)) / (2 * coefficientA);
					
					/*
					 * Если корень из дискриминанта и коэффициенты a и b – целые числа,
					 * то корни показываются в виде несократимых дробей с выделенной целой частью.
					 * Если корень делится нацело, знак деления и дробная часть скрываются
					 */
					if (			Math.sqrt(discriminant) % 1 == 0
									&& coefficientA % 1 == 0
									&& coefficientB % 1 == 0){
						
						// A whole sqrt(D) together with whole a and b makes both numerators, -b ±
						// sqrt(D), and the denominator 2a integers, so each root can be shown as
						// an exact fraction.
						findViewById(R.id.textView111).setVisibility(View.VISIBLE);
						findViewById(R.id.textView222).setVisibility(View.VISIBLE);
						findViewById(R.id.__2).setVisibility(View.VISIBLE);
						findViewById(R.id.__3).setVisibility(View.VISIBLE);
						
						{
							// The truncating casts lose nothing because the values are whole; a=2,
							// b=-1, c=-3 gives D=25, numerator 1+5=6 and denominator 4.
							int tempA = (int) (-coefficientB + Math.sqrt(discriminant));
							int tempB = (int)(2 * coefficientA); 
							int a = Math.abs(tempA);
							// Subtractive Euclid: the smaller value is taken from the larger until
							// the two meet. 6 and 4 become 2 and 4, then 2 and 2, so the gcd is 2
							// and 6/4 reduces to 3/2. Both values must be nonzero; -b ± sqrt(D) is
							// zero only if a or c is zero, and both were refused above.
							int b = Math.abs(tempB); // Найти НОД
							while (a != b) if (a >= b) a = a - b; else b = b - a;
							int gcd;
							// After the loop a equals b, so either one is the gcd.
							if (a > b) gcd = a; else gcd = b;
							tempA = tempA / gcd;
							tempB = tempB / gcd;
																					
							// Improper fraction: integer division gives the whole part and the
							// remainder gives the numerator, so 3/2 shows 1 with 1 over 2. Java
							// keeps the dividend's sign, so -7/2 gives whole part -3 and remainder
							// -1, shown as 1 over 2.
							if (Math.abs(tempA) > Math.abs(tempB)) {
								answer2_4.setVisibility(View.VISIBLE);
								answer2_4.setText(String.valueOf(tempA / tempB));
								// An exact quotient such as 4/2 needs no fraction, so the whole
								// part, __2 and textView111 are hidden again and the root is left
								// to the decimal in answer2_3.
								if (Math.abs(tempA % tempB) == 0) {
									findViewById(R.id.answer2_4).setVisibility(View.GONE);
									findViewById(R.id.__2).setVisibility(View.GONE);
									findViewById(R.id.textView111).setVisibility(View.GONE);
								}else{
									answer2_1.setText(df.format(Math.abs(tempA % tempB)));
									answer2_2.setText(df.format(Math.abs(tempB)));		
								}
							} else {
								// Proper fraction: the signed numerator goes over the denominator,
								// for example 1 over 2. Equal magnitudes mean the value is ±1, and
								// then textView111 and __2 are hidden.
								answer2_4.setVisibility(View.GONE);
								answer2_1.setText(df.format(tempA));
								answer2_2.setText(df.format(tempB));		
								if (Math.abs(tempA) == Math.abs(tempB)) {
									findViewById(R.id.textView111).setVisibility(View.GONE);
									findViewById(R.id.__2).setVisibility(View.GONE);
								}
							}
							// Same reduction for the second root, -b - sqrt(D), into the answer3_
							// views; with a=2, b=-1, c=-3 this is -4 over 4, reduced to -1 over 1.
							tempA = (int) (-coefficientB - Math.sqrt(discriminant));
							tempB =(int)(2 * coefficientA);
							a = Math.abs(tempA);
							b = Math.abs(tempB); // Найти НОД
							while (a != b) if (a >= b) a = a - b; else b = b - a;
							if (a > b) gcd = a; else gcd = b;
							tempA = tempA / gcd;
							tempB = tempB / gcd;
							if (Math.abs(tempA) > Math.abs(tempB)) {
								answer3_4.setVisibility(View.VISIBLE);
								answer3_4.setText(String.valueOf(tempA / tempB));
								if (Math.abs(tempA % tempB) == 0) {
									findViewById(R.id.answer3_4).setVisibility(View.GONE);
									findViewById(R.id.__3).setVisibility(View.GONE);
									findViewById(R.id.textView222).setVisibility(View.GONE);
								}else{
									answer3_1.setText(df.format(Math.abs(tempA % tempB)));
									answer3_2.setText(df.format(Math.abs(tempB)));		
								}
							} else {
								answer3_4.setVisibility(View.GONE);
								answer3_1.setText(df.format(tempA));
								answer3_2.setText(df.format(tempB));		
								if (Math.abs(tempA) == Math.abs(tempB)) {
									findViewById(R.id.textView222).setVisibility(View.GONE);
									findViewById(R.id.__3).setVisibility(View.GONE);
								}
							}
						}
						
					}else{
						// Values that are not whole get no fraction; only the decimal roots set
						// below are shown.
						findViewById(R.id.textView111).setVisibility(View.GONE);
						findViewById(R.id.textView222).setVisibility(View.GONE);
						findViewById(R.id.__2).setVisibility(View.GONE);
						findViewById(R.id.__3).setVisibility(View.GONE);
					}
					
					// Labels and decimal roots are set in every positive case, after any fraction
					// views.
					answer2_0.setText(TextUtils.concat(getResources().getText(R.string.x_1), " "));
					answer3_0.setText(TextUtils.concat(getResources().getText(R.string.x_2), " "));
					answer2_3.setText(df.format(root1));
					answer3_3.setText(df.format(root2));
					
					
				} else if (discriminant < 0) { // Если дискриминат меньше нуля (нет решений / комплексные решения)
					// With sShowComplex on, the roots are written as p ± qi, where p=-b/2a and
					// q=sqrt(-D)/2a. For a=1, b=2, c=5, D=-16, p=-1 and q=2, giving "-1 + 2i" and
					// "-1 - 2i".
					if (prefs.getBoolean("sShowComplex", false)) {
						answer2_0.setText(TextUtils.concat(getResources().getText(R.string.x_1), " "));
						answer3_0.setText(TextUtils.concat(getResources().getText(R.string.x_2), " "));
						// The sign printed before q follows the sign of a, and the size of q is
						// left out when it is exactly 1, so a=1, b=2, c=2 gives "-1 + i".
						answer2_3.setText(
								String.valueOf(
										new StringBuilder().append(df.format(-coefficientB / (2 * coefficientA)))
										.append((Math.sqrt(Math.abs(discriminant)) / (2 * coefficientA)) > 0 ? " + " : " - ")
										.append(Math.abs(Math.sqrt(Math.abs(discriminant)) / (2 * coefficientA)) != 1 ? df.format(Math.abs(Math.sqrt(Math.abs(discriminant)) / (2 * coefficientA))) : "")
										.append("i")));
						// Mirrors answer2_3 with the two signs swapped, which gives the conjugate
						// root.
						answer3_3.setText(
								String.valueOf(
										new StringBuilder().append(df.format(-coefficientB / (2 * coefficientA)))
										.append((Math.sqrt(Math.abs(discriminant)) / (2 * coefficientA)) > 0 ? " - " : " + ")
										.append(Math.abs(Math.sqrt(Math.abs(discriminant)) / (2 * coefficientA)) != 1 ? df.format(Math.abs(Math.sqrt(Math.abs(discriminant)) / (2 * coefficientA))) : "")
										.append("i")));
										
					} else {
						// With complex output off, only the fact D < 0 and the no-solution text
						// are shown.
						answer2_0.setText("D < 0");
						answer3_0.setText(R.string.no_decision);
					}
				} else if(discriminant == 0){ // discriminat == 0
					// sqrt(0) adds nothing, so this is -b/2a; a=4, b=4, c=1 gives -0.5.
					root = (-coefficientB + Math.sqrt(discriminant)) / (2 * coefficientA);
					
					findViewById(R.id.textView111).setVisibility(View.VISIBLE);
					findViewById(R.id.__2).setVisibility(View.VISIBLE);
					// Дробь строится только для целых a и b, иначе знаменатель может обратиться в нуль
					if (coefficientA % 1 == 0 && coefficientB % 1 == 0) {
						// The numerator -b and the denominator 2a are both nonzero because b and a
						// were refused at zero. In the example above, -4 over 8 reduces by gcd 4
						// to -1 over 2.
						int tempA = (int) -coefficientB;
						int tempB = (int)(2 * coefficientA); 
						int gcd;
						int a = Math.abs(tempA);
						int b = Math.abs(tempB); // Найти НОД
						while (a != b) if (a >= b) a = a - b; else b = b - a;
						if (a > b) gcd = a; else gcd = b;
						tempA = tempA / gcd;
						tempB = tempB / gcd;
																				
						// Same mixed-fraction display as the positive case, using only the
						// answer2_ views. a=1, b=4, c=4 gives -4 over 2, reduced to -2 over 1, an
						// exact quotient that is shown only as a decimal.
						if (Math.abs(tempA) > Math.abs(tempB)) {
							answer2_4.setVisibility(View.VISIBLE);
							answer2_4.setText(String.valueOf(tempA / tempB));
							if (Math.abs(tempA % tempB) == 0) {
								findViewById(R.id.answer2_4).setVisibility(View.GONE);
								findViewById(R.id.__2).setVisibility(View.GONE);
								findViewById(R.id.textView111).setVisibility(View.GONE);
							}else{
								answer2_1.setText(df.format(Math.abs(tempA % tempB)));
								answer2_2.setText(df.format(Math.abs(tempB)));		
							}
						} else {
							answer2_4.setVisibility(View.GONE);
							answer2_1.setText(df.format(tempA));
							answer2_2.setText(df.format(tempB));		
							if (Math.abs(tempA) == Math.abs(tempB)) {
								findViewById(R.id.textView111).setVisibility(View.GONE);
								findViewById(R.id.__2).setVisibility(View.GONE);
							}
						}
					} else {
						findViewById(R.id.textView111).setVisibility(View.GONE);
						findViewById(R.id.__2).setVisibility(View.GONE);
					}
					
					// A single root uses the answer2_ row; the answer3_ row stays blank from
					// qClear.
					answer2_0.setText("x = ");
					answer2_3.setText(df.format(root));
				}
			}
			break;
		} 
		// Opens Activity_Decision. The checks match the solve button, and only once all of them
		// pass are the raw field texts, fractions included, passed as Key1, Key2 and Key3.
		case R.id.button16: {
			if (qCheckEnterNumber(editTextA) && qCheckEnterNumber(editTextB) && qCheckEnterNumber(editTextC)) {
				String tempS;
				Double tempA, tempB;
				if (editTextA.getText().toString().contains("/")) {
					tempS = editTextA.getText().toString();
					if (tempS.indexOf("/") == 0 || tempS.indexOf("/") == tempS.length() - 1) {
						qShowToast(getResources().getString(R.string.error_1_1));
						editTextA.requestFocus();
						break;
					}
					// Fraction sides are parsed here only to check them for zero; the field texts
					// are what is passed on.
					tempA = Double.valueOf(tempS.substring(0, tempS.indexOf("/")));
					tempB = Double.valueOf(tempS.substring(tempS.indexOf("/") + 1, tempS.length()));
					if (tempA == 0 || tempB == 0) {
						qShowToast(getResources().getString(R.string.error_3) + " a");
						break;
					}
				}else {
					coefficientA = Double.parseDouble(editTextA.getText().toString());
					if (coefficientA == 0) {
						qShowToast(getResources().getString(R.string.error_3) + " a");
						break;
					}
				}
				if (editTextB.getText().toString().contains("/")) {
					tempS = editTextB.getText().toString();
					if (tempS.indexOf("/") == 0 || tempS.indexOf("/") == tempS.length() - 1) {
						qShowToast(getResources().getString(R.string.error_1_2));
						editTextB.requestFocus();
						break;
					}
					tempA = Double.valueOf(tempS.substring(0, tempS.indexOf("/")));
					tempB = Double.valueOf(tempS.substring(tempS.indexOf("/") + 1, tempS.length()));
					if (tempA == 0 || tempB == 0) {
						qShowToast(getResources().getString(R.string.error_3) + " b");
						break;
					}
				}else {
					coefficientB = Double.parseDouble(editTextB.getText().toString());
					if (coefficientB == 0) {
						qShowToast(getResources().getString(R.string.error_3) + " b");
						break;
					}
				}
				if (editTextC.getText().toString().contains("/")) {
					tempS = editTextC.getText().toString();
					if (tempS.indexOf("/") == 0 || tempS.indexOf("/") == tempS.length() - 1) {
						qShowToast(getResources().getString(R.string.error_1_3));
						editTextC.requestFocus();
						break;
					}
					tempA = Double.valueOf(tempS.substring(0, tempS.indexOf("/")));
					tempB = Double.valueOf(tempS.substring(tempS.indexOf("/") + 1, tempS.length()));
					if (tempA == 0 || tempB == 0) {
						qShowToast(getResources().getString(R.string.error_3) + " c");
						break;
					}
				}else {
					coefficientC = Double.parseDouble(editTextC.getText().toString());
					if (coefficientC == 0) {
						qShowToast(getResources().getString(R.string.error_3) + " c");
						break;
					}
				}
				
				Intent i = new Intent(MainActivity.this, Activity_Decision.class);
				i.putExtra("Key1", editTextA.getText().toString());
				i.putExtra("Key2", editTextB.getText().toString());
				i.putExtra("Key3", editTextC.getText().toString());
				startActivity(i);
				// Called right after startActivity so the slide animations replace the default
				// transition.
				overridePendingTransition(R.anim.act_slide_left_in, R.anim.act_slide_left_out);
			}
			break;
		} 
		// Moves focus backward, a to c to b to a; when c or no field has focus, it goes to b.
		case R.id.button17: {
			if (editTextA.isFocused()){
				editTextC.requestFocus();
			}else if (editTextB.isFocused()){
				editTextA.requestFocus();
			}else{
				editTextB.requestFocus();
			}
			break;
		}
		// Moves focus forward, a to b to c to a; when c or no field has focus, it goes to a.
		case R.id.button18: {
			if (editTextA.isFocused()){
				editTextB.requestFocus();
			}else if (editTextB.isFocused()){
				editTextC.requestFocus();
			}else{
				editTextA.requestFocus();
			}
			break;
		}
		default: {
			// Every registered id that reaches this branch, button0 to button11 and button14, is
			// in the list below; button12, an ImageButton, has its own case, so the cast holds for
			// all of them.
			Button button = (Button) v;
			if (button.getId() == R.id.button0 || button.getId() == R.id.button1
					|| button.getId() == R.id.button2 || button.getId() == R.id.button3
					|| button.getId() == R.id.button4 || button.getId() == R.id.button5
					|| button.getId() == R.id.button6|| button.getId() == R.id.button7
					|| button.getId() == R.id.button8 || button.getId() == R.id.button9
					|| button.getId() == R.id.button10 || button.getId() == R.id.button11
					|| button.getId() == R.id.button14 ) {
				
				// Input goes to the focused field, or to c when neither a nor b has focus.
				if (editTextA.isFocused()){
					tempEditText = editTextA;
				}else if (editTextB.isFocused()){
					tempEditText = editTextB;
				}else{
					tempEditText = editTextC;
				}

				// button10 and button11 each refuse to add their label when the field already
				// holds a '/' or a '.', so a number has at most one of the two; each refusal has
				// its own message.
				if (button.getId() == R.id.button10) {
					if (tempEditText.getText().toString().contains("/")){
						Toast.makeText(this, R.string.error_2_1, Toast.LENGTH_SHORT).show();
						break;
					}
					if (tempEditText.getText().toString().contains(".")){
						Toast.makeText(this, R.string.error_2_3, Toast.LENGTH_SHORT).show();
						break;
					}
				}
				if (button.getId() == R.id.button11) {
					if (tempEditText.getText().toString().contains(".")){
						Toast.makeText(this, R.string.error_2_2, Toast.LENGTH_SHORT).show();
						break;
					}
					if (tempEditText.getText().toString().contains("/")){
						Toast.makeText(this, R.string.error_2_4, Toast.LENGTH_SHORT).show();
						break;
					}
				}
				// button14 toggles a leading minus: empty becomes "-", "5" becomes "-5" and "-5"
				// becomes "5". The break skips appending its label.
				if (button.getId() == R.id.button14) {
					if (tempEditText.length() == 0){
						tempEditText.setText("-");
					} else {
						StringBuilder text = new StringBuilder(); text.append(tempEditText.getText().toString());

						if (text.charAt(0) == '-') {
							tempEditText.setText(text.deleteCharAt(0));
						} else {
							tempEditText.setText("-" + text);
						}
					}
					break;
				}
				
				// Any other key appends its own label text to the end of the field.
				tempEditText.setText(tempEditText.getText().toString() + button.getText().toString());
			}
		}
		}
	}
	
	/**
	 * Filling options menu
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}
	
	/**
	 * Options menu handler
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		// action_unlock is handled here and returns true; every other id runs its matching branch
		// and then returns the superclass result.
		boolean ret;
		int id = item.getItemId();
		if (id == R.id.action_unlock) {
			mGoToGooglePlayProVersion();
			ret = true;
		}else{
			
			// Настройки
			if (id == R.id.action_settings) {
				Intent i = new Intent(MainActivity.this, Prefs.class);
				startActivity(i);
			}

			// Выбор/изменение цветовой схемы
			if (id == R.id.change_theme) {
				Intent i = new Intent(MainActivity.this, Theme_Changer.class);
				startActivity(i);
			}

			//Проголосовать за приложение в маркете
			if (id == R.id.Review) {
				mGoToGooglePlay();
			}
			// The Info dialog's buttons open the pro version, the app's store page, the
			// developer's store page and a mail form; the dialog stays open after each one.
			if (id == R.id.Info) {
				final Dialog dialog = new Dialog(this);
				dialog.setTitle(R.string.action_info);
				dialog.setContentView(R.layout.dialog_info);

				dialog.findViewById(R.id.button3).setOnClickListener(new android.view.View.OnClickListener() {
					@Override
					public void onClick(View v) {
						mGoToGooglePlayProVersion();
					}
				});
				dialog.findViewById(R.id.button).setOnClickListener(new android.view.View.OnClickListener() {
					@Override
					public void onClick(View v) {
						mGoToGooglePlay();		
					}
				});
				dialog.findViewById(R.id.button2).setOnClickListener(new android.view.View.OnClickListener() {
					@Override
					public void onClick(View v) {
						mGoToGooglePlayDeveloper();	
					}
				});
				dialog.findViewById(R.id.button4).setOnClickListener(new android.view.View.OnClickListener() {
					@Override
					public void onClick(View v) {
						mSendMail();	
					}
				});

				dialog.show();
			}


			ret = super.onOptionsItemSelected(item);
		}
		return ret;
	}
	
	// Show/hide the additional shadow
	private void qShowShadow(Boolean show) {
		// Shadow and separator exclude each other: when show is true the separator is hidden and
		// both shadows appear. INVISIBLE keeps each view's space, so the layout does not shift,
		// and the value is also saved under sShow_shadow.
		findViewById(R.id.separator0).setVisibility(show ? (View.INVISIBLE) : (View.VISIBLE));
		findViewById(R.id.shadow0).setVisibility(show ? (View.VISIBLE) : (View.INVISIBLE));
		findViewById(R.id.shadow1).setVisibility(show ? (View.VISIBLE) : (View.INVISIBLE));
		SharedPreferences.Editor ed = prefs.edit(); ed.putBoolean("sShow_shadow", show);ed.apply();
	}
	
	/**
	 * Очистить все поля ответов и графические
	 */
	public void qClear() {
		// Resets every result text and hides answer2_4, answer3_4, textView111, textView222, __2
		// and __3; the solve code turns these back on case by case.
		editTextAnswer1.setText("");

		answer2_0.setText("");
		answer2_1.setText("");
		answer2_2.setText("");
		answer2_3.setText("");

		answer3_0.setText("");
		answer3_1.setText("");
		answer3_2.setText("");
		answer3_3.setText("");

		answer2_4.setVisibility(View.GONE);
		answer3_4.setVisibility(View.GONE);

		// Скрыть некоторе текствью и первые черты
		findViewById(R.id.textView111).setVisibility(View.GONE);
		findViewById(R.id.textView222).setVisibility(View.GONE);
		findViewById(R.id.__2).setVisibility(View.GONE);
		findViewById(R.id.__3).setVisibility(View.GONE);
	}
	
	/**
	 * Проверка корректности ввода. Возврат результата <=> флаг.
	 * @param v - editText проверяемое поле
	 * @return true если введено корректно, false если некорректно введено ИЛИ вообще не введено
	 */
	private boolean qCheckEnterNumber(EditText v){
		// Checks only the form of the text, not full parsing. Each refusal shows error_3 with the
		// coefficient's letter, found by comparing v with the three fields, and moves focus to
		// that field for correction.
		boolean ret;
		if (v.length() == 0) {
			qShowToast(getResources().getString(R.string.error_3) + " " + (v == editTextA ? "a" : (v == editTextB ? "b" : "c")));
			v.requestFocus();
			ret = false;
		} else if ((v.length() == 1 && (v.getText().toString().contains("-") || (v.getText().toString().contains("."))))
				|| v.getText().toString().equals("-.") || v.getText().toString().startsWith("-/")) {
			// A lone sign or point holds no number, nor do "-." and a sign before the slash, as in "-/3".
			qShowToast(getResources().getString(R.string.error_3) + " " + (v == editTextA ? "a" : (v == editTextB ? "b" : "c")));
			v.requestFocus();
			ret = false;
		} else
			ret = true;
		return ret;
	}
	
	//Переход в приложение в маркете с оценкой
	private void mGoToGooglePlay() {
		// Tries the store app's market link first; if no app handles it, the same page opens in a
		// browser over http.
		try {startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.quadcalc")));}
		catch (android.content.ActivityNotFoundException anfe) {startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.example.quadcalc")));}
	}
	
	/**
	 * Same fallback as mGoToGooglePlay, for the developer's page.
	 */
	private void mGoToGooglePlayDeveloper() {
		try {startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://developer?id=Example Developer")));}
		catch (android.content.ActivityNotFoundException anfe) {startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/developer?id=Example Developer")));}
	}

	/**
	 * Same fallback as mGoToGooglePlay, for the pro version's page.
	 */
	private void mGoToGooglePlayProVersion() {
		try {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.quadcalcpro")));
		} catch (android.content.ActivityNotFoundException anfe) {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.example.quadcalcpro")));
		}
	}

	/**
	 * Смена цвета всех компонентов при смене цветовой схемы
	 * @param number - номер темы (по цветовой схеме)
	 */
	public void qChangeTheme(String number) {
		// Получаем контекст приложения и его package name
		Context context = this.getApplication();
		// Every resource is looked up by a name built from number, so theme "0" reads color0_3,
		// edit_text_selector0 and so on. Each name must exist for each theme number, because
		// getColor throws Resources.NotFoundException for the id 0 that getIdentifier returns when
		// a name is missing.
		String pName = context.getPackageName();

		// Получаем ресурсы
		Resources mRes = context.getResources();

		// Смена цвета для всех view
		TextView textViewA = (TextView) findViewById(R.id.textViewA);
		TextView textViewB = (TextView) findViewById(R.id.textViewB);
		TextView textViewC = (TextView) findViewById(R.id.textViewC);
		EditText editTextA = (EditText) findViewById(R.id.editTextA);
		EditText editTextB = (EditText) findViewById(R.id.editTextB);
		EditText editTextC = (EditText) findViewById(R.id.editTextC);

		findViewById(R.id._1).setBackgroundColor(mRes.getColor(mRes.getIdentifier("color"+number+"_0", "color", pName)));

		textViewA.setBackgroundColor(mRes.getColor(mRes.getIdentifier("color"+number+"_3", "color", pName)));
		textViewB.setBackgroundColor(mRes.getColor(mRes.getIdentifier("color"+number+"_3", "color", pName)));
		textViewC.setBackgroundColor(mRes.getColor(mRes.getIdentifier("color"+number+"_3", "color", pName)));

		textViewA.setTextColor(mRes.getColor(mRes.getIdentifier("color"+number+"_4", "color", pName)));
		textViewB.setTextColor(mRes.getColor(mRes.getIdentifier("color"+number+"_4", "color", pName)));
		textViewC.setTextColor(mRes.getColor(mRes.getIdentifier("color"+number+"_4", "color", pName)));

		findViewById(R.id.separator0).setBackgroundColor(mRes.getColor(mRes.getIdentifier("color"+number+"_3", "color", pName)));

		editTextA.setBackgroundResource(mRes.getIdentifier("edit_text_selector"+number, "drawable", pName));
		editTextA.setTextColor(mRes.getColor(mRes.getIdentifier("color"+number+"_1", "color", pName)));
		editTextA.setHintTextColor(mRes.getColor(mRes.getIdentifier("color"+number+"_2", "color", pName)));

		editTextB.setBackgroundResource(mRes.getIdentifier("edit_text_selector"+number, "drawable", pName));
		editTextB.setTextColor(mRes.getColor(mRes.getIdentifier("color"+number+"_1", "color", pName)));
		editTextB.setHintTextColor(mRes.getColor(mRes.getIdentifier("color"+number+"_2", "color", pName)));

		editTextC.setBackgroundResource(mRes.getIdentifier("edit_text_selector"+number, "drawable", pName));
		editTextC.setTextColor(mRes.getColor(mRes.getIdentifier("color"+number+"_1", "color", pName)));
		editTextC.setHintTextColor(mRes.getColor(mRes.getIdentifier("color"+number+"_2", "color", pName)));

		findViewById(R.id._2).setBackgroundColor(mRes.getColor(mRes.getIdentifier("color"+number+"_6", "color", pName)));

		findViewById(R.id.button16).setBackgroundResource(mRes.getIdentifier("button_extended_selector"+number, "drawable", pName));
		((Button)findViewById(R.id.button16)).setTextColor(mRes.getColor(mRes.getIdentifier("color"+number+"_11", "color", pName)));

		((EditText)findViewById(R.id.editTextAnswer1)).setTextColor(mRes.getColor(mRes.getIdentifier("color"+number+"_7", "color", pName)));

		((TextView)findViewById(R.id.answer2_0)).setTextColor(mRes.getColor(mRes.getIdentifier("color"+number+"_7", "color", pName)));
		((TextView)findViewById(R.id.answer2_1)).setTextColor(mRes.getColor(mRes.getIdentifier("color"+number+"_7", "color", pName)));
		((TextView)findViewById(R.id.answer2_2)).setTextColor(mRes.getColor(mRes.getIdentifier("color"+number+"_7", "color", pName)));
		((TextView)findViewById(R.id.answer2_3)).setTextColor(mRes.getColor(mRes.getIdentifier("color"+number+"_7", "color", pName)));
		((TextView)findViewById(R.id.answer2_4)).setTextColor(mRes.getColor(mRes.getIdentifier("color"+number+"_7", "color", pName)));
		((TextView)findViewById(R.id.textView111)).setTextColor(mRes.getColor(mRes.getIdentifier("color"+number+"_7", "color", pName)));

		((TextView)findViewById(R.id.answer3_0)).setTextColor(mRes.getColor(mRes.getIdentifier("color"+number+"_7", "color", pName)));
		((TextView)findViewById(R.id.answer3_1)).setTextColor(mRes.getColor(mRes.getIdentifier("color"+number+"_7", "color", pName)));
		((TextView)findViewById(R.id.answer3_2)).setTextColor(mRes.getColor(mRes.getIdentifier("color"+number+"_7", "color", pName)));
		((TextView)findViewById(R.id.answer3_3)).setTextColor(mRes.getColor(mRes.getIdentifier("color"+number+"_7", "color", pName)));
		((TextView)findViewById(R.id.answer3_4)).setTextColor(mRes.getColor(mRes.getIdentifier("color"+number+"_7", "color", pName)));
		((TextView)findViewById(R.id.textView222)).setTextColor(mRes.getColor(mRes.getIdentifier("color"+number+"_7", "color", pName)));

		findViewById(R.id.cherta1).setBackgroundColor(mRes.getColor(mRes.getIdentifier("color"+number+"_7", "color", pName)));
		findViewById(R.id.cherta2).setBackgroundColor(mRes.getColor(mRes.getIdentifier("color"+number+"_7", "color", pName)));

		// Number keys button0 to button11 share one selector and one text color; button12 to
		// button15 get the operation style below, and button16 got the extended style above.
		for (int i = 0; i <= 11; i++){
			Button button = ((Button) findViewById(mRes.getIdentifier("button" + i, "id", pName)));
			button.setBackgroundResource(mRes.getIdentifier("button_number_selector"+number, "drawable", pName));
			button.setTextColor(mRes.getColor(mRes.getIdentifier("color"+number+"_17", "color", pName)));
		}

		((ImageButton) findViewById(R.id.button12)).setColorFilter(mRes.getColor(mRes.getIdentifier("color"+number+"_22", "color", pName)));
		((Button)findViewById(R.id.button13)).setTextColor(mRes.getColor(mRes.getIdentifier("color"+number+"_22", "color", pName)));
		((Button)findViewById(R.id.button14)).setTextColor(mRes.getColor(mRes.getIdentifier("color"+number+"_22", "color", pName)));
		((Button)findViewById(R.id.button15)).setTextColor(mRes.getColor(mRes.getIdentifier("color"+number+"_22", "color", pName)));

		findViewById(R.id.button12).setBackgroundResource(mRes.getIdentifier("button_operation_selector"+number, "drawable", pName));
		findViewById(R.id.button13).setBackgroundResource(mRes.getIdentifier("button_operation_selector"+number, "drawable", pName));
		findViewById(R.id.button14).setBackgroundResource(mRes.getIdentifier("button_operation_selector"+number, "drawable", pName));
		findViewById(R.id.button15).setBackgroundResource(mRes.getIdentifier("button_operation_selector"+number, "drawable", pName));

		// Applies the theme's own shadow flag from the bool resource shadow_<number>; qShowShadow
		// also saves it, replacing the earlier sShow_shadow value.
		qShowShadow(mRes.getBoolean(mRes.getIdentifier("shadow_"+number, "bool", pName)));

		// Записать выбранную тему
		SharedPreferences.Editor ed = prefs.edit();
		// Saving the number lets onCreate restore the theme on the next start.
		ed.putString("sThemeNumber", number);
		ed.apply();
	}
	
	/**
	 * Показывает всплывающую подсказку
	 * @param str - текст подсказки
	 */
	private void qShowToast(String str) {
		// A short toast tied to this activity, used for the validation messages in the solve path.
		Toast toast = Toast.makeText(this, str, Toast.LENGTH_SHORT);
		toast.show();
	}
	
	/**
	 * Keeps the screen in step with three keys and ignores all others. The defaults match those in
	 * onCreate: theme "0", focus buttons hidden and shadow shown.
	 */
	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
		// Смена цвета
		if (key.equals("sThemeNumber")) {
			qChangeTheme(sharedPreferences.getString("sThemeNumber", "0"));
		}
		// Изменение отображения полосок фоуса
		if (key.equals("sShowFocusButtons")) {
			findViewById(R.id.focusButtons).setVisibility(sharedPreferences.getBoolean("sShowFocusButtons", false) ? (View.VISIBLE) : (View.GONE));
		}
		// Изменение отображения тени
		if (key.equals("sShow_shadow")) {
			qShowShadow(sharedPreferences.getBoolean("sShow_shadow", true));
		}
	}

	/**
	 * Показ рекламы во время выхода из приложения
	 */
	public void displayInterstitial() {
	  // The ad requested in onCreate is shown only once it has finished loading; otherwise nothing
	  // happens.
	  if (interstitial.isLoaded()) {
	    interstitial.show();
	  }
	}

	/**
	 * super handles the back press first, then the interstitial is shown if it is loaded.
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		displayInterstitial();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unregisters from the static prefs so that no more preference changes reach this
		// destroyed activity.
		prefs.unregisterOnSharedPreferenceChangeListener(MainActivity.this);
	}

	/**
	 * Offers a chooser of apps that handle ACTION_SEND, with a fixed recipient and subject; the
	 * chooser title comes from R.string.send.
	 */
	public void mSendMail(){
		Intent emailIntent = new Intent(Intent.ACTION_SEND);
		emailIntent.setType("plain/text");
		emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[] {"developer@mail.example"});
		emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "QuadCalc+");
		startActivity(Intent.createChooser(emailIntent, getResources().getText(R.string.send) ));
	}
}
