/*
 * Robolectric tests of DisplayActivity, the BMI result screen. One test builds its intent by hand
 * to walk the status bands by fat. The other drives the BMI input screen through the shared
 * Screens helpers and feeds each returned intent to DisplayActivity, checking the children
 * disclaimer and the Home button.
 */
package com.alnorel.vaishali.uterinefiberoids;

import static com.alnorel.vaishali.uterinefiberoids.Screens.assertStarted;
import static com.alnorel.vaishali.uterinefiberoids.Screens.open;
import static com.alnorel.vaishali.uterinefiberoids.Screens.submit;
import static com.alnorel.vaishali.uterinefiberoids.Screens.tap;
import static com.alnorel.vaishali.uterinefiberoids.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BmiResultTest {

    /** Adult bands by fat, each lower edge in the upper band, with the matching tip text. */
    @Test
    public void adultBandsShowStatusAndTip() {
        // Each row holds a fat value, the expected status and the expected tip prefix. Pairs such
        // as -4.0/-3.5 and 1.9/2.0 pin both sides of a boundary: 1.9 still reads Good Shape, while
        // 2.0 already reads Overweight.
        Object[][] bands = {
            {-5.0, "Severely Underweight", "*  Firstly, go for a health check up"},
            {-4.0, "Underweight", "*  Drink plenty of water.\n\n*  High calorie"},
            {-3.5, "Underweight", "*  Drink plenty of water.\n\n*  High calorie"},
            {-3.0, "Good Shape ! You're almost \n        in ideal weight range", "*  Include more of high fiber food"},
            {1.9, "Good Shape ! You're almost \n        in ideal weight range", "*  Include more of high fiber food"},
            {2.0, "Overweight", "*  Drink plenty of water especially"},
            {5.0, "Obesity", "*  Obesity is generally"},
            {7.9, "Obesity", "*  Obesity is generally"},
            {8.0, "Severe Obesity", "*  Remember there is no easy way"},
            {12.0, "Severe Obesity", "*  Remember there is no easy way"},
        };
        for (Object[] band : bands) {
            // bmivalue is idealbmi plus fat, matching the relation BmiTest pins (24.91 − 22.61 =
            // 2.30). The other extras are fixed adult male values.
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), DisplayActivity.class)
                    .putExtra("age", 30).putExtra("gender", "Male").putExtra("fat", (double) band[0])
                    .putExtra("bmivalue", 22.61 + (double) band[0]).putExtra("idealbmi", 22.61)
                    .putExtra("ideal_weight", 63.83).putExtra("hgt", 168.0).putExtra("weight", 70.0);
            DisplayActivity result = open(DisplayActivity.class, intent);
            String fat = String.valueOf(band[0]);
            assertEquals(fat, band[1], text(result, R.id.textvalue));
            assertTrue(fat, text(result, R.id.text_tip_statement).startsWith((String) band[2]));
            // Adults get five rows in text_value; the child case below expects six.
            assertEquals(fat, 5, ((LinearLayout) result.findViewById(R.id.text_value)).getChildCount());
        }
    }

    /** Ages 18, 16 (Severe Obesity) and 0 (Normal) entered on BMI get the children disclaimer; HomeImg opens MainActivity. */
    @Test
    public void childGetsDisclaimerAndHomeOpensMenu() {
        BMI bmi = open(BMI.class);
        // checkBox2 and checkBox4 select female and centimetres, so the submitted values are age,
        // cm and kg.
        tap(bmi, R.id.checkBox2);
        tap(bmi, R.id.checkBox4);
        DisplayActivity result = open(DisplayActivity.class, submit(bmi, "18", "160", "50"));
        assertEquals("Disclaimer : Doesn't Apply to Children", text(result, R.id.textvalue));
        // 50 kg at 160 cm gives 50 / 1.6² = 19.53. The child line has no colon after "is", unlike
        // the adult line.
        assertEquals("Your current BMI is 19.53", text(result, R.id.textvalue3));
        assertTrue(text(result, R.id.text_tip_statement).startsWith("*  Include more of high fiber food"));
        LinearLayout values = result.findViewById(R.id.text_value);
        // The sixth row is the adult-supervision note added for children.
        assertEquals(6, values.getChildCount());
        assertEquals("Should Be Done Under Adult SuperVision",
                ((TextView) values.getChildAt(5)).getText().toString());

        tap(result, R.id.HomeImg);
        assertStarted(result, MainActivity.class);

        // The same BMI screen is submitted again. 90 kg at 150 cm is a BMI of about 40, yet age 16
        // still gets the disclaimer in place of a status.
        DisplayActivity teen = open(DisplayActivity.class, submit(bmi, "16", "150", "90"));
        assertEquals("Disclaimer : Doesn't Apply to Children", text(teen, R.id.textvalue));

        // Age 0 is pinned to a BMI of 0.00 and the high-fiber tip, even with the same height and
        // weight.
        DisplayActivity baby = open(DisplayActivity.class, submit(bmi, "0", "150", "90"));
        assertEquals("Your current BMI is 0.00", text(baby, R.id.textvalue3));
        assertTrue(text(baby, R.id.text_tip_statement).startsWith("*  Include more of high fiber food"));
    }
}
