/*
 * Shows the worked solution of a quadratic equation whose three coefficients arrive as text
 * extras, each one either a decimal or a fraction written with a slash. onCreate does all the work
 * in one pass. It loads a banner ad and an interstitial ad, then blanks and refills the equation
 * views and builds the discriminant line. It then picks one of three branches by the sign of D,
 * fills that branch's step views and hides the others. For whole coefficients it also reduces the
 * root fractions by a subtraction-based GCD and shows them as whole or mixed numbers. Back and Up
 * both finish the screen with a slide-right transition.
 */
package com.galrorix.quadcalc;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.text.DecimalFormat;

public class Activity_Decision extends ActionBarActivity {

    /**
     * The four coefficients and D are filled once in onCreate and only read after that; they are
     * boxed Doubles, so the arithmetic below unboxes them.
     */
    Double discriminant,
            coefficientA, coefficientB, coefficientC;
    /**
     * Raw coefficient texts from the intent extras Key1, Key2 and Key3; a value holding a slash is
     * read as numerator/denominator.
     */
    String inputA, inputB, inputC;
    /**
     * Taken from MainActivity.prefs rather than opened here; only the D < 0 branch reads it.
     */
    SharedPreferences sPref;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set first, since every findViewById below looks up views in
        // activity_solution.
        setContentView(R.layout.activity_solution);

