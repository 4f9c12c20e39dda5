/*
 * Robolectric tests of the BMI input screen: what it puts in the intent for DisplayActivity, how
 * it treats empty fields, how its three checkbox pairs toggle, and its live unit labels. The
 * screen starts as male, ft/in and kg; tests switch with checkBox2 (female), checkBox4 (cm) and
 * checkBox6 (lb). Doubles are compared within the tolerance of the two-decimal figures the screen
 * shows.
 */
package com.alnorel.vaishali.uterinefiberoids;

import static com.alnorel.vaishali.uterinefiberoids.Screens.open;
import static com.alnorel.vaishali.uterinefiberoids.Screens.submit;
import static com.alnorel.vaishali.uterinefiberoids.Screens.tap;
import static com.alnorel.vaishali.uterinefiberoids.Screens.text;
import static com.alnorel.vaishali.uterinefiberoids.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BmiTest {

    /** A valid male ft/in/kg entry opens DisplayActivity with the table values, which shows them. */
    @Test
    public void validEntryOpensResultWithTableValues() {
        BMI bmi = open(BMI.class);
        // With ft/in selected, submit's height value "5" and this inch field "6" together make 5
        // ft 6 in.
        type(bmi, R.id.edit_height1, "6");
        Intent intent = submit(bmi, "30", "5", "70");

        assertEquals(DisplayActivity.class.getName(), intent.getComponent().getClassName());
        Bundle e = intent.getExtras();
        assertEquals("Male", e.getString("gender"));
        assertEquals(30, e.getInt("age"));
        // 5 ft 6 in is 167.64 cm, passed as hgt rounded to 168.0. The BMI uses the unrounded
        // height: 70 / 1.6764² = 24.91.
        assertEquals(168.0, e.getDouble("hgt"), 0.001);
        assertEquals(70.0, e.getDouble("weight"), 0.001);
        assertEquals(24.91, e.getDouble("bmivalue"), 0.005);
        assertEquals(22.61, e.getDouble("idealbmi"), 0.001);
        assertEquals(63.83, e.getDouble("ideal_weight"), 0.001);
        // fat is bmivalue minus idealbmi: 24.91 − 22.61 = 2.30, which lands in the Overweight band
        // checked below.
        assertEquals(2.30, e.getDouble("fat"), 0.005);

        DisplayActivity result = open(DisplayActivity.class, intent);
        assertEquals("Overweight", text(result, R.id.textvalue));
        // The result shows 70 kg as 154.32 lbs, and shows the height both in cm and as the ft/in
        // entered.
        assertEquals("Your current weight is 70.00 kg (154.32 lbs).\nAs per your height 168.0cm (5 ft 6inch)"
                + "and age 30 and Gender (Male).", text(result, R.id.textvalue1));
        assertEquals("your ideal weight should be 63.83 kg (140.72 lb)", text(result, R.id.textvalue2));
        assertEquals("Your current BMI is: 24.91", text(result, R.id.textvalue3));
        assertEquals("Your BMI should be: 22.61", text(result, R.id.textvalue4));
        assertTrue(text(result, R.id.text_tip_statement).startsWith("*  Drink plenty of water especially"));
    }

    /** Female, cm height and lb weight use the female table and pass the weight in kg. */
    @Test
    public void femaleCmLbEntryUsesFemaleTableAndKg() {
        BMI bmi = open(BMI.class);
        tap(bmi, R.id.checkBox2);
        tap(bmi, R.id.checkBox4);
        tap(bmi, R.id.checkBox6);
        // 132.28 lb converts to 60.0 kg, and 60 / 1.65² = 22.04.
        Bundle e = submit(bmi, "25", "165", "132.28").getExtras();

        assertEquals("Female", e.getString("gender"));
        assertEquals(165.0, e.getDouble("hgt"), 0.001);
        assertEquals(60.0, e.getDouble("weight"), 0.005);
        assertEquals(22.04, e.getDouble("bmivalue"), 0.005);
        assertEquals(21.31, e.getDouble("idealbmi"), 0.001);
        assertEquals(58.03, e.getDouble("ideal_weight"), 0.001);
    }

    /** Table rule: below 142 cm and from 214 cm the ideal weight is computed from the ideal BMI; 214 is not a gap. */
    @Test
    public void tableEdgesGiveIdealWeight() {
        // Columns are height in cm, expected ideal BMI and expected ideal weight. Outside the
        // table the weight is idealbmi × height²: 141 cm gives 22.39 × 1.41² = 44.51, and 214 cm
        // gives 21.46 × 2.14² = 98.28. 213.5 cm expects 97.40, not the 97.82 that formula would
        // give, so that value still comes from the table.
        String[][] rows = {
            {"141", "22.39", "44.51"},
            {"213.5", "21.46", "97.40"},
            {"214", "21.46", "98.28"},
            {"220", "21.46", "103.87"},
        };
        for (String[] row : rows) {
            BMI bmi = open(BMI.class);
            tap(bmi, R.id.checkBox4);
            Bundle e = submit(bmi, "40", row[0], "80").getExtras();
            assertEquals(row[0], Double.parseDouble(row[1]), e.getDouble("idealbmi"), 0.001);
            assertEquals(row[0], Double.parseDouble(row[2]), e.getDouble("ideal_weight"), 0.005);
        }
    }

    /** An empty age, height or weight is marked with an error and no result screen opens. */
    @Test
    public void emptyFieldIsMarkedAndNothingOpens() {
        // In cm mode, each field in turn is left empty while the other two are filled.
        int[] fields = {R.id.edit_age, R.id.edit_height, R.id.edit_weight};
        for (int empty : fields) {
            BMI bmi = open(BMI.class);
            String[] values = {"30", "170", "70"};
            tap(bmi, R.id.checkBox4);
            for (int i = 0; i < fields.length; i++) {
                type(bmi, fields[i], fields[i] == empty ? "" : values[i]);
            }
            tap(bmi, R.id.btn_click);
            for (int field : fields) {
                CharSequence error = ((EditText) bmi.findViewById(field)).getError();
                // Only the empty field may carry an error; the other two must have none.
                assertEquals(field == empty, error != null);
            }
            // No activity was started, so the result screen never opened.
            assertNull(shadowOf(bmi).getNextStartedActivity());
        }
    }

    /** Each toggle pair keeps exactly one box checked and the backgrounds follow the choice. */
    @Test
    public void togglesKeepOneCheckedAndBackgroundsFollow() {
        BMI bmi = open(BMI.class);
        // Each row holds the box checked by default, its partner, the two label views whose
        // backgrounds change, the two backgrounds while the first box is on, then the two while
        // the second box is on.
        int[][] pairs = {
            {R.id.checkBox1, R.id.checkBox2, R.id.txt, R.id.txt4,
                R.drawable.male2, R.drawable.female2, R.drawable.male1, R.drawable.female1},
            {R.id.checkBox3, R.id.checkBox4, R.id.txt5, R.id.txt6,
                R.drawable.ft2, R.drawable.cm4, R.drawable.ft4, R.drawable.cm2},
            {R.id.checkBox5, R.id.checkBox6, R.id.txt7, R.id.txt8,
                R.drawable.kg2, R.drawable.lb4, R.drawable.kg4, R.drawable.lb2},
        };
        for (int[] p : pairs) {
            assertPair(bmi, p[0], p[1], p[2], p[3], p[4], p[5]);
            tap(bmi, p[1]);
            assertPair(bmi, p[1], p[0], p[2], p[3], p[6], p[7]);
            // Tapping the already-checked box again must leave it checked, so a pair never ends
            // with both boxes off.
            tap(bmi, p[1]);
            assertPair(bmi, p[1], p[0], p[2], p[3], p[6], p[7]);
            tap(bmi, p[0]);
            assertPair(bmi, p[0], p[1], p[2], p[3], p[4], p[5]);
            tap(bmi, p[0]);
            assertPair(bmi, p[0], p[1], p[2], p[3], p[4], p[5]);
        }
        tap(bmi, R.id.checkBox4);
        // In cm mode the inch field is hidden; it comes back with ft.
        assertEquals(View.GONE, bmi.findViewById(R.id.edit_height1).getVisibility());
        tap(bmi, R.id.checkBox3);
        assertEquals(View.VISIBLE, bmi.findViewById(R.id.edit_height1).getVisibility());
    }

    /** Live labels convert ft+in to cm in either typing order, cm to ft+in, kg to lb and lb to kg. */
    @Test
    public void liveLabelsConvertUnits() {
        BMI bmi = open(BMI.class);
        type(bmi, R.id.edit_height, "5");
        type(bmi, R.id.edit_height1, "6");
        // 5 ft 6 in is 66 in × 2.54 = 167.64 cm. The second block types the inches first, showing
        // the label is recomputed whichever field changes last.
        assertEquals("167.64 cm ", text(bmi, R.id.text_value));

        bmi = open(BMI.class);
        type(bmi, R.id.edit_height1, "6");
        type(bmi, R.id.edit_height, "5");
        assertEquals("167.64 cm ", text(bmi, R.id.text_value));
        type(bmi, R.id.edit_weight, "70");
        // 70 kg is about 154.32 lb (70 × 2.2046).
        assertEquals("154.32 lb ", text(bmi, R.id.text_value1));

        tap(bmi, R.id.checkBox4);
        // Switching the unit empties the field rather than converting the value already in it.
        assertEquals("", text(bmi, R.id.edit_height));
        type(bmi, R.id.edit_height, "165");
        // 165 cm is 64.96 in, shown as 5 ft 5 in, so the inches are rounded rather than cut off.
        assertEquals("5 ft 5 in ", text(bmi, R.id.text_value));
        tap(bmi, R.id.checkBox6);
        assertEquals("", text(bmi, R.id.edit_weight));
        type(bmi, R.id.edit_weight, "154");
        // 154 lb / 2.2046 is about 69.85 kg.
        assertEquals("69.85 kg ", text(bmi, R.id.text_value1));
    }

    /**
     * Checks one pair's checked states, and that each label's background was built from the
     * expected drawable resource.
     */
    private static void assertPair(Activity a, int on, int off, int bg1, int bg2, int res1, int res2) {
        assertTrue(((CheckBox) a.findViewById(on)).isChecked());
        assertFalse(((CheckBox) a.findViewById(off)).isChecked());
        assertEquals(res1, shadowOf(a.findViewById(bg1).getBackground()).getCreatedFromResId());
        assertEquals(res2, shadowOf(a.findViewById(bg2).getBackground()).getCreatedFromResId());
    }
}
