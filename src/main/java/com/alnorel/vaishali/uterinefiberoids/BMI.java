/*
 * Collects age, height, weight and a male/female choice. It converts height to centimetres and
 * metres and weight to kilograms, computes BMI, then looks up an ideal BMI and ideal weight from
 * height brackets and hands everything to DisplayActivity. Three pairs of check boxes act as radio
 * groups for gender, height unit and weight unit, and their listeners swap backgrounds, hints and
 * unit labels. Text watchers on the height and weight fields show a live conversion into the other
 * unit. The click handler on the "click to know" view reads the fields and stores the intermediate
 * values in shared fields, which the watchers also write. A banner ad is requested only when the
 * "payment" preference "check" is true.
 */
package com.alnorel.vaishali.uterinefiberoids;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.text.DecimalFormat;

/**
 * Activity whose numeric fields act as scratch state shared by the text watchers and the click
 * handler, so their values persist from one event to the next until overwritten.
 */
public class BMI extends Activity {
    /**
     * edit_height holds feet in ft/in mode and centimetres in cm mode, and edit_height1 holds
     * inches and is read only in ft/in mode; edit_height2 is looked up from the same view id as
     * edit_height.
     */
    EditText edit_age, edit_height,edit_height1,edit_weight,edit_height2;
    /**
     * String copies of the field texts, refreshed on each watcher call or click rather than kept
     * in sync.
     */
    String age,appname,weight,height, height1, height2, gender;
    int val_age;
    /**
     * Read from the "My Pref" preferences under "key", 0 when the key is absent.
     */
    int rate;
    public AdView mAdView1;
    SharedPreferences pref;
    BillingClient mBillingClient;
    LinearLayout linearads1;
    SharedPreferences pref1;
    /**
     * True when ads should be requested; getBoolean defaults it to true, so ads load unless the
     * preference was stored as false.
     */
    Boolean check;
    /**
     * Conversion intermediates: feet, inches and centimetres in ft/in mode, metres for the BMI
     * divisor, and kilograms or pounds for the weight readouts and the final result.
     */
    double val_height1_inches;
    double weightinkg, heightininches, inchesincm, feetincm,heightincm, weightinlb, heightinmeter, val_height_ft,
            val_height2, val_weight;
    /**
     * hgt is the height in centimetres used only to choose a bracket, fat is BMI minus ideal BMI,
     * and ideal_weight is in kilograms.
     */
    double bmiValue=0.00, ideal_bmi=0.00, fat, hgt, ideal_weight=0.00;
    ImageView image1;
    /**
     * checkBox1/checkBox2 select male/female, checkBox3/checkBox4 select ft-in/cm, and
     * checkBox5/checkBox6 select kg/lb; exactly one of each pair stays checked.
     */
    CheckBox checkBox1, checkBox2,checkBox3,checkBox4,checkBox5,checkBox6;
    TextView clicktoknow;
    RelativeLayout ll_editbox;
    /**
     * Backgrounds of these layouts mark which option of each pair is selected.
     */
    LinearLayout txt1, txt2, txt5,txt6,txt7,txt8;
    /**
     * tv shows the live height conversion, tv1 the live weight conversion, tv2 and tv3 example
     * hints, and tv5, tv6 and tv7 unit labels beside the fields.
     */
    TextView tv,tv1,tv2,tv3,tv5,tv6,tv7;
    LinearLayout line1,line2;
    /**
     * Two-decimal formatter for the live readouts, e.g. 154.322 becomes "154.32".
     */
    DecimalFormat df = new DecimalFormat("0.00");

