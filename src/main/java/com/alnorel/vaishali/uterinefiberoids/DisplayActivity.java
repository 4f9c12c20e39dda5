/*
 * Shows a result screen built from values passed in the launching Intent's extras: current and
 * ideal weight in kilograms and pounds, height in centimetres and in feet and inches, current and
 * ideal BMI, a status heading and a block of diet tips. The status comes from comparing "fat"
 * against fixed bands, along one of three paths: age 0, any other age up to 18, or over 18. The
 * tip text is then picked from that status string alone. A banner ad is requested only when the
 * "payment" preference allows it, and its container stays hidden until an ad arrives. All text is
 * filled inside one try block in onCreate, so an exception stops the remaining updates and is only
 * printed.
 */
package com.alnorel.vaishali.uterinefiberoids;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.text.DecimalFormat;

/**
 * All state lives in fields that onCreate fills. The only other method, getColoredSpanned, builds
 * the HTML strings used for the disclaimer line.
 */
public class DisplayActivity extends Activity{

    /**
     * Roles as used in onCreate: tv1 shows the status heading, or the disclaimer for ages up to
     * 18. tv2 shows the tips, tv3 the weight and height sentence, tv4 the ideal weight, tv5 the
     * current BMI and tv6 the ideal BMI.
     */
    TextView tv1, tv2, tv3, tv4, tv5, tv6, tv7;
    /**
     * Container to which the path for ages 1 to 18 appends an extra "Adult SuperVision" TextView.
     */
    LinearLayout ll;
    /**
     * The value in "fat" is compared against fixed bands. Below -4 is severely underweight, -4 to
     * -3 is underweight, -3 to 2 is normal, 2 to 5 is overweight, 5 to 8 is obesity, and above 8
     * is severe obesity. Each band holds its lower edge, so the exact values -4, -3, 2, 5 and 8
     * fall in the band above them.
     */
    double weight, feet, inch, fat;
    /**
     * ft is the whole-feet part of the height. age picks the branch: exactly 0, otherwise up to 18
     * (negatives included), or above 18.
     */
    int ft,age;
    /**
     * Two-decimal formatter used for kilograms, pounds and current BMI; for example 62.5 becomes
     * "62.50".
     */
    DecimalFormat df = new DecimalFormat("0.00");
    /**
     * hgt is in centimetres. All four values are read from the Intent extras and are only
     * formatted here, never recomputed, except that the age-0 path zeroes bmivalue.
     */
    double hgt,idealbmi,bmivalue,ideal_weight;
    /**
     * bmistatus is the key for the tip selection after the branches. in holds the leftover inches
     * as a whole-number string.
     */
    String bmistatus,bmistatus1, gender, in;
    /**
     * Preferences file "payment"; its "check" flag decides whether an ad is requested.
     */
    SharedPreferences pref1;
    Boolean check;
    /**
     * Banner view and its surrounding layout. Both start hidden and are shown together only from
     * onAdLoaded.
     */
    public AdView mAdView1;
    LinearLayout linearads1;
    Button btn_id ;
    BillingClient mBillingClient;
    @Override
    protected void onCreate ( Bundle savedInstanceState ) {
        super.onCreate ( savedInstanceState );
        setContentView (R.layout.activity_display);
        // Whole-number formatter for the inch remainder. DecimalFormat rounds HALF_EVEN by
        // default, so 6.5 gives "6" but 7.5 gives "8".
        DecimalFormat format = new DecimalFormat("0");

        pref1 = getSharedPreferences("payment",Context.MODE_PRIVATE);
        // The default is true, so ads are requested when the key was never stored; only a stored
        // false turns them off.
        check = pref1.getBoolean("check",true);

        linearads1 = findViewById(R.id.linearads1);
        // Hiding the container up front keeps it from taking space while no ad is shown.
        linearads1.setVisibility(View.GONE);
        ImageView iv = findViewById(R.id.back);

        // The back image behaves like the system back key and returns to the previous screen.
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // When check is false, mAdView1 is never looked up and stays null, so nothing else should
        // use it on that path.
        if(check) {
            mAdView1 = findViewById(R.id.adView1);
            // Stays hidden if the ad fails to load, because only onAdLoaded makes it visible.
            mAdView1.setVisibility(View.GONE);
            AdRequest adRequest = new AdRequest.Builder().build();

            mAdView1.loadAd(adRequest);

            // On a successful load, both the banner and its container become visible, so the space
            // appears only when there is content.
            mAdView1.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    mAdView1.setVisibility(View.VISIBLE);
                    linearads1.setVisibility(View.VISIBLE);

                }
            });
        }

        // Opens MainActivity without finishing this activity, so this screen stays on the back
        // stack below it.
        findViewById(R.id.HomeImg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(DisplayActivity.this, MainActivity.class);
                startActivity(i);
            }
        });


        // The button starts hidden, and its click handler has an empty body.
        btn_id = findViewById(R.id.image_button);
        btn_id.setVisibility(View.GONE);
        btn_id.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });


        // Everything from reading extras to setting tips is in this one try. A throw, for example
        // from calling equalsIgnoreCase on a null bmistatus, leaves the views set so far unchanged
        // and skips the rest.
        try {

            // With no extras at all, every field keeps its default: age 0, hgt 0, gender null. The
            // code then takes the age-0 path and shows "0 ft 0inch" and "Gender (null)".
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                // Bundle getInt and getDouble return 0 for a missing key, so an absent single
                // value also reads as 0 instead of failing.
                gender = extras.getString("gender");
                age = extras.getInt("age");
                bmivalue = extras.getDouble("bmivalue");
                idealbmi = extras.getDouble("idealbmi");
                fat = extras.getDouble("fat");
                weight = extras.getDouble("weight");
                ideal_weight = extras.getDouble("ideal_weight");
                hgt = extras.getDouble("hgt");

            }  // height in feet
            // hgt is in centimetres, and 30.48 cm make one foot. Example: 170 cm gives 5.577 ft,
            // which is 66.93 in, so ft = 5 and the remainder of 6.93 in rounds to "7".
            feet = hgt/30.48;
            // Total height in inches. For example, 170 cm gives 66.93 in.
            inch = feet * 12;
            // The int cast truncates, which for a positive height is the whole number of feet.
            ft = (int) (inch/12);
            in  = format.format(inch - (ft*12));
            // Rounding can push the remainder up to "12". Example: 182.8 cm is 71.97 in, so ft = 5
            // and 11.97 rounds to "12". That is carried into the feet, giving 6 ft 0 in.
            if(in.equals("12")){ft = ft+1;  in = "0";}
            // Views are looked up only after the height conversion. All of them must exist in
            // activity_display or the first setText on a null view throws into the catch.
            ll = findViewById(R.id.text_value);
            tv1 = findViewById(R.id.textvalue);
            tv3 = findViewById(R.id.textvalue1);
            tv4 = findViewById(R.id.textvalue2);
            tv5 = findViewById(R.id.textvalue3);
            tv6 = findViewById(R.id.textvalue4);

            tv7 = findViewById(R.id.text_tip);

            tv2 = findViewById(R.id.text_tip_statement);


            // for baby

            if(age == 0 ){
                // For age 0, the status is always "Normal", whatever the passed values. The
                // current BMI is shown as 0, and the Normal tips are chosen later.
                bmistatus = bmistatus1 = "Normal";
                bmivalue =0;
                fat = 0 - idealbmi;
                // getColoredSpanned wraps each text in a font tag. Html.fromHtml then renders the
                // label in red and the message in black.
                String str1 = getColoredSpanned("Disclaimer :", "#E32636");
                String str2 = getColoredSpanned("Doesn't Apply to Children", "#000000");

                tv1.setText(Html.fromHtml(str1+" "+str2));
                LinearLayout.LayoutParams vp1 =
                        (LinearLayout.LayoutParams) tv1.getLayoutParams();
                // setMargins takes pixels. The age-0 disclaimer gets 25 px at the sides, wider
                // than the 10 px used for ages 1 to 18.
                vp1.setMargins(25, 5, 25, 5);

                tv1.setLayoutParams(vp1);
                // Pounds are kilograms times 2.2046; for example 70 kg gives "154.32". hgt is
                // concatenated as a raw double, so 170 cm shows as "170.0cm".
                tv3.setText("Your current weight is " + df.format(weight) + " kg (" + df.format(weight*2.2046) + " lbs).\nAs per your height " +hgt+"cm ("+ft+" ft "+in+"inch)and age "+ age+" and Gender ("+gender+")." );
                tv3.setGravity(Gravity.CENTER);
                tv4.setText("your ideal weight should be " + df.format(ideal_weight) + " kg (" + df.format(ideal_weight*2.2046) + " lb)");
                tv5.setText("Your current BMI is " + df.format(bmivalue));
                // idealbmi is concatenated without df, so 22 shows as "22.0" while the current BMI
                // above shows two decimals.
                tv6.setText("Your BMI should be " + idealbmi);
            }

            // for teens
            else if(age <= 18 ){
                // Every band on this path writes the same disclaimer and sentences and appends the
                // same supervision note. The bands differ only in bmistatus. If fat is NaN, no
                // band matches and bmistatus stays as it was, null on a first pass.
                if(fat < -4.0 ){
                    bmistatus = "Severely underweight";
                    String str1 = getColoredSpanned("Disclaimer :", "#E32636");
                    String str2 = getColoredSpanned("Doesn't Apply to Children", "#000000");

                    tv1.setText(Html.fromHtml(str1+" "+str2));
                    LinearLayout.LayoutParams vp1 =
                            (LinearLayout.LayoutParams) tv1.getLayoutParams();
                    vp1.setMargins(10, 5, 10, 5);

                    tv1.setLayoutParams(vp1);

                    tv3.setText("Your current weight is " + df.format(weight) + " kg (" + df.format(weight*2.2046) + " lbs).\nAs per your height " +hgt+"cm ("+ft+" ft "+in+"inch)and age "+ age+" and Gender ("+gender+")." );
                    tv3.setGravity(Gravity.CENTER);
                    tv4.setText("your ideal weight should be " + df.format(ideal_weight) + " kg (" + df.format(ideal_weight*2.2046) + " lb)");
                    tv5.setText("Your current BMI is " + df.format(bmivalue));
                    tv6.setText("Your BMI should be " + idealbmi);
                    // A new TextView is created and appended each time this runs. The layout is
                    // inflated fresh in onCreate, so each creation shows one such note.
                    TextView textView = new TextView(this);
                    textView.setText("Should Be Done Under Adult SuperVision");
                    ll.addView(textView);
                    textView.setTextColor(Color.BLACK);
                    textView.setGravity(Gravity.CENTER_HORIZONTAL);
                }else if(fat < -3.0 && fat >= -4.0){
                    // Reached for fat in [-4, -3). For example, fat = -3.5 gives "Underweight".
                    bmistatus = "Underweight";

                    String str1 = getColoredSpanned("Disclaimer :", "#E32636");
                    String str2 = getColoredSpanned("Doesn't Apply to Children", "#000000");

                    tv1.setText(Html.fromHtml(str1+" "+str2));
                    LinearLayout.LayoutParams vp1 =
                            (LinearLayout.LayoutParams) tv1.getLayoutParams();
                    vp1.setMargins(10, 5, 10, 5);

                    tv1.setLayoutParams(vp1);
                    tv3.setText("Your current weight is " + df.format(weight) + " kg (" + df.format(weight*2.2046) + " lbs).\nAs per your height " +hgt+"cm ("+ft+" ft "+in+"inch)and age "+ age+" and Gender ("+gender+")." );
                    tv3.setGravity(Gravity.CENTER);
                    tv4.setText("your ideal weight should be " + df.format(ideal_weight) + " kg (" + df.format(ideal_weight*2.2046) + " lb)");
                    tv5.setText("Your current BMI is " + df.format(bmivalue));
                    tv6.setText("Your BMI should be " + idealbmi);
                    TextView textView = new TextView(this);
                    textView.setText("Should Be Done Under Adult SuperVision");
                    ll.addView(textView);
                    textView.setTextColor(Color.BLACK);
                    textView.setGravity(Gravity.CENTER_HORIZONTAL);
                }else if(fat >= -3.0 && fat < 2.0){
                    // Reached for fat in [-3, 2). For example, fat = 0 gives "Normal", the same
                    // status the age-0 path forces.
                    bmistatus = "Normal";
                    String str1 = getColoredSpanned("Disclaimer :", "#E32636");
                    String str2 = getColoredSpanned("Doesn't Apply to Children", "#000000");

                    tv1.setText(Html.fromHtml(str1+" "+str2));
                    LinearLayout.LayoutParams vp1 =
                            (LinearLayout.LayoutParams) tv1.getLayoutParams();
                    vp1.setMargins(10, 5, 10, 5);

                    tv1.setLayoutParams(vp1);
                    tv3.setText("Your current weight is " + df.format(weight) + " kg (" + df.format(weight*2.2046) + " lbs).\nAs per your height " +hgt+"cm ("+ft+" ft "+in+"inch)and age "+ age+" and Gender ("+gender+")." );
                    tv3.setGravity(Gravity.CENTER);
                    tv4.setText("your ideal weight should be " + df.format(ideal_weight) + " kg (" + df.format(ideal_weight*2.2046) + " lb)");
                    tv5.setText("Your current BMI is " + df.format(bmivalue));
                    tv6.setText("Your BMI should be " + idealbmi);
                    TextView textView = new TextView(this);
                    textView.setText("Should Be Done Under Adult SuperVision");
                    ll.addView(textView);
                    textView.setTextColor(Color.BLACK);
                    textView.setGravity(Gravity.CENTER_HORIZONTAL);
                }else if(fat >= 2.0 && fat < 5.0){
                    // Reached for fat in [2, 5). Exactly 2.0 lands here, not in Normal.
                    bmistatus =  "Overweight";
                    String str1 = getColoredSpanned("Disclaimer :", "#E32636");
                    String str2 = getColoredSpanned("Doesn't Apply to Children", "#000000");

                    tv1.setText(Html.fromHtml(str1+" "+str2));
                    LinearLayout.LayoutParams vp1 =
                            (LinearLayout.LayoutParams) tv1.getLayoutParams();
                    vp1.setMargins(10, 5, 10, 5);

                    tv1.setLayoutParams(vp1);
                    tv3.setText("Your current weight is " + df.format(weight) + " kg (" + df.format(weight*2.2046) + " lbs).\nAs per your height " +hgt+"cm ("+ft+" ft "+in+"inch)and age "+ age+" and Gender ("+gender+")." );
                    tv3.setGravity(Gravity.CENTER);
                    tv4.setText("your ideal weight should be " + df.format(ideal_weight) + " kg (" + df.format(ideal_weight*2.2046) + " lb)");
                    tv5.setText("Your current BMI is " + df.format(bmivalue));
                    tv6.setText("Your BMI should be " + idealbmi);
                    TextView textView = new TextView(this);
                    textView.setText("Should Be Done Under Adult SuperVision");
                    ll.addView(textView);
                    textView.setTextColor(Color.BLACK);
                    textView.setGravity(Gravity.CENTER_HORIZONTAL);
                }else if(fat >= 5.0 && fat < 8.0){
                    // Reached for fat in [5, 8). For example, fat = 5.0 gives "Obesity".
                    bmistatus = "Obesity";
                    String str1 = getColoredSpanned("Disclaimer :", "#E32636");
                    String str2 = getColoredSpanned("Doesn't Apply to Children", "#000000");

                    tv1.setText(Html.fromHtml(str1+" "+str2));
                    LinearLayout.LayoutParams vp1 =
                            (LinearLayout.LayoutParams) tv1.getLayoutParams();
                    vp1.setMargins(10, 5, 10, 5);

                    tv1.setLayoutParams(vp1);
                    tv3.setText("Your current weight is " + df.format(weight) + " kg (" + df.format(weight*2.2046) + " lbs).\nAs per your height " +hgt+"cm ("+ft+" ft "+in+"inch)and age "+ age+" and Gender ("+gender+")." );
                    tv3.setGravity(Gravity.CENTER);
                    tv4.setText("your ideal weight should be " + df.format(ideal_weight) + " kg (" + df.format(ideal_weight*2.2046) + " lb)");
                    tv5.setText("Your current BMI is " + df.format(bmivalue));
                    tv6.setText("Your BMI should be " + idealbmi);
                    TextView textView = new TextView(this);
                    textView.setText("Should Be Done Under Adult SuperVision");
                    ll.addView(textView);
                    textView.setTextColor(Color.BLACK);
                    textView.setGravity(Gravity.CENTER_HORIZONTAL);
                }else if(fat >= 8.0){
                    // Reached for fat of 8.0 or more. "Severe Obesity" is the one status the tip
                    // chain only reaches through its final else.
                    bmistatus =  "Severe Obesity";
                    String str1 = getColoredSpanned("Disclaimer :", "#E32636");
                    String str2 = getColoredSpanned("Doesn't Apply to Children", "#000000");

                    tv1.setText(Html.fromHtml(str1+" "+str2));
                    LinearLayout.LayoutParams vp1 =
                            (LinearLayout.LayoutParams) tv1.getLayoutParams();
                    vp1.setMargins(10, 5, 10, 5);

                    tv1.setLayoutParams(vp1);

                    tv3.setText("Your current weight is " + df.format(weight) + " kg (" + df.format(weight*2.2046) + " lbs).\nAs per your height " +hgt+"cm ("+ft+" ft "+in+"inch)and age "+ age+" and Gender ("+gender+")." );
                    tv3.setGravity(Gravity.CENTER);
                    tv4.setText("your ideal weight should be " + df.format(ideal_weight) + " kg (" + df.format(ideal_weight*2.2046) + " lb)");
                    tv5.setText("Your current BMI is " + df.format(bmivalue));
                    tv6.setText("Your BMI should be " + idealbmi);
                    TextView textView = new TextView(this);
                    textView.setText("Should Be Done Under Adult SuperVision");
                    ll.addView(textView);
                    textView.setTextColor(Color.BLACK);
                    textView.setGravity(Gravity.CENTER_HORIZONTAL);
                }

            }

            // for adult
            if(age > 18 ){
                // Ages over 18 show the band name itself in tv1, with no disclaimer and no margin
                // change. tv5 and tv6 here use "is:" with a colon, unlike the younger paths.
                if(fat < -4.0 ){
                    bmistatus = "Severely underweight";
                    tv1.setText("Severely Underweight");
                    tv3.setText("Your current weight is " + df.format(weight) + " kg (" + df.format(weight*2.2046) + " lbs).\nAs per your height " +hgt+"cm ("+ft+" ft "+in+"inch)and age "+ age+" and Gender ("+gender+")." );
                    tv3.setGravity(Gravity.CENTER);
                    tv4.setText("your ideal weight should be " + df.format(ideal_weight) + " kg (" + df.format(ideal_weight*2.2046) + " lb)");
                    tv5.setText("Your current BMI is: " + df.format(bmivalue));
                    tv6.setText("Your BMI should be: " + idealbmi);
                }else if(fat < -3.0 && fat >= -4.0 ){
                    bmistatus = "Underweight";
                    tv1.setText("Underweight");
                    tv3.setText("Your current weight is " + df.format(weight) + " kg (" + df.format(weight*2.2046) + " lbs).\nAs per your height " +hgt+"cm ("+ft+" ft "+in+"inch)and age "+ age+" and Gender ("+gender+")." );
                    tv3.setGravity(Gravity.CENTER);
                    tv4.setText("your ideal weight should be " + df.format(ideal_weight) + " kg (" + df.format(ideal_weight*2.2046) + " lb)");
                    tv5.setText("Your current BMI is: " + df.format(bmivalue));
                    tv6.setText("Your BMI should be: " + idealbmi);
                }else if(fat >= -3.0 && fat < 2.0){
                    // The Normal band uses a two-line heading, with spaces that indent the second
                    // line. bmistatus stays "Normal" so the tip lookup still matches.
                    bmistatus1 = "Good Shape ! You're almost \n        in ideal weight range";
                    bmistatus =  "Normal" ;
                    tv1.setText("Good Shape ! You're almost \n        in ideal weight range");

                    tv3.setText("Ideal weight as per your Height should be: " + df.format(ideal_weight) + " kg (" + df.format(ideal_weight*2.2046) + " lb)");
                    // This replaces the text set just above, so only the current-weight sentence
                    // is shown. This band leaves tv3's gravity as the layout defines it.
                    tv3.setText("Your current weight is " + df.format(weight) + " kg (" + df.format(weight*2.2046) + " lbs).\nAs per your height " +hgt+"cm ("+ft+" ft "+in+"inch)and age "+ age+" and Gender ("+gender+")." );
                    tv4.setText("your ideal weight should be " + df.format(ideal_weight) + " kg (" + df.format(ideal_weight*2.2046) + " lb)");
                    tv5.setText("Your current BMI is: " + df.format(bmivalue));
                    tv6.setText("Your BMI should be: " + idealbmi);
                }else if(fat >= 2.0 && fat < 5.0){
                    // Reached for fat in [2, 5). For example, fat = 3 gives "Overweight".
                    bmistatus = "Overweight" ;
                    tv1.setText("Overweight");
                    tv3.setText("Your current weight is " + df.format(weight) + " kg (" + df.format(weight*2.2046) + " lbs).\nAs per your height " +hgt+"cm ("+ft+" ft "+in+"inch)and age "+ age+" and Gender ("+gender+")." );
                    tv3.setGravity(Gravity.CENTER);
                    tv4.setText("your ideal weight should be " + df.format(ideal_weight) + " kg (" + df.format(ideal_weight*2.2046) + " lb)");
                    tv5.setText("Your current BMI is: " + df.format(bmivalue));
                    tv6.setText("Your BMI should be: " + idealbmi);
                }else if(fat >= 5.0 && fat < 8.0){
                    // Reached for fat in [5, 8). The heading text and bmistatus are the same
                    // string here.
                    bmistatus =  "Obesity" ;
                    tv1.setText("Obesity");
                    tv3.setText("Your current weight is " + df.format(weight) + " kg (" + df.format(weight*2.2046) + " lbs).\nAs per your height " +hgt+"cm ("+ft+" ft "+in+"inch)and age "+ age+" and Gender ("+gender+")." );
                    tv3.setGravity(Gravity.CENTER);
                    tv4.setText("your ideal weight should be " + df.format(ideal_weight) + " kg (" + df.format(ideal_weight*2.2046) + " lb)");
                    tv5.setText("Your current BMI is: " + df.format(bmivalue));
                    tv6.setText("Your BMI should be: " + idealbmi);
                }else if(fat >= 8.0){
                    // Reached for fat of 8.0 or more. NaN fails this test too, leaving bmistatus
                    // unset.
                    bmistatus =  "Severe Obesity" ;
                    tv1.setText("Severe Obesity");
                    tv3.setText("Your current weight is " + df.format(weight) + " kg (" + df.format(weight*2.2046) + " lbs).\nAs per your height " +hgt+"cm ("+ft+" ft "+in+"inch)and age "+ age+" and Gender ("+gender+")." );
                    tv3.setGravity(Gravity.CENTER);
                    tv4.setText("your ideal weight should be " + df.format(ideal_weight) + " kg (" + df.format(ideal_weight*2.2046) + " lb)");
                    tv5.setText("Your current BMI is: " + df.format(bmivalue));
                    tv6.setText("Your BMI should be: " + idealbmi);
                   }
            }

            // The tip text is chosen from bmistatus, not from tv1. The comparison ignores case, so
            // "Severely underweight", which the teen and adult bands set, still matches here.
            if (bmistatus.equalsIgnoreCase( "Severely Underweight")){
                tv2.setText("*  Firstly, go for a health check up with your physician to figure out if there is some problem related to stress, IBS," +
                        " previous medication, thyroid imbalance any food allergy etc.\n\n" +
                        "*  If everything comes out to be normal, follow a high calorie, high protein and high calcium diet plan.\n\n" +
                        "*  Include more of milk and milk products e.g. milk and protein shakes, yogurt, smoothies, cottage cheese etc.\n\n" +
                        "*  Include peanut butter, walnuts, almonds, raisins and other dry fruits in your diet.\n\n" +
                        "*  Include potatoes, sweet potatoes, yam, colocasia, white rice, sago and other high calorie items.\n\n" +
                        "*  If prefer non vegetarian, include red meat, chicken Fish, Eggs.\n\n" +
                        "*  Eat more of vegetables and fruits especially bananas, mangoes, watermelon, pomegranate, carrots, beans, broccoli, spinach, grapes, beetroot etc.\n\n" +
                        "*  Include good quality MUFA & PUFA rich oils.\n\n" +
                        "*  Drink plenty of water.\n\n" +
                        "*  Follow a small frequent meal pattern.\n\n" +
                        "*  Remember eating junk food only adds to your calories not to the nutrition. So be wise to yourself and choose healthy.\n\n" +
                        "*  Light exercise will help you strengthen your body stamina and muscles. So do some walk or yoga or any other exercises.");
            }
            else if (bmistatus.equalsIgnoreCase("Underweight")){
                tv2.setText("*  Drink plenty of water.\n\n" +
                        "*  High calorie high protein diet is recommended.\n\n" +
                        "*  Consume your food in frequent small meals and eat at a regular interval of 2 hours.\n\n" +
                        "*  Include nuts like almonds, walnuts, cashews, raisins, coconut etc.\n\n*  Use high calorie items e.g. peanut butter cheese, coconut chutney.\n\n" +
                        "*  Increase consumption of potatoes, sweet potatoes, colocasia beans, and other vegetables.\n\n" +
                        "*  If you are anemic include pomegranate, watermelon, spinach and beetroot in your diet.\n\n" +
                        "*  Include eggs, Chicken, Fish.\n\n*  Include high calorie fruits like banana, mango, grapes, custard apple etc.\n\n" +
                        "*  Use full cream milk and its products, milk shake, banana shake, protein shakes etc.\n\n" +
                        "*  Exercises and yoga are not only meant for weight reduction it also helps you increase your body stamina, so include some workout accordingly.\n\n" +
                        "*  Go for regular health checkups with your physician.");


            }
            else if (bmistatus.equalsIgnoreCase("Normal")){

                tv2.setText(
                        "*  Include more of high fiber food as in Multigrain Atta, whole grains cereal and pulses e.g. kidney beans, black grams, chickpea etc.\n\n" +
                                "*  Use toned milk and its products.\n\n" +
                                "*  Include leafy vegetables, carrots, cucumber, beetroot, broccoli, bitter gourd, pumpkin, tomatoes in your diet.\n\n" +
                                "*  Include more of high fiber fruits like apples, orange, guava, watermelon, Muskmelon, papaya etc and lower the intake of banana, mango," +
                                " Sapodilla, grapes etc.\n\n" +
                                "*  Avoid all kind of packaged and canned drinks and foods.\n\n" +
                                "*  Use healthy cooking methods like boiling, stewing, baking and grilling instead of deep frying.\n\n" +
                                "*  Make use of MUFA and PUFA rich oils and avoid hydrogenated fats and Trans Fats.\n\n" +
                                "*  Include almonds, walnuts and Flax seeds in your diet.\n\n" +
                                "*  Low salt and low sugar.\n\n" +
                                "*  Drink plenty of water.\n\n" +
                                "*  Do 30-45 minutes exercise or yoga or brisk walk daily.\n");


            }
            else if (bmistatus.equalsIgnoreCase("Overweight")){


                tv2.setText("*  Drink plenty of water especially start your day with 2 glasses of Luke warm lime water.\n\n" +
                        "*  Include high fiber, low calorie food items in your diet.\n\n" +
                        "*  Avoid excess intake tea and coffee; instead choose for herbal and green tea.\n\n" +
                        "*  Avoid all kind of bottled beverages and canned food items.\n\n" +
                        "*  Avoid all kind of sweets and desserts.\n\n" +
                        "*  Include high fiber rich vegetables, fruits and avoid potatoes, sweet potatoes yam and lower intake of mango, banana and other sugar rich fruits.\n\n" +
                        "*  Avoid all kind of sauces, pickles, cheese and butter etc.\n\n" +
                        "*  Avoid all kind of refined wheat flour preparations e.g. noodles, pastas, rolls etc.\n\n" +
                        "*  Use Multigrain flour, husked or wholegrain pulses and cereals.\n\n" +
                        "*  Do regular exercise for about 30-45 minutes a day.");

            }
            else if (bmistatus.equalsIgnoreCase("Obesity")){
                tv2.setText("*  Obesity is generally considered home to critical diseases like diabetes, High BP, cardiac problems etc and can be controlled with proper " +
                        "guidance and self control.\n\n" +
                        "*  Strictly avoid all kind of ready-made juices, shakes, ice-creams, candies, jelly, jam, bread spreads, sauces, cheese, butter, chutneys, cold drinks, " +
                        "chips and other preserved and canned items.\n\n" +
                        "*  Strictly include more of fiber rich food items like whole grain and husked pulses, Multigrain flour, sprouts, beans, peas etc.\n\n" +
                        "*  Avoid potatoes, sweet potatoes, yam and other starchy vegetables.\n\n" +
                        "*  Consume more of green leafy vegetables, carrots, beetroot, pumpkin, peas, cauliflower, broccoli, ladyfingers, lettuce, and other fiber rich vegetables.\n\n" +
                        "*  Eat oranges, apples, melons, guava, berries, and avoid banana, mango, litchi, grapes and other sugary fruits.\n\n" +
                        "*  Moderately include almonds, walnuts and flax seeds inure diet.\n\n" +
                        "*  Fish, chicken, egg whites can be consumed in moderation.\n\n" +
                        "*  Include healthy oils e.g. olive, mustard, sunflower oil.\n\n" +
                        "*  Strictly avoid deep frying food items and prefer healthy cooking options like baking, grilling, stewing etc.\n\n" +
                        "*  Drink 2-3 liters water in a day; include other liquids as well e.g. herbal tea, lemon tea, lemonade, coconut water etc.\n\n" +
                        "*  Use minimum of salt and sugar during cooking.\n\n" +
                        "*  Must do exercise, yoga, running, walking, aerobic, dancing or other workouts.\n");
            }
            else{
                tv2.setText("*  Remember there is no easy way to lose weight so set a goal and encourage yourself.\n\n" +
                        "*  Generally obese people are more prone to be attacked by serious diseases like BP, cardiac problems, diabetes etc so get your " +
                        "health check up done to figure out if everything else is well with you.\n\n" +
                        "*  Strictly follow no fat and very low calorie diet plan.\n\n" +
                        "*  Exercise is must though it is very difficult to move your body in particular manner because of excess fat but once you start " +
                        "doing it your body itself become habitual to it. So do workout daily.\n\n" +
                        "*  No sugar and very low salt is recommended.\n\n" +
                        "*  Try to consume only heart healthy oils e.g. omega 3, MUFA & PUFA rich oils.\n\n" +
                        "*  Drink lots and lots of liquids including water, tender coconut water, lime water etc.\n\n" +
                        "*  Eat raw, boiled or baked vegetables; add more of leafy vegetables, beans, broccoli etc in your diet.\n\n" +
                        "*  Include apple, oranges, papaya, melons and guava in your diet.\n\n" +
                        "*  Minimize the amount of salt intake to enhance the taste of food use roasted cumin seed powder, black pepper powder, lemon juice mint and other herbs.\n\n" +
                        "*  A strict no to all junk food, bottled and packaged drinks & beverages, shakes, sauces, refined wheat flour preparations, chips, chocolates, pickles, sweets.\n\n" +
                        "*  Use wholegrain pulses and cereals.");
            }


        } catch (Exception e) {
            // The failure is only printed to the log. The screen keeps whatever text was set
            // before the throw.
            e.printStackTrace();
        }

    }

    /**
     * Builds an HTML font tag for Html.fromHtml; for example ("Disclaimer :", "#E32636") gives
     * "<font color=#E32636>Disclaimer :</font>". The text is inserted without escaping, so callers
     * pass plain text with no angle brackets.
     */
    private String getColoredSpanned(String text, String color) {
        String input = "<font color=" + color + ">" + text + "</font>";
        return input;
    }
}
