/*
 * Second page of the diet form, asking two yes/no questions whose answers are stored as "allergy"
 * and "diagnosis" in the "diet" preferences. A "yes" answer reveals a text box that must be
 * filled, and the stored value is "No" or "Yes, " followed by that text. When the answers are
 * valid, Enquiry_message is opened with an int extra "in" set to 1; otherwise a reminder dialog is
 * shown and nothing is saved. Touching either scroll area focuses its text box and asks for the
 * keyboard, and a banner ad is requested only when the "payment" preference "check" is true.
 */
package com.alnorel.vaishali.uterinefiberoids.contactus;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.core.widget.NestedScrollView;

import com.alnorel.vaishali.uterinefiberoids.MainActivity;
import com.alnorel.vaishali.uterinefiberoids.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class Details extends Activity {
    /**
     * category1/category2 act as the no/yes pair for allergy and category3/category4 as the pair
     * for diagnosis, judging by what the Next handler stores for each.
     */
    RadioButton category1;
    RelativeLayout BackLayout;
    RelativeLayout IssuesNextLayout;
    RadioButton category2;
    RadioButton category3;
    boolean check;
    SharedPreferences pref1;

    RadioButton category4;

    ImageView backButton;
    RelativeLayout OrderEditTextLayout;
    RelativeLayout OrderEditTextLayout1;
    EditText OrderExtraTextEdit;
    EditText OrderExtraTextEdit1;

    FrameLayout frameLayout;
    LinearLayout linearads3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details);
        category1 = findViewById(R.id.category1);
        // These views come from the layout ids BackLayout1 and IssuesNextLayout1, not from ids
        // named like the fields.
        BackLayout = findViewById(R.id.BackLayout1);
        IssuesNextLayout = findViewById(R.id.IssuesNextLayout1);
        category2 = findViewById(R.id.category2);
        category3 = findViewById(R.id.category3);
        pref1 = getSharedPreferences("payment", MODE_PRIVATE);
        // Missing "check" reads as true, so ads are shown unless the flag was stored as false.
        check = pref1.getBoolean("check", true);
        category4 = findViewById(R.id.category4);
        OrderEditTextLayout = findViewById(R.id.OrderEditTextLayout);
        OrderEditTextLayout1 = findViewById(R.id.OrderEditTextLayout1);
        OrderExtraTextEdit = findViewById(R.id.OrderExtraTextEdit);
        OrderExtraTextEdit1 = findViewById(R.id.OrderExtraTextEdit1);

        // Both "no" answers are preselected, so pressing Next without changes takes the first
        // branch and needs no text.
        category1.setChecked(true);
        category3.setChecked(true);

        backButton = findViewById(R.id.back);
        backButton.setOnClickListener(v -> onBackPressed());

        // Choosing a "yes" button reveals its text box and the matching "no" button hides it
        // again; only visibility changes, and text already typed stays in the field.
        category1.setOnClickListener(v -> OrderEditTextLayout.setVisibility(View.GONE));

        category2.setOnClickListener(v -> OrderEditTextLayout.setVisibility(View.VISIBLE));


        category3.setOnClickListener(v -> OrderEditTextLayout1.setVisibility(View.GONE));

        category4.setOnClickListener(v -> OrderEditTextLayout1.setVisibility(View.VISIBLE));

        // Closes the screen with finish directly, while backButton goes through onBackPressed;
        // both return to the previous screen.
        BackLayout.setOnClickListener(v -> {
            finish();
        });

        NestedScrollView nestedScrollView = findViewById(R.id.nested1);
        findViewById(R.id.HomeImg).setOnClickListener(v -> {
            Intent homeIntent = new Intent(Details.this,
                    MainActivity.class);

            startActivity(homeIntent);
        });
        // Any touch on the first scroll area moves focus to the allergy text and asks for the soft
        // keyboard; returning false leaves the touch unconsumed so the scroll view still scrolls.
        nestedScrollView.setOnTouchListener((v, event) -> {
            // Handle touch events here
            Log.d("YourActivity", "onTouch called on NestedScrollView");

            // Request focus on the editText
            OrderExtraTextEdit.requestFocus();

            // Get the InputMethodManager and show the soft keyboard
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(OrderExtraTextEdit, InputMethodManager.SHOW_IMPLICIT);

            return false;
        });
        NestedScrollView nestedScrollView1 = findViewById(R.id.nested2);
        // Same touch handling for the second scroll area, focusing the diagnosis text instead.
        nestedScrollView1.setOnTouchListener((v, event) -> {
            // Handle touch events here
            Log.d("YourActivity", "onTouch called on NestedScrollView");

            // Request focus on the editText
            OrderExtraTextEdit1.requestFocus();

            // Get the InputMethodManager and show the soft keyboard
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(OrderExtraTextEdit1, InputMethodManager.SHOW_IMPLICIT);

            return false;
        });

        // The four branches cover every combination of category1 and category3, so exactly one
        // runs; for example category2 with text "nuts" plus category3 stores allergy "Yes, nuts"
        // and diagnosis "No".
        IssuesNextLayout.setOnClickListener(v -> {
            if (category1.isChecked() && category3.isChecked()){
                Intent detailintent = new Intent(this, Enquiry_message.class);
                detailintent.putExtra("in", 1);
                // startActivity only queues the launch, so the preference writes that follow are
                // applied before Enquiry_message is created.
                startActivity(detailintent);
                SharedPreferences pref3 = getSharedPreferences("diet", MODE_PRIVATE);

                SharedPreferences.Editor editor = pref3.edit();
                editor.putString("allergy", "No");
                editor.putString("diagnosis", "No");
                editor.apply();
            } else if (!category1.isChecked() && category3.isChecked()){
                // With only the allergy answered yes, only its text is required; the diagnosis
                // text is ignored even if filled.
                if (OrderExtraTextEdit.getText().toString().isEmpty()){
                    textDialog();

                } else {
                    Intent detailintent = new Intent(this, Enquiry_message.class);
                    detailintent.putExtra("in", 1);
                    startActivity(detailintent);
                    SharedPreferences pref3 = getSharedPreferences("diet", MODE_PRIVATE);

                    SharedPreferences.Editor editor = pref3.edit();
                    editor.putString("allergy", "Yes, "+ OrderExtraTextEdit.getText().toString());
                    editor.putString("diagnosis", "No");
                    editor.apply();
                }
            } else if (category1.isChecked() && !category3.isChecked()) {
                // Mirror case: only the diagnosis text is required, and allergy is stored as "No".
                if (OrderExtraTextEdit1.getText().toString().isEmpty()) {
                    textDialog();
                } else {
                    Intent detailintent = new Intent(this, Enquiry_message.class);
                    detailintent.putExtra("in", 1);
                    startActivity(detailintent);
                    SharedPreferences pref3 = getSharedPreferences("diet", MODE_PRIVATE);

                    SharedPreferences.Editor editor = pref3.edit();
                    editor.putString("allergy", "No");
                    editor.putString("diagnosis", "Yes, "+ OrderExtraTextEdit1.getText().toString());
                    editor.apply();
                }
            } else if (!category1.isChecked() && !category3.isChecked()){
                // With both answers yes, both texts are required; either one empty shows the
                // dialog, and nothing is saved or started.
                if (OrderExtraTextEdit1.getText().toString().isEmpty() || OrderExtraTextEdit.getText().toString().isEmpty()){
                    textDialog();
                } else {
                    Intent detailintent = new Intent(this, Enquiry_message.class);
                    detailintent.putExtra("in", 1);
                    startActivity(detailintent);
                    SharedPreferences pref3 = getSharedPreferences("diet", MODE_PRIVATE);

                    SharedPreferences.Editor editor = pref3.edit();
                    editor.putString("allergy", "Yes, "+ OrderExtraTextEdit.getText().toString());
                    editor.putString("diagnosis", "Yes, "+ OrderExtraTextEdit1.getText().toString());
                    editor.apply();
                }
            }
        });

        linearads3 = findViewById(R.id.linearads3);
        // The third ad container is hidden on every launch, regardless of check.
        linearads3.setVisibility(View.GONE);

        frameLayout = findViewById(R.id.fl_adplaceholder1);
        if (check) {
            AdView mAdView1 = findViewById(R.id.adView1);
            LinearLayout linearads1 = findViewById(R.id.linearads1);
            // The ad stays hidden until onAdLoaded, so no empty banner is shown while loading or
            // after a failure.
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

    }

    /**
     * Same reminder dialog as in ContactDietician; it closes on OK and leaves the user on this
     * page.
     */
    private void textDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Fill your Details");
        builder.setMessage("Please enter the required details.");
        builder.setPositiveButton("OK", (dialog, id) -> {
            // Handle the OK button click if needed
        });
        builder.create().show();
    }
}