    /**
     * Inflates the layout and binds views, sets the check box defaults and pair listeners,
     * attaches the watchers and click handler, then decides on the ad and reads the stored
     * preference values.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bmi);
        // Must run before anything below, since every later statement dereferences the view fields
        // it assigns.
        init();

        findViewById(R.id.back).setOnClickListener(v -> onBackPressed());
        // Male is preselected before its change listener is attached, so the listener does not
        // fire and the starting backgrounds come from the layout.
        checkBox1.setChecked(true);
        checkBox2.setChecked(false);
        // A CheckBox toggles itself before its click listener runs, so tapping an already checked
        // box unchecks it and this call checks it again; the change listener then fires with true
        // and reruns its branch.
        checkBox1.setOnClickListener(v -> checkBox1.setChecked(true));
        checkBox2.setOnClickListener(v -> checkBox2.setChecked(true));

        findViewById(R.id.HomeImg).setOnClickListener(view1 -> startActivity(new Intent(BMI.this, MainActivity.class)));

/*-------------------------------------------checkbox female and male button click-----------------------------------------*/
        checkBox1.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (buttonView.isChecked()) {
                checkBox2.setChecked(false);
                txt2.setBackgroundResource(R.drawable.female2);
                txt1.setBackgroundResource(R.drawable.male2);
            }
        });
        checkBox2.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (buttonView.isChecked()) {
                checkBox1.setChecked(false);
                txt2.setBackgroundResource(R.drawable.female1);
                txt1.setBackgroundResource(R.drawable.male1);
            }
        });
/*------cm and ft / in ----------------------------------*/
        checkBox3.setChecked(true);
        checkBox4.setChecked(false);
        checkBox3.setOnClickListener(v -> checkBox3.setChecked(true));
        checkBox4.setOnClickListener(v -> checkBox4.setChecked(true));

        // Switches to ft/in: the inches field is shown again, and both height fields and the
        // readout are cleared so a centimetre value is not reread as feet.
        checkBox3.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if(buttonView.isChecked()){
                checkBox4.setChecked(false);
                txt6.setBackgroundResource(R.drawable.cm4);
                txt5.setBackgroundResource(R.drawable.ft2);
                tv2.setText(" (e.g. 5 ft 6 in )");
                edit_height1.setVisibility(View.VISIBLE);
                tv5.setText("ft");
                tv6.setText("in");
                // Clearing the field fires the height watcher, whose parse of empty text throws
                // and is caught; the afterTextChanged blank and the setText below leave the
                // readout empty.
                edit_height.setText("");
                edit_height1.setText("");
                tv.setText("");
            }
        });
        // Centimetre mode hides the inches field but does not clear its text. The click handler
        // only uses that field for the height while checkBox3 is checked.
        checkBox4.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if(buttonView.isChecked()){
                checkBox3.setChecked(false);
                txt6.setBackgroundResource(R.drawable.cm2);
                txt5.setBackgroundResource(R.drawable.ft4);
                edit_height1.setVisibility(View.GONE);
                tv2.setText("(e.g. 124 cm)");
                tv6.setText("cm");
                tv5.setText("");
                // Because checkBox3 was already unchecked above, the watcher fired by this clear
                // takes the cm branch, whose parse of empty text throws and is caught.
                edit_height.setText("");
                edit_height.requestFocus();
                tv.setText("");
            }
        });
