/*
 * Two-step diet contact form held in one layout: step one (linear1 with txt1) asks for age,
 * height, weight and gender, step two (linear2) asks for a vegetarian choice and the text saved as
 * "zip". Each Next press writes the fields into the "diet" preferences before validating, then
 * either shows a reminder dialog or moves on: step one reveals step two, step two opens Details.
 * backno records which step is showing, so the back key steps back from two to one instead of
 * closing. A banner ad is requested only when the "payment" preference "check" is true.
 */
package com.alnorel.vaishali.uterinefiberoids.contactus;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnorel.vaishali.uterinefiberoids.MainActivity;
import com.alnorel.vaishali.uterinefiberoids.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class ContactDietician extends Activity {
    RelativeLayout BackLayout;
    RelativeLayout IssuesNextLayout;
    ImageView backButton;
    RadioButton category1;
    RadioButton category2;
    RelativeLayout BackLayout1;
    RelativeLayout IssuesNextLayout1;
    LinearLayout linear1;
    LinearLayout linear2;
    TextView txt1;
    EditText ExtraTextEdit1;
    EditText ExtraTextEdit2;
    EditText ExtraTextEdit3;
    EditText ExtraTextEdit4;
    EditText ExtraTextEdit5;
    /**
     * Which step is showing: 2 after step one passes validation, 1 after going back; it starts at
     * 0, which onBackPressed treats like step one and finishes.
     */
    int backno;
    boolean check;
    SharedPreferences pref1;

    FrameLayout frameLayout;
    LinearLayout linearads3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_dietician);
        linear1 = findViewById(R.id.line1);
        linear2 = findViewById(R.id.line2);
        txt1 = findViewById(R.id.txt2);
        category1 = findViewById(R.id.category1);
        category2 = findViewById(R.id.category2);
        BackLayout = findViewById(R.id.BackLayout);
        IssuesNextLayout = findViewById(R.id.IssuesNextLayout);
        BackLayout1 = findViewById(R.id.BackLayout1);
        IssuesNextLayout1 = findViewById(R.id.IssuesNextLayout1);
        ExtraTextEdit1 = findViewById(R.id.ExtraTextEdit1);
        ExtraTextEdit2 = findViewById(R.id.ExtraTextEdit2);
        ExtraTextEdit3 = findViewById(R.id.ExtraTextEdit3);
        ExtraTextEdit4 = findViewById(R.id.ExtraTextEdit4);
        ExtraTextEdit5 = findViewById(R.id.ExtraTextEdit5);

        pref1 = getSharedPreferences("payment", MODE_PRIVATE);
        // getBoolean returns true when "check" is absent, so ads are on by default.
        check = pref1.getBoolean("check", true);

        backButton = findViewById(R.id.back);
        backButton.setOnClickListener(v -> {
            onBackPressed();
        });

        findViewById(R.id.HomeImg).setOnClickListener(v1 -> {
            Intent homeIntent = new Intent(ContactDietician.this,
                    MainActivity.class);

            startActivity(homeIntent);
        });

        // Values are saved to "diet" before the check below, so empty fields are still written as
        // empty strings; ExtraTextEdit5 is stored as "zip" here as well but is not required at
        // this step.
        IssuesNextLayout.setOnClickListener(v -> {

            String age = ExtraTextEdit1.getText().toString();
            String height = ExtraTextEdit2.getText().toString();
            String weight = ExtraTextEdit3.getText().toString();
            String gender = ExtraTextEdit4.getText().toString();
            String zip = ExtraTextEdit5.getText().toString();
            SharedPreferences pref2 = getSharedPreferences("diet", MODE_PRIVATE);

            SharedPreferences.Editor editor = pref2.edit();
            editor.putString("age", age);
            editor.putString("height", height);
            editor.putString("gender", gender);
            editor.putString("weight", weight);
            editor.putString("zip", zip);
            editor.apply();

            // Only the first four fields are required; for example age "30", height "160", weight
            // "" and gender "F" fails on weight and shows the dialog instead of advancing.
            if (ExtraTextEdit1.getText().toString().isEmpty() || ExtraTextEdit2.getText().toString().isEmpty() ||
                ExtraTextEdit3.getText().toString().isEmpty() || ExtraTextEdit4.getText().toString().isEmpty()){
                textDialog();
            } else {
            // Moves to step two by hiding linear1 and txt1 and showing linear2; setting backno to
            // 2 is what lets the back key undo this.
            backno = 2;
            linear1.setVisibility(View.GONE);
            txt1.setVisibility(View.GONE);
            linear2.setVisibility(View.VISIBLE);
            }
        });

        // Goes through the overridden onBackPressed, so this button behaves like the system back
        // key.
        BackLayout.setOnClickListener(v -> {
            onBackPressed();
        });

        // The "veg" value depends on category1 alone: anything other than category1 checked stores
        // "Non Vegetarian".
        IssuesNextLayout1.setOnClickListener(v -> {
            String zip = ExtraTextEdit5.getText().toString();
            SharedPreferences pref3 = getSharedPreferences("diet", MODE_PRIVATE);

            SharedPreferences.Editor editor = pref3.edit();

            if (category1.isChecked()) {
                editor.putString("veg", "Vegetarian");
            } else {
                editor.putString("veg", "Non Vegetarian");
            }

            editor.putString("zip", zip);
            editor.apply();

            // An empty zip keeps the user on step two with the dialog; the preferences above have
            // already been written either way.
            if (ExtraTextEdit5.getText().toString().isEmpty()){
                textDialog();
            } else {
                Intent detailsIntent = new Intent(ContactDietician.this, Details.class);
                startActivity(detailsIntent);
            }
        });

        // Same step-one restore as onBackPressed performs when backno is 2.
        BackLayout1.setOnClickListener(v -> {
            backno = 1;
            linear2.setVisibility(View.GONE);
            linear1.setVisibility(View.VISIBLE);
            txt1.setVisibility(View.VISIBLE);
        });

//BANNER AD
        linearads3 = findViewById(R.id.linearads3);
        linearads3.setVisibility(View.GONE);

        frameLayout = findViewById(R.id.fl_adplaceholder1);
        if (check) {
            AdView mAdView1 = findViewById(R.id.adView1);
            LinearLayout linearads1 = findViewById(R.id.linearads1);
            mAdView1.setVisibility(View.GONE);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView1.loadAd(adRequest);
            mAdView1.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    // Code to be executed when an ad finishes loading
                    super.onAdLoaded();
                    mAdView1.setVisibility(View.VISIBLE);
                    linearads1.setVisibility(View.VISIBLE);

                }
            });
        }

        // category1 starts checked, so "veg" defaults to "Vegetarian"; the click listeners only
        // set the tapped button checked and never uncheck the other one.
        category1.setChecked(true);
        category1.setOnClickListener(v -> category1.setChecked(true));
        category2.setOnClickListener(v -> category2.setChecked(true));
    }

    /**
     * The OK handler is empty because an AlertDialog closes itself when one of its buttons is
     * pressed.
     */
    private void textDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Fill your Details");
        builder.setMessage("Please enter the required details.");
        builder.setPositiveButton("OK", (dialog, id) -> {

        });
        builder.create().show();
    }

    /**
     * From step two it returns to step one without leaving the screen; for any other backno value
     * (0 or 1) the activity finishes.
     */
    @Override
    public void onBackPressed() {
        if (backno == 2) {
            backno = 1;
            linear2.setVisibility(View.GONE);
            linear1.setVisibility(View.VISIBLE);
            txt1.setVisibility(View.VISIBLE);

        } else {
            finish();
        }
    }
}