        //Admob configuration
        AdView adView = new AdView(this);
        // Установите размер рекламы в смарт-баннер.
        adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
        adView.setAdSize(AdSize.SMART_BANNER);
        // The banner is added to adLayout in code, and its listener makes that container visible
        // only once an ad has loaded.
        LinearLayout layout = (LinearLayout) findViewById(R.id.adLayout);
        layout.addView(adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {

                findViewById(R.id.adLayout).setVisibility(View.VISIBLE);
            }
        });
        adView.loadAd(adRequest);
        // The interstitial reuses the banner's AdRequest and shows itself from onAdLoaded through
        // displayInterstitial, so it appears as soon as loading finishes.
        interstitial = new InterstitialAd(Activity_Decision.this);
        interstitial.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                displayInterstitial();
            }
        });

        interstitial.loadAd(adRequest);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        sPref = MainActivity.prefs;


        // Extras Key1, Key2 and Key3 carry a, b and c; contains() is called on each of them, so
        // all three must be present.
        Intent intent = getIntent();
        inputA = intent.getStringExtra("Key1");
        inputB = intent.getStringExtra("Key2");
        inputC = intent.getStringExtra("Key3");

        // Formats with at most three decimals and no trailing zeros, e.g. 0.75 as "0.75", 1/3 as
        // "0.333" and 2.0 as "2".
        DecimalFormat df = new DecimalFormat("#.###");

        // Blanks the nine give views first so that each branch below sets only the views it uses;
        // for a positive fraction a, give0 is never written and stays empty.
        qClearGive();

        //присваиваем значения переменным

        if (inputA.contains("/")) {
            // Text before the first slash is the numerator and everything after it is the
            // denominator. For "-3/4", tempA = -3 and tempB = 4, so a = -0.75; give0 shows "-" and
            // give1, give2 show 3 and 4. The division is done on doubles, so a zero denominator
            // gives infinity or NaN rather than an exception.
            Double tempA = Double.valueOf(inputA.substring(0, inputA.indexOf("/")));
            Double tempB = Double.valueOf(inputA.substring(inputA.indexOf("/") + 1, inputA.length()));
            coefficientA = tempA / tempB;
            if (coefficientA < 0)
                ((TextView) findViewById(R.id.give0)).setText("-");
            ((TextView) findViewById(R.id.give1)).setText(df.format(Math.abs(tempA)));
            ((TextView) findViewById(R.id.give2)).setText(df.format(Math.abs(tempB)));
        } else {
            // A plain value shows its whole signed number in give0 and hides the give_a fraction
            // box.
            coefficientA = Double.parseDouble(inputA);
            ((TextView) findViewById(R.id.give0)).setText(df.format(coefficientA));
            findViewById(R.id.give_a).setVisibility(View.GONE);}

        ((TextView) findViewById(R.id.give3)).setText("x\u00b2 + ");
        // The sign of b goes into the operator text of give3 rather than into the numbers, so a
        // negative term never shows as plus a negative value. For "-1/2", give3 takes the minus
        // form and give4, give5 show 1 and 2.
        if (inputB.contains("/")) {
            Double tempA = Double.valueOf(inputB.substring(0, inputB.indexOf("/")));
            Double tempB = Double.valueOf(inputB.substring(inputB.indexOf("/") + 1, inputB.length()));
            coefficientB = tempA / tempB;
            if (coefficientB < 0)
                ((TextView) findViewById(R.id.give3)).setText("x\u00b2 - ");
            ((TextView) findViewById(R.id.give4)).setText(df.format(Math.abs(tempA)));
            ((TextView) findViewById(R.id.give5)).setText(df.format(Math.abs(tempB)));
        } else {
            // A plain b goes entirely into give3, with the sign as the operator and the absolute
            // value after it, so b = -3 reads as minus 3.
            coefficientB = Double.parseDouble(inputB);
            ((TextView) findViewById(R.id.give3)).setText("x\u00b2 "+ (coefficientB < 0 ? "- " : "+ ")+df.format(Math.abs(coefficientB)));
            findViewById(R.id.give_b).setVisibility(View.GONE);
        }

        ((TextView) findViewById(R.id.give6)).setText("x + ");
        // c is parsed the same way, using give6 to give8 and give_c.
        if (inputC.contains("/")) {
            Double tempA = Double.valueOf(inputC.substring(0, inputC.indexOf("/")));
            Double tempB = Double.valueOf(inputC.substring(inputC.indexOf("/") + 1, inputC.length()));
            coefficientC = tempA / tempB;
            if (coefficientC < 0)
                ((TextView) findViewById(R.id.give6)).setText("x - ");
            ((TextView) findViewById(R.id.give7)).setText(df.format(Math.abs(tempA)));
            ((TextView) findViewById(R.id.give8)).setText(df.format(Math.abs(tempB)));
        } else {
            coefficientC = Double.parseDouble(inputC);
            ((TextView) findViewById(R.id.give6)).setText("x "+ (coefficientC < 0 ? "- " : "+ ")+df.format(Math.abs(coefficientC)));
            findViewById(R.id.give_c).setVisibility(View.GONE);
        }

        discriminant = Math.pow(coefficientB, 2) - 4 * coefficientA * coefficientC;
        // _4ac feeds the text in textView7. Negative values are put in brackets, and when 4ac < 0
        // an extra step turns subtracting it into adding its absolute value. For a = 1, b = -3, c
        // = -4 the line reads D = (-3)² - 4 · 1 · (-4) = 9 - (-16) = 9 + 16 = 25.
        Double _4ac = 4 * coefficientA * coefficientC;

        ((TextView) findViewById(R.id.textView7)).setText("D = "+ (coefficientB < 0 ? "(" : "")+df.format(coefficientB)+(coefficientB < 0 ? ")" : "")+"\u00b2 - 4 \u00b7 "+
        (coefficientA < 0 ? "(" : "")+df.format(coefficientA)+(coefficientA < 0 ? ")" : "")+" \u00b7 "+ (coefficientC < 0 ? "(" : "")+df.format(coefficientC)+
                (coefficientC < 0 ? ")" : "")+" = " + df.format(Math.pow(coefficientB, 2))+" - "+(_4ac < 0 ? "(" : "")+df.format(_4ac)+(_4ac < 0 ? ")" : "")+" = "+
                (_4ac < 0 ? df.format(Math.pow(coefficientB, 2)) + " + "+df.format(Math.abs(_4ac))+" = " : "") +df.format(discriminant));


        // Both roots are computed before the branch on D; with D < 0, Math.sqrt returns NaN, and
        // that branch uses neither x1 nor x2.
        Double x1 = (-coefficientB + Math.sqrt(discriminant)) / (2 * coefficientA);
        Double x2 = (-coefficientB - Math.sqrt(discriminant)) / (2 * coefficientA);
        // Each of the three branches hides two of the pairs _3/_4, _5/_6 and _7/_8 together with
        // their shadow views, and this one keeps _3/_4. D is compared exactly, so this branch
        // needs b² to equal 4ac in double arithmetic, e.g. a = 1, b = 2, c = 1.
        if (discriminant == 0) {
            ((TextView) findViewById(R.id.textView9)).setText(R.string.step_1_1);
            findViewById(R.id._5).setVisibility(View.GONE);
            findViewById(R.id._6).setVisibility(View.GONE);
            findViewById(R.id.shadow3).setVisibility(View.GONE);
            findViewById(R.id.shadow13).setVisibility(View.GONE);
            findViewById(R.id._7).setVisibility(View.GONE);
            findViewById(R.id._8).setVisibility(View.GONE);
            findViewById(R.id.shadow4).setVisibility(View.GONE);
            findViewById(R.id.shadow14).setVisibility(View.GONE);

            ((TextView) findViewById(R.id.step1_1)).setText("-"+(coefficientB < 0 ? " (" : "")+df.format(coefficientB)+(coefficientB < 0 ? ")" : "")+" + \u221a"+df.format(discriminant));
            ((TextView) findViewById(R.id.step1_2)).setText("2 \u00b7 "+(coefficientA < 0 ? "(" : "")+df.format(coefficientA)+(coefficientA < 0 ? ")" : ""));

            ((TextView) findViewById(R.id.step1_3)).setText("= " + df.format(x1));

            ((TextView) findViewById(R.id.textViewAnswer_2)).setText("x = "
                   + df.format(x1));
            // With a single root only textViewAnswer_2 is used, and it shows x = x1.
            findViewById(R.id.textViewAnswer_1).setVisibility(View.GONE);

            // The reduced fraction is shown only for whole a and b, as on the calculator. For
            // example, b = -4 and a = 2 give -b/2a = 4/4, which reduces to 1/1 and hides the
            // fraction row.
            if (coefficientA % 1 == 0 && coefficientB % 1 == 0) {
            // These rows are made visible here and hidden again below when the reduced value turns
            // out to be a whole number.
            findViewById(R.id.linear_Layout_1).setVisibility(View.VISIBLE);
            findViewById(R.id.__1).setVisibility(View.VISIBLE);

            // The numerator is -b and the denominator is 2a; the casts truncate, which is exact
            // because both were checked to be whole.
            int tempA = (int) ((-1) * coefficientB);
            int tempB = (int) (2 * coefficientA);
            int gcd;
            //вычисляем наибольший общий делитель (НОД)
            int a = Math.abs(tempA), b = Math.abs(tempB);
            // The number of passes grows with the ratio of the two values: 1000 and 1 take 999
            // subtractions before both are 1. When -b is 0 the loop is skipped and the GCD is
            // |2a|, so the fraction becomes 0 over plus or minus 1.
            while (a != b && a != 0 && b != 0)
                if (a >= b)
                    a = a - b;
                else b = b - a;
            // Euclid by subtraction leaves a == b at the GCD, or one side at 0 with the GCD in the
            // other, so the larger of the two is the divisor. It is never 0, as 2a is whole and
            // not 0 here.
            gcd = (a > b) ? a : b;
            // Dividing both parts by the same positive GCD keeps their signs, so a negative
            // denominator stays negative.
            tempA /= gcd;
            tempB /= gcd;
            // An improper fraction is shown as a mixed number. Java's integer division truncates
            // toward zero and gives the whole part, and the remainder over |denominator| gives the
            // rest. For -b = 7 and 2a = 2 the GCD is 1, __1 shows = 3 and the fraction shows 1
            // over 2.
            if (Math.abs(tempA) > Math.abs(tempB)) {
                ((TextView) findViewById(R.id.__1)).setText("= " + (tempA / tempB));
                // A zero remainder means the value is whole and already shown as a decimal in
                // step1_3, so the fraction row is hidden.
                if (Math.abs(tempA % tempB) == 0) {
                    findViewById(R.id.linear_Layout_1).setVisibility(View.GONE);
                    findViewById(R.id.__1).setVisibility(View.GONE);
                }
                else {
                    ((TextView) findViewById(R.id.step1_4)).setText(df.format(Math.abs(tempA % tempB)));
                    ((TextView) findViewById(R.id.step1_5)).setText(df.format(Math.abs(tempB)));
                }
            } else {
                ((TextView) findViewById(R.id.__1)).setText("=");
                ((TextView) findViewById(R.id.step1_4)).setText(df.format(tempA % tempB));
                ((TextView) findViewById(R.id.step1_5)).setText(df.format(tempB));
                // For a proper fraction, tempA % tempB is tempA itself, so the signed fraction is
                // shown as it is; b = -2 and a = 2 give 2/4, which reduces to 1/2. Equal
                // magnitudes leave a value of 1 or -1, so the row is hidden.
                if (Math.abs(tempA) == Math.abs(tempB)) {
                    findViewById(R.id.linear_Layout_1).setVisibility(View.GONE);
                    findViewById(R.id.__1).setVisibility(View.GONE);
                }
            }
            }

        } else if (discriminant > 0) {
            // This branch keeps _5/_6, and textView8 is made visible to show the square root of D.
            // Whether or not the fraction block below runs, both answers are then set from x1 and
            // x2 behind the x_1 and x_2 string resources.
            findViewById(R.id.textView8).setVisibility(View.VISIBLE);
            findViewById(R.id._3).setVisibility(View.GONE);
            findViewById(R.id._4).setVisibility(View.GONE);
            findViewById(R.id.shadow1).setVisibility(View.GONE);
            findViewById(R.id.shadow11).setVisibility(View.GONE);
            findViewById(R.id._7).setVisibility(View.GONE);
            findViewById(R.id._8).setVisibility(View.GONE);
            findViewById(R.id.shadow4).setVisibility(View.GONE);
            findViewById(R.id.shadow14).setVisibility(View.GONE);

            ((TextView) findViewById(R.id.textView8)).setText("\u221aD = " + df.format(Math.sqrt(discriminant)));
            ((TextView) findViewById(R.id.textView9)).setText(R.string.step_1_2);
            ((TextView) findViewById(R.id.step2_1)).setText("-"+(coefficientB < 0 ? " (" : "")+df.format(coefficientB)+(coefficientB < 0 ? ")" : "")+" + \u221a"+df.format(discriminant));
            ((TextView) findViewById(R.id.step2_2)).setText("2 \u00b7 "+(coefficientA < 0 ? "(" : "")+df.format(coefficientA)+(coefficientA < 0 ? ")" : ""));
            ((TextView) findViewById(R.id.step2_3)).setText("= " + df.format(x1));

            ((TextView) findViewById(R.id.step3_1)).setText("-"+(coefficientB < 0 ? " (" : "")+df.format(coefficientB)+(coefficientB < 0 ? ")" : "")+" - \u221a"+df.format(discriminant));
            ((TextView) findViewById(R.id.step3_2)).setText("2 \u00b7 "+(coefficientA < 0 ? "(" : "")+df.format(coefficientA)+(coefficientA < 0 ? ")" : ""));

            ((TextView) findViewById(R.id.step3_3)).setText("= " + df.format(x2));
            // Only whole a, b and √D let -b ± √D be handled as an integer numerator for
            // the reduced-fraction rows. For example, D = 25 passes and D = 2 skips straight to
            // the decimal answers.
            if (Math.sqrt(discriminant)%1 == 0 && coefficientA % 1 == 0 && coefficientB % 1 == 0) {
                // The fraction rows for both roots are shown here and each is hidden again below
                // if its reduced value is whole. Afterwards step2_4 to step3_5 receive the
                // unreduced numerators and 2a. For a = 1, b = -3, c = -4, D = 25 and its root is
                // 5, so those views read 8, 2, -2 and 2.
                findViewById(R.id.linear_Layout_2).setVisibility(View.VISIBLE);
                findViewById(R.id.linear_Layout_2_2).setVisibility(View.VISIBLE);
                findViewById(R.id.linear_Layout_3).setVisibility(View.VISIBLE);
                findViewById(R.id.linear_Layout_3_2).setVisibility(View.VISIBLE);
                findViewById(R.id.__2).setVisibility(View.VISIBLE);
                findViewById(R.id.__2_2).setVisibility(View.VISIBLE);
                findViewById(R.id.__3).setVisibility(View.VISIBLE);
                findViewById(R.id.__3_2).setVisibility(View.VISIBLE);

                // The numerator and denominator of x1 are reduced by their GCD, just as in the D
                // == 0 branch.
                int tempA = (int) (-1 * coefficientB + Math.sqrt(discriminant));
                // In that example x1 has numerator 3 + 5 = 8 over 2. The GCD 2 reduces it to 4/1,
                // so __2_2 shows = 4, the remainder is 0 and the row is hidden.
                int tempB = (int) (2 * coefficientA);
                int gcd, a, b;
                //вычисляем наибольший общий делитель (НОД)
                a = Math.abs(tempA);
                b = Math.abs(tempB);
                while (a != b && a != 0 && b != 0)
                    if (a >= b)
                        a = a - b;
                    else b = b - a;
                gcd = (a > b) ? a : b;
                tempA /= gcd;
                tempB /= gcd;
                if (Math.abs(tempA) > Math.abs(tempB)) {
                    ((TextView) findViewById(R.id.__2_2)).setText("= " + (tempA / tempB));
                    if (Math.abs(tempA % tempB) == 0) {
                        findViewById(R.id.linear_Layout_2_2).setVisibility(View.GONE);
                        findViewById(R.id.__2_2).setVisibility(View.GONE);
                    }
                    else {
                        ((TextView) findViewById(R.id.step2_4_2)).setText(df.format(Math.abs(tempA % tempB)));
                        ((TextView) findViewById(R.id.step2_5_2)).setText(df.format(Math.abs(tempB)));
                    }
                } else {
                    ((TextView) findViewById(R.id.__2_2)).setText("=");
                    ((TextView) findViewById(R.id.step2_4_2)).setText(df.format(tempA % tempB));
                    ((TextView) findViewById(R.id.step2_5_2)).setText(df.format(tempB));
                    if (Math.abs(tempA) == Math.abs(tempB)) {
                        findViewById(R.id.linear_Layout_2_2).setVisibility(View.GONE);
                        findViewById(R.id.__2_2).setVisibility(View.GONE);
                    }
                }
                // x2 uses -b - √D over the same 2a and repeats the reduction with the loop
                // variables reused. In the example, -2 over 2 reduces to -1/1; the magnitudes are
                // equal, so that row is hidden too.
                tempA = (int) (-1 * coefficientB - Math.sqrt(discriminant));
                tempB = (int) (2 * coefficientA);
                //вычисляем наибольший общий делитель (НОД)
                a = Math.abs(tempA);
                b = Math.abs(tempB);
                while (a != b && a != 0 && b != 0)
                    if (a >= b)
                        a = a - b;
                    else b = b - a;
                gcd = (a > b) ? a : b;

                tempA /= gcd;
                tempB /= gcd;
                if (Math.abs(tempA) > Math.abs(tempB)) {
                    ((TextView) findViewById(R.id.__3_2)).setText("= " + (tempA / tempB));
                    if (Math.abs(tempA % tempB) == 0) {
                        findViewById(R.id.linear_Layout_3_2).setVisibility(View.GONE);
                        findViewById(R.id.__3_2).setVisibility(View.GONE);
                    }
                    else {
                        ((TextView) findViewById(R.id.step3_4_2)).setText(df.format(Math.abs(tempA % tempB)));
                        ((TextView) findViewById(R.id.step3_5_2)).setText(df.format(Math.abs(tempB)));
                    }
                } else {
                    ((TextView) findViewById(R.id.__3_2)).setText("=");
                    ((TextView) findViewById(R.id.step3_4_2)).setText(df.format(tempA % tempB));
                    ((TextView) findViewById(R.id.step3_5_2)).setText(df.format(tempB));
                    if (Math.abs(tempA) == Math.abs(tempB)) {
                        findViewById(R.id.linear_Layout_3_2).setVisibility(View.GONE);
                        findViewById(R.id.__3_2).setVisibility(View.GONE);
                    }
                }
                ((TextView) findViewById(R.id.step2_4)).setText(df.format(-coefficientB + Math.sqrt(discriminant)));

                ((TextView) findViewById(R.id.step2_5)).setText(df.format(2 * coefficientA));
                ((TextView) findViewById(R.id.step3_4)).setText(df.format(-coefficientB - Math.sqrt(discriminant)));
                ((TextView) findViewById(R.id.step3_5)).setText(df.format(2 * coefficientA));
            }
            ((TextView) findViewById(R.id.textViewAnswer_1)).setText(TextUtils.concat(getResources().getText(R.string.x_1), " " + df.format(x1)));
            ((TextView) findViewById(R.id.textViewAnswer_2)).setText(TextUtils.concat(getResources().getText(R.string.x_2), " " + df.format(x2)));
        } else {
            // getBoolean returns false when sShowComplex is absent, so complex roots appear only
            // once the key is stored as true. The real part is -b/2a and the imaginary coefficient
            // is √|D|/2a. When a < 0 that coefficient is negative, so the signs before i are
            // swapped to keep x1 in the plus form written in step4_1. A coefficient of magnitude
            // exactly 1 is left out, so a = 1, b = -2, c = 2 (D = -4) gives 1 + i and 1 - i.
            if (sPref.getBoolean("sShowComplex", false)) {
                ((TextView) findViewById(R.id.textView9)).setText(R.string.step_1_3);
                ((TextView) findViewById(R.id.step4_1)).setText("-"+(coefficientB < 0 ? " (" : "")+df.format(coefficientB)+(coefficientB < 0 ? ")" : "")+ " + "+"(\u221a|"+df.format(discriminant)+"|)i");
                ((TextView) findViewById(R.id.step4_2)).setText("2 \u00b7 "+(coefficientA < 0 ? "(" : "")+df.format(coefficientA)+(coefficientA < 0 ? ")" : ""));
                ((TextView) findViewById(R.id.step5_1)).setText("-"+(coefficientB < 0 ? " (" : "")+df.format(coefficientB)+(coefficientB < 0 ? ")" : "")+ " - "+"(\u221a|"+df.format(discriminant)+"|)i");
                ((TextView) findViewById(R.id.step5_2)).setText("2 \u00b7 "+(coefficientA < 0 ? "(" : "")+df.format(coefficientA)+(coefficientA < 0 ? ")" : ""));

                ((TextView) findViewById(R.id.step4_3)).setText("= "
                        + df.format(-coefficientB/(2*coefficientA))
                        + (Math.sqrt(Math.abs(discriminant)) / (2 * coefficientA) > 0 ? " + " : " - ")
                        + (Math.abs(Math.sqrt(Math.abs(discriminant)) / (2 * coefficientA)) != 1 ? df.format(Math.abs(Math.sqrt(Math.abs(discriminant)) / (2 * coefficientA))) : "")
                        + ("i"));
                ((TextView) findViewById(R.id.step5_3)).setText("= "
                        + df.format(-coefficientB/(2*coefficientA))
                        + (Math.sqrt(Math.abs(discriminant)) / (2 * coefficientA) > 0 ? " - " : " + ")
                        + (Math.abs(Math.sqrt(Math.abs(discriminant)) / (2 * coefficientA)) != 1 ? df.format(Math.abs(Math.sqrt(Math.abs(discriminant)) / (2 * coefficientA))) : "")
                        + ("i"));

                ((TextView) findViewById(R.id.textViewAnswer_1)).setText(TextUtils.concat(getResources().getText(R.string.x_1),
                        " " + df.format(-coefficientB/(2*coefficientA))
                                + (Math.sqrt(Math.abs(discriminant)) / (2 * coefficientA) > 0 ? " + " : " - ")
                                + (Math.abs(Math.sqrt(Math.abs(discriminant)) / (2 * coefficientA)) != 1 ? df.format(Math.abs(Math.sqrt(Math.abs(discriminant)) / (2 * coefficientA))) : "")
                                + ("i")));
                ((TextView) findViewById(R.id.textViewAnswer_2)).setText(TextUtils.concat(getResources().getText(R.string.x_2),
                        " " + df.format(-coefficientB/(2*coefficientA))
                                + (Math.sqrt(Math.abs(discriminant)) / (2 * coefficientA) > 0 ? " - " : " + ")
                                + (Math.abs(Math.sqrt(Math.abs(discriminant)) / (2 * coefficientA)) != 1 ? df.format(Math.abs(Math.sqrt(Math.abs(discriminant)) / (2 * coefficientA))) : "")
                                + ("i")));

            } else {
                // Without complex output this path keeps none of the three pairs: _7/_8 are hidden
                // here and _3 to _6 after the if, leaving only the no_sqr message as the answer.
                findViewById(R.id._7).setVisibility(View.GONE);
                findViewById(R.id._8).setVisibility(View.GONE);
                findViewById(R.id.shadow4).setVisibility(View.GONE);
                findViewById(R.id.shadow14).setVisibility(View.GONE);

                ((TextView) findViewById(R.id.textView9)).setText(R.string.step_1_4);
                ((TextView) findViewById(R.id.textViewAnswer_2)).setText(R.string.no_sqr);
                findViewById(R.id.textViewAnswer_1).setVisibility(View.GONE);
            }

            // Both paths of the D < 0 branch hide _3/_4 and _5/_6, so the complex path keeps
            // _7/_8.
            findViewById(R.id._3).setVisibility(View.GONE);
            findViewById(R.id._4).setVisibility(View.GONE);
            findViewById(R.id.shadow1).setVisibility(View.GONE);
            findViewById(R.id.shadow11).setVisibility(View.GONE);
            findViewById(R.id._5).setVisibility(View.GONE);
            findViewById(R.id._6).setVisibility(View.GONE);
            findViewById(R.id.shadow3).setVisibility(View.GONE);
            findViewById(R.id.shadow13).setVisibility(View.GONE);
        }
    }


    /**
     * Sets each of the nine views to an empty string, so any view that the parsing never writes
     * stays empty.
     */
    private void qClearGive() {
        ((TextView) findViewById(R.id.give0)).setText("");
        ((TextView) findViewById(R.id.give1)).setText("");
        ((TextView) findViewById(R.id.give2)).setText("");
        ((TextView) findViewById(R.id.give3)).setText("");
        ((TextView) findViewById(R.id.give4)).setText("");
        ((TextView) findViewById(R.id.give5)).setText("");
        ((TextView) findViewById(R.id.give6)).setText("");
        ((TextView) findViewById(R.id.give7)).setText("");
        ((TextView) findViewById(R.id.give8)).setText("");
    }

    /**
     * Back finishes the activity without calling super and plays the slide-right transition;
     * overridePendingTransition has to follow finish() to replace the closing animation.
     */
    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.act_slide_right_in,
                R.anim.act_slide_right_out);
    }
    /**
     * Up does the same finish and slide and then returns the platform onNavigateUp result;
     * TargetApi marks the method for API 16, where Activity.onNavigateUp first appears.
     */
    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public boolean onNavigateUp() {
        finish();
        overridePendingTransition(R.anim.act_slide_right_in,
                R.anim.act_slide_right_out);
        return super.onNavigateUp();
    }
    /**
     * Set in onCreate and read by displayInterstitial, which the interstitial's onAdLoaded
     * callback calls.
     */
    private InterstitialAd interstitial;
    /**
     * Shows the interstitial only if it has finished loading, so a call made any earlier does
     * nothing.
     */
    public void displayInterstitial() {
        if (interstitial.isLoaded()) {
            interstitial.show();
        }
    }

}