/*------kg and lb ----------------------------------*/
        checkBox5.setChecked(true);
        checkBox6.setChecked(false);
        checkBox5.setOnClickListener(v -> checkBox5.setChecked(true));
        checkBox6.setOnClickListener(v -> checkBox6.setChecked(true));

        // Switches to kilograms. The weight field and its readout are cleared so a pound value is
        // not reinterpreted as kilograms, and the same applies the other way in the pound
        // listener.
        checkBox5.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (buttonView.isChecked()) {
                if(checkBox5.isChecked()){
                    tv3.setText("(e.g. 124 kg)");
                    tv7.setText("kg");
                    edit_weight.setText("");
                    tv1.setText("");
                }
                checkBox6.setChecked(false);
                txt8.setBackgroundResource(R.drawable.lb4);   //lb4
                txt7.setBackgroundResource(R.drawable.kg2);   //kg2
            }
        });
        checkBox6.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (buttonView.isChecked()) {
                if(checkBox6.isChecked()){
                    tv3.setText("(e.g. 124 lb)");
                    tv7.setText("lb");
                    edit_weight.setText("");
                    tv1.setText("");
                }
                checkBox5.setChecked(false);
                txt8.setBackgroundResource(R.drawable.lb2);
                txt7.setBackgroundResource(R.drawable.kg4);
            }
        });

        // Attached after the defaults are set, since the watchers branch on the current check box
        // states.
        setListener();

        // The ad container starts hidden and is revealed only from onAdLoaded, so a failed or
        // skipped load leaves no empty banner space.
        pref1 = getSharedPreferences("payment", MODE_PRIVATE);
        check = pref1.getBoolean("check", true);
        linearads1 = findViewById(R.id.linearads1);
        linearads1.setVisibility(View.GONE);
        if (check) {
            mAdView1 = findViewById(R.id.adView1);
            mAdView1.setVisibility(View.GONE);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView1.loadAd(adRequest);

            // Runs when the request succeeds and makes both the ad view and its container visible;
            // no other callback is overridden, so a failed load changes nothing.
            mAdView1.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();

                    mAdView1.setVisibility(View.VISIBLE);
                    linearads1.setVisibility(View.VISIBLE);
                }
            });
        }
        // Values are read into fields here but are not used elsewhere in this activity.
        pref = getSharedPreferences("My Pref", MODE_PRIVATE);
        rate = pref.getInt("key", 0);
        appname = getResources().getString(R.string.app_name);
    }

    /**
     * Binds all view fields by id. It has to run after setContentView, because findViewById
     * searches the inflated layout and would otherwise return null.
     */
    public void init() {
        clicktoknow = findViewById(R.id.btn_click);
        ll_editbox = findViewById(R.id.ll_edit_box);
        checkBox1 = findViewById(R.id.checkBox1);
        checkBox2 = findViewById(R.id.checkBox2);
        checkBox3 = findViewById(R.id.checkBox3);
        checkBox4 = findViewById(R.id.checkBox4);
        checkBox5 = findViewById(R.id.checkBox5);
        checkBox6 = findViewById(R.id.checkBox6);
        line1 = findViewById(R.id.line1);
        line2 = findViewById(R.id.line2);
        edit_age = findViewById(R.id.edit_age);
        edit_height = findViewById(R.id.edit_height);
        edit_weight = findViewById(R.id.edit_weight);
        edit_height1=findViewById(R.id.edit_height1);
        txt1 = findViewById(R.id.txt);
        txt2 = findViewById(R.id.txt4);
        txt5=findViewById(R.id.txt5);
        txt6=findViewById(R.id.txt6);
        txt7=findViewById(R.id.txt7);
        txt8=findViewById(R.id.txt8);
        image1 = findViewById(R.id.image__dietian_strip);
        image1.setVisibility(View.GONE);
        tv=findViewById(R.id.text_value);
        tv1=findViewById(R.id.text_value1);
        tv2=findViewById(R.id. text_example1);
        tv3=findViewById(R.id. text_example2);
        tv5=findViewById(R.id. text_ft);
        tv6=findViewById(R.id. text_fin);
        tv7=findViewById(R.id. text_kg);
    }

    /*Set the Listener for particular function*/
    public void setListener() {
        image1.setOnClickListener(v -> {
        });

        /*cm and ft and in*/
        edit_height.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // Recomputes the readout on each edit of the main height field. The unit mode decides
            // whether the text is feet or centimetres.
            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                try {
                    // Feet and inches are both turned into inches and then centimetres: 6 ft 0 in
                    // gives 72 in and 182.88 cm. If the inches field is empty, Double.valueOf
                    // throws, and the catch leaves tv showing its previous text.
                    if(checkBox3.isChecked()){
                        height1 = edit_height1.getText().toString();
                        height = edit_height.getText().toString();
                        val_height_ft =  Double.valueOf(edit_height.getText().toString());
                        val_height1_inches =  Double.valueOf(edit_height1.getText().toString());
                        heightininches = val_height_ft * 12;
                        inchesincm = val_height1_inches * 2.54;
                        feetincm = heightininches * 2.54;
                        heightincm = (feetincm) + inchesincm;
                        tv.setText(df.format(heightincm) + " cm ");
                    }
                    // Centimetres to feet and inches: 170 cm is 66.93 in, so feet = 5 and the
                    // remainder 6.93 is printed as whole inches, giving "5 ft 7 in".
                    if(checkBox4.isChecked()) {
                        edit_height2 = findViewById(R.id.edit_height);
                        height2 = edit_height2.getText().toString();
                        val_height2 = Double.parseDouble(edit_height.getText().toString());
                        double totalInches = val_height2 / 2.54;
                        // This local formatter hides the two-decimal field, so only this branch
                        // prints the inches without decimals.
                        DecimalFormat df = new DecimalFormat("0");
                        int feet = (int) (totalInches / 12);
                        tv.setText(feet + " ft " + df.format(totalInches % 12) + " in ");
                    }
                }
                catch (Exception e){
                    e.printStackTrace();
                }
            }

            // Runs after each edit. When the field is empty, the parse in onTextChanged fails and
            // leaves stale text, so the readout is blanked here.
            @Override
            public void afterTextChanged(Editable s) {
                if(edit_height.getText().length() == 0){
                    tv.setText(" ");
                }
            }
        });
        // Lets an edit to the inches field refresh the centimetre readout too, so it updates
        // whichever ft/in field changes last; an empty feet field throws and is caught, leaving tv
        // unchanged.
        edit_height1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Recomputes centimetres when the inches field changes: 5 ft 6 in gives "167.64 cm".
                try{
                    if(checkBox3.isChecked()){
                        height1 = edit_height1.getText().toString();
                        height = edit_height.getText().toString();
                        val_height_ft =  Double.valueOf(edit_height.getText().toString());
                        val_height1_inches =  Double.valueOf(edit_height1.getText().toString());
                        heightininches = val_height_ft * 12;
                        inchesincm = val_height1_inches * 2.54;
                        feetincm = heightininches * 2.54;
                        heightincm = (feetincm) + inchesincm;
                        tv.setText(df.format(heightincm) + " cm ");
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
        /*lb and kg*/
        edit_weight.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            // Shows the weight in the other unit. 2.2046 lb per kg is used both ways: 70 kg reads
            // "154.32 lb" and 150 lb reads "68.04 kg"; text that does not parse is caught and
            // leaves the readout as it was.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(checkBox5.isChecked()) {
                    try {
                        weight = edit_weight.getText().toString();
                        val_weight = Double.valueOf(edit_weight.getText().toString());
                        weightinlb = (val_weight) * 2.2046;
                        tv1.setText(df.format(weightinlb) + " lb ");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if(checkBox6.isChecked()) {
                    try {
                        weight = edit_weight.getText().toString();
                        val_weight = Double.valueOf(edit_weight.getText().toString());
                        weightinkg = val_weight / 2.2046;
                        tv1.setText(df.format(weightinkg) + " kg ");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            // Blanks the weight readout once the field is emptied, because the failed parse above
            // leaves the old value.
            @Override
            public void afterTextChanged(Editable s) {
                if(edit_weight.getText().length() == 0){
                    tv1.setText(" ");
                }
            }
        });

        // Validates, converts and computes, then opens DisplayActivity; a field that does not
        // parse ends the handler in the catch below without navigating.
        clicktoknow.setOnClickListener(v -> {

            try {

                age = edit_age.getText().toString();
                weight = edit_weight.getText().toString();
                height = edit_height.getText().toString();
                height1 = edit_height1.getText().toString();

                // These checks only flag the fields and do not return; the parses further down are
                // what stop the flow on empty input. Age is checked last, so its requestFocus wins
                // when several fields are empty.
                if (edit_weight.getText().toString().trim().equalsIgnoreCase("")) {
                    edit_weight.setError("Please enter the valid Weight");
                    edit_weight.requestFocus();
                }

                if (edit_height.getText().toString().trim().equalsIgnoreCase("")) {
                    edit_height.setError("Please enter the valid Height");
                    edit_height.requestFocus();
                }
                if (edit_age.getText().toString().trim().equalsIgnoreCase("")) {
                    edit_age.setError("Please enter the valid Age");
                    edit_age.requestFocus();
                }
                if (edit_height1.getText().toString().equalsIgnoreCase("")) {
                    edit_height1.setText("");
                }

                // A decimal or empty age, e.g. "25.5", throws NumberFormatException here and skips
                // the rest.
                val_age = Integer.parseInt(age);

                // Parses the height and weight text once in either mode, so non-numeric input
                // fails before any branch changes state.
                val_height_ft = Double.parseDouble(height);
                val_weight = Double.parseDouble(weight);

                if(checkBox3.isChecked()){
                    // An empty inches field is written back as "0", so 5 ft alone is accepted as 5
                    // ft 0 in and the field shows the 0.
                    if(edit_height1.getText().toString().equalsIgnoreCase("")) {
                        edit_height1.setText("0");
                    }
                    height = edit_height.getText().toString();
                    height1 = edit_height1.getText().toString();
                    val_height_ft =  Double.valueOf(height);
                    val_height1_inches =  Double.valueOf(height1);
                    // Same feet-and-inches conversion as the watchers: 5 ft 6 in is 66 in and
                    // 167.64 cm, giving 1.6764 m for the BMI divisor.
                    heightininches = val_height_ft * 12;
                    inchesincm = val_height1_inches * 2.54;

                    feetincm = heightininches * 2.54;
                    heightincm = (feetincm) + inchesincm;
                    heightinmeter = (heightincm) / 100;
                    // The bracket height is rounded to whole centimetres with half-even rounding:
                    // 167.64 becomes 168 and 152.4 becomes 152.
                    DecimalFormat df1 = new DecimalFormat("0");
                    hgt = Double.parseDouble(df1.format(heightincm));
                }
                // In cm mode the height text is already centimetres and is used unrounded as hgt,
                // so 165.5 falls in the below-166 bracket.
                if(checkBox4.isChecked()){
                    edit_height2 = findViewById(R.id.edit_height);
                    height2 = edit_height2.getText().toString();
                    val_height2 = Double.parseDouble(edit_height2.getText().toString());
                    edit_height1.setEnabled(true);
                    heightincm = Double.valueOf(height);
                    val_height2 = heightincm;
                    heightinmeter = val_height2 / 100;
                    hgt = val_height2;
                }
                // In kg mode the entered value is used as kilograms directly.
                if(checkBox5.isChecked()){
                    weight = edit_weight.getText().toString();
                    val_weight = Double.valueOf(weight);
                    // Feeds the BMI formula below, kilograms over metres squared: 70 kg at 1.75 m
                    // gives 70 / 3.0625 = 22.86. A height of 0 yields Infinity or NaN rather than
                    // an exception, so the flow continues.
                    weightinkg = val_weight;
                }
                // Pounds are converted with the same factor as the watcher: 150 lb becomes 68.04
                // kg.
                if(checkBox6.isChecked()){
                    val_weight = Double.valueOf(weight);
                    weightinkg = val_weight / 2.2046;
                }
                //calculation of bmi
                bmiValue = weightinkg / (heightinmeter * heightinmeter);

                //*******calculation for male*********
                if (checkBox1.isChecked()) {
                    // The brackets are tested in ascending order and the first upper bound above
                    // hgt wins, so each covers the range from the previous bound up to, but
                    // excluding, its own. For example, hgt 175 takes the below-176 entry: ideal
                    // BMI 22.67 and ideal weight 69.43 kg.
                    gender = "Male";
                    // Below the table's lowest bound, ideal weight is derived from the ideal BMI
                    // instead of a fixed value: 1.40 m gives 22.39 × 1.96 = 43.88 kg.
                    if(hgt<142.0){
                        ideal_bmi = 22.39;
                        ideal_weight = (ideal_bmi * heightinmeter * heightinmeter);
                        // fat is how far the BMI lies above (positive) or below (negative) the
                        // ideal BMI for the bracket. Example: a BMI of 22.86 against 22.61 gives 0.25.
                        fat = bmiValue - ideal_bmi;
                    }
                    else if(hgt<143.0){
                        ideal_bmi = 22.39;
                        ideal_weight = 45.16;
                        fat = bmiValue - ideal_bmi;
                    }
                    else if(hgt<146.0){
                        ideal_bmi = 22.37;
                        ideal_weight = 47.03;
                        fat = bmiValue - ideal_bmi;
                    }
                    else if(hgt<149.0){
                        ideal_bmi = 22.62;
                        ideal_weight = 48.9;
                        fat = bmiValue - ideal_bmi;
                    }
                    else if(hgt<151.0){
                        ideal_bmi = 22.56;
                        ideal_weight = 50.76;
                        fat = bmiValue - ideal_bmi;
                    }
                    else if(hgt<153.0){
                        ideal_bmi = 22.78;
                        ideal_weight = 52.63;
                        fat = bmiValue - ideal_bmi;
                    }
                    else if(hgt<156.0){
                        ideal_bmi = 22.68;
                        ideal_weight = 54.5;
                        fat = bmiValue - ideal_bmi;
                    }
                    else if(hgt<159.0){
                        ideal_bmi = 22.86;
                        ideal_weight = 56.36;
                        fat = bmiValue - ideal_bmi;
                    }
                    else if(hgt<161.0){
                        ideal_bmi = 22.74;
                        ideal_weight = 58.23;
                        fat = bmiValue - ideal_bmi;
                    }
                    else if(hgt<164.0){
                        ideal_bmi = 22.62;
                        ideal_weight = 60.1;
                        fat = bmiValue - ideal_bmi;
                    }
                    else if(hgt<166.0){
                        ideal_bmi = 22.76;
                        ideal_weight = 61.96;
                        fat = bmiValue - ideal_bmi;
                    }
                    else if(hgt<169.0){
                        ideal_bmi = 22.61;
                        ideal_weight = 63.83;
                        fat = bmiValue - ideal_bmi;
                    }
                    else if(hgt<171.0){
                        ideal_bmi = 22.73;
                        ideal_weight = 65.7;
                        fat = bmiValue - ideal_bmi;
                    }
                    else if(hgt<174.0){
                        ideal_bmi = 22.57;
                        ideal_weight = 67.56;
                        fat = bmiValue - ideal_bmi;
                    }
                    else if(hgt<176.0){
                        ideal_bmi = 22.67;
                        ideal_weight = 69.43;
                        fat = bmiValue - ideal_bmi;
                    }
                    else if(hgt<179.0){
                        ideal_bmi = 22.49;
                        ideal_weight = 71.26;
                        fat = bmiValue - ideal_bmi;
                    }
                    else if(hgt<181.0){
                        ideal_bmi = 22.56;
                        ideal_weight = 73.1;
                        fat = bmiValue - ideal_bmi;
                    }
                    else if(hgt<184.0){
                        ideal_bmi = 22.39;
                        ideal_weight = 75.0;
                        fat = bmiValue - ideal_bmi;
                    }
                    else if(hgt<186.0){
                        ideal_bmi = 22.45;
                        ideal_weight = 76.86;
                        fat = bmiValue - ideal_bmi;
                    }
                    else if(hgt<189.0){
                        ideal_bmi = 22.27;
                        ideal_weight = 78.73;
                        fat = bmiValue - ideal_bmi;
                    }
                    else if(hgt<191.0){
                        ideal_bmi = 22.09;
                        ideal_weight = 80.6;
                        fat = bmiValue - ideal_bmi;
                    }
                    else if(hgt<194.0){
                        ideal_bmi = 22.14;
                        ideal_weight = 82.46;
                        fat = bmiValue - ideal_bmi;
                    }
                    else if(hgt<197.0){
                        ideal_bmi = 21.95;
                        ideal_weight = 84.33;
                        fat = bmiValue - ideal_bmi;
                    }
                    else if(hgt<199.0){
                        ideal_bmi = 21.98;
                        ideal_weight = 86.2;
                        fat = bmiValue - ideal_bmi;
                    }
                    else if(hgt<202.0){
                        ideal_bmi = 21.79;
                        ideal_weight = 88.06;
                        fat = bmiValue - ideal_bmi;
                    }
                    else if(hgt<204.0){
                        ideal_bmi = 21.82;
                        ideal_weight = 89.93;
                        fat = bmiValue - ideal_bmi;
                    }
                    else if(hgt<207.0){
                        ideal_bmi = 21.63;
                        ideal_weight = 91.8;
                        fat = bmiValue - ideal_bmi;
                    }
                    else if(hgt<209.0){
                        ideal_bmi = 21.65;
                        ideal_weight = 93.66;
                        fat = bmiValue - ideal_bmi;
                    }
                    else if(hgt<212.0){
                        ideal_bmi = 21.45;
                        ideal_weight = 95.53;
                        fat = bmiValue - ideal_bmi;
                    }
                    else if(hgt<214.0){
                        ideal_bmi = 21.46;
                        ideal_weight = 97.40;
                        fat = bmiValue - ideal_bmi;
                    }
                    else if(hgt>=214.0){
                        ideal_bmi = 21.46;
                        ideal_weight = (ideal_bmi * heightinmeter * heightinmeter);
                        fat = bmiValue - ideal_bmi;
                    }
                }
                //*******calculation for female*********
                if (checkBox2.isChecked()) {
                    // Same bounds and order as the male table, with lower ideal values. For
                    // example, hgt 175 gives ideal BMI 21.27 and 65.16 kg, and a BMI of 22.86 then
                    // gives fat 1.59.
                    gender = "Female";
                    if(hgt<142.0){
                        ideal_bmi = 20.81;
                        ideal_weight = (ideal_bmi * heightinmeter * heightinmeter);
                        fat = bmiValue - ideal_bmi;
                    }
                    else if(hgt<143.0){
                        ideal_bmi = 20.81;
                        ideal_weight = 41.96;
                        fat = bmiValue - ideal_bmi;
                    }
                    else if(hgt<146.0){
                        ideal_bmi = 20.80;
                        ideal_weight = 43.73;
                        fat = bmiValue - ideal_bmi;
                    }
                    else if(hgt<149.0){
                        ideal_bmi = 21.07;
                        ideal_weight = 45.53;
                        fat = bmiValue - ideal_bmi;
                    }
                    else if(hgt<151.0){
                        ideal_bmi = 21.02;
                        ideal_weight = 47.30;
                        fat = bmiValue - ideal_bmi;
                    }
                    else if(hgt<153.0){
                        ideal_bmi = 21.25;
                        ideal_weight = 49.10;
                        fat = bmiValue - ideal_bmi;
                    }
                    else if(hgt<156.0){
                        ideal_bmi = 21.17;
                        ideal_weight = 50.86;
                        fat = bmiValue - ideal_bmi;
                    }
                    else if(hgt<159.0){
                        ideal_bmi = 21.36;
                        ideal_weight = 52.66;
                        fat = bmiValue - ideal_bmi;
                    }
                    else if(hgt<161.0){
                        ideal_bmi = 21.27;
                        ideal_weight = 54.40;
                        fat = bmiValue - ideal_bmi;
                    }
                    else if(hgt<164.0){
                        ideal_bmi = 21.16;
                        ideal_weight = 56.23;
                        fat = bmiValue - ideal_bmi;
                    }
                    else if(hgt<166.0){
                        ideal_bmi = 21.31;
                        ideal_weight = 58.03;
                        fat = bmiValue - ideal_bmi;
                    }
                    else if(hgt<169.0){
                        ideal_bmi = 21.18;
                        ideal_weight = 59.80;
                        fat = bmiValue - ideal_bmi;
                    }
                    else if(hgt<171.0){
                        ideal_bmi = 21.31;
                        ideal_weight = 61.60;
                        fat = bmiValue - ideal_bmi;
                    }
                    else if(hgt<174.0){
                        ideal_bmi = 21.17;
                        ideal_weight = 63.36;
                        fat = bmiValue - ideal_bmi;
                    }
                    else if(hgt<176.0){
                        ideal_bmi = 21.27;
                        ideal_weight = 65.16;
                        fat = bmiValue - ideal_bmi;
                    }
                    else if(hgt<179.0){
                        ideal_bmi = 21.13;
                        ideal_weight = 66.96;
                        fat = bmiValue - ideal_bmi;
                    }
                    else if(hgt<181.0){
                        ideal_bmi = 21.21;
                        ideal_weight = 68.73;
                        fat = bmiValue - ideal_bmi;
                    }
                    else if(hgt<184.0){
                        ideal_bmi = 21.05;
                        ideal_weight = 70.50;
                        fat = bmiValue - ideal_bmi;
                    }
                    else if(hgt<186.0){
                        ideal_bmi = 21.11;
                        ideal_weight = 72.26;
                        fat = bmiValue - ideal_bmi;
                    }
                    else if(hgt<189.0){
                        ideal_bmi = 20.94;
                        ideal_weight = 74.03;
                        fat = bmiValue - ideal_bmi;
                    }
                    else if(hgt<191.0){
                        ideal_bmi = 20.77;
                        ideal_weight = 75.80;
                        fat = bmiValue - ideal_bmi;
                    }
                    else if(hgt<194.0){
                        ideal_bmi = 20.83;
                        ideal_weight = 77.60;
                        fat = bmiValue - ideal_bmi;
                    }
                    else if(hgt<197.0){
                        ideal_bmi = 20.65;
                        ideal_weight = 79.36;
                        fat = bmiValue - ideal_bmi;
                    }
                    else if(hgt<199.0){
                        ideal_bmi = 20.70;
                        ideal_weight = 81.16;
                        fat = bmiValue - ideal_bmi;
                    }
                    else if(hgt<202.0){
                        ideal_bmi = 20.53;
                        ideal_weight = 82.96;
                        fat = bmiValue - ideal_bmi;
                    }
                    else if(hgt<204.0){
                        ideal_bmi = 20.56;
                        ideal_weight = 84.73;
                        fat = bmiValue - ideal_bmi;
                    }
                    else if(hgt<207.0){
                        ideal_bmi = 20.39;
                        ideal_weight = 86.53;
                        fat = bmiValue - ideal_bmi;
                    }
                    else if(hgt<209.0){
                        ideal_bmi = 20.41;
                        ideal_weight = 88.30;
                        fat = bmiValue - ideal_bmi;
                    }
                    else if(hgt<212.0){
                        ideal_bmi = 20.23;
                        ideal_weight = 90.10;
                        fat = bmiValue - ideal_bmi;
                    }
                    else if(hgt<214.0){
                        ideal_bmi = 20.24;
                        ideal_weight = 91.86;
                        fat = bmiValue - ideal_bmi;
                    }
                    else if(hgt>=214.0){
                        ideal_bmi = 20.24;
                        // Above the table, 2.20 m gives 20.24 × 4.84 = 97.96 kg.
                        ideal_weight = (ideal_bmi * heightinmeter * heightinmeter);
                        fat = bmiValue - ideal_bmi;
                    }
                }

                // The raw field texts are passed as well as the computed values, under "age1",
                // "height", "height1" and "weight1"; DisplayActivity does not read them.
                Intent intent = new Intent(BMI.this, DisplayActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("age1", edit_age.getText().toString());
                bundle.putString("height", edit_height.getText().toString());
                bundle.putString("height1", edit_height1.getText().toString());
                bundle.putString("weight1", edit_weight.getText().toString());
                // Computed results go in under their own keys; hgt is in centimetres and
                // ideal_weight in kilograms.
                bundle.putInt("age", val_age);
                bundle.putDouble("bmivalue", bmiValue);
                bundle.putDouble("idealbmi", ideal_bmi);
                bundle.putDouble("hgt", hgt);
                bundle.putDouble("fat", fat);
                bundle.putDouble("ideal_weight", ideal_weight);
                // "weight" is always in kilograms: in lb mode the converted value is sent, and in
                // kg mode val_weight already holds kilograms.
                if (checkBox6.isChecked())
                    bundle.putDouble("weight", weightinkg);
                else
                    bundle.putDouble("weight", val_weight);
                bundle.putString("gender", gender);
                intent.putExtras(bundle);
                startActivity(intent);

            } catch (NumberFormatException e) {
                // Resets the parsed and converted values so a failed attempt leaves no partial
                // numbers; bmiValue, hgt, ideal_bmi, ideal_weight and fat keep their earlier
                // values, and other exception types are not caught here.
                val_age = 0;
                val_height1_inches = val_height_ft = val_weight = inchesincm = heightininches = feetincm = heightincm = heightinmeter = 0.0;
                e.printStackTrace();
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
    }
}
