/*
 * Top contact menu with four options, each saving a code under "Choosekey" in the "Choose"
 * preferences before opening its screen: 1 opens Business_Enquiry, 2 ContactDietician, 3 FeedBack
 * and 4 Enquiry_message. Apart from an int extra "intent" set to 2 on option 4, the choice reaches
 * other screens only through preferences. onCreate also sets up the same conditional banner ad as
 * the other contact screens. onStart rereads the Choose, Support and Business codes each time the
 * screen is shown.
 */
package com.alnorel.vaishali.uterinefiberoids.contactus;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alnorel.vaishali.uterinefiberoids.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class Choose_Bussiness_support extends Activity {
    /**
     * These are LinearLayouts used as tappable options; no checked state is kept, the choice lives
     * only in chooseNo and the "Choose" preferences.
     */
    LinearLayout businessRB, supportRB, feedbackRB, QueryRelated;
    int chooseNo;
    SharedPreferences chooseCategories;
    int intentNo;
    SharedPreferences supportEnquiry;
    int businessIntentNo;
    SharedPreferences businessEnquiry;
    boolean check;
    SharedPreferences pref1;

    FrameLayout frameLayout;
    LinearLayout linearads3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_bussiness_support);

        businessRB = findViewById(R.id.BusinessRadioButton);
        supportRB = findViewById(R.id.SupportRadioButton);
        feedbackRB = findViewById(R.id.FeedBackRadioButton);
        QueryRelated = findViewById(R.id.QueryRelated);

        pref1 = getSharedPreferences("payment", MODE_PRIVATE);
        // Defaults to true when "check" was never stored, so ads are requested unless the
        // "payment" preferences explicitly hold false.
        check = pref1.getBoolean("check", true);

        chooseCategories = getSharedPreferences("Choose", MODE_PRIVATE);
        chooseNo = chooseCategories.getInt("Choosekey", 0);
        supportEnquiry = getSharedPreferences("Support", MODE_PRIVATE);
        intentNo = supportEnquiry.getInt("Supportkey", 0);
        businessEnquiry = getSharedPreferences("Business", MODE_PRIVATE);
        businessIntentNo = businessEnquiry.getInt("Businesskey", 0);

        ImageView backButton = findViewById(R.id.back);
        backButton.setOnClickListener(v -> {
            onBackPressed();
        });

        // Code 2 is saved before the launch; because apply updates the shared in-memory copy
        // immediately, ContactDietician and the screens after it can read the new value.
        supportRB.setOnClickListener(v -> {
            chooseNo = 2;
            chooseCategories = getSharedPreferences("Choose", MODE_PRIVATE);
            SharedPreferences.Editor editor = chooseCategories.edit();
            editor.putInt("Choosekey", chooseNo);
            editor.apply();
            Intent ContactDitician = new Intent(Choose_Bussiness_support.this, ContactDietician.class);
            startActivity(ContactDitician);
        });

        businessRB.setOnClickListener(v -> {
            // Business_Enquiry rereads Choosekey in its own onCreate and onStart, so this value of
            // 1 is what it sees.
            chooseNo = 1;
            chooseCategories = getSharedPreferences("Choose", MODE_PRIVATE);
            SharedPreferences.Editor editor = chooseCategories.edit();
            editor.putInt("Choosekey", chooseNo);
            editor.apply();
            Intent intent = new Intent(Choose_Bussiness_support.this, Business_Enquiry.class);
            startActivity(intent);
        });

        feedbackRB.setOnClickListener(v -> {
            chooseNo = 3;
            chooseCategories = getSharedPreferences("Choose", MODE_PRIVATE);
            SharedPreferences.Editor editor = chooseCategories.edit();
            editor.putInt("Choosekey", chooseNo);
            editor.apply();
            Intent intent = new Intent(Choose_Bussiness_support.this, FeedBack.class);
            startActivity(intent);
        });

        //BANNER AD
        linearads3 = findViewById(R.id.linearads3);
        // The third ad container is always hidden, independent of check.
        linearads3.setVisibility(View.GONE);

        frameLayout = findViewById(R.id.fl_adplaceholder1);
        if (check) {
            AdView mAdView1 = findViewById(R.id.adView1);
            LinearLayout linearads1 = findViewById(R.id.linearads1);
            // Kept hidden until onAdLoaded fires, so the banner area only appears once an ad has
            // actually loaded.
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

        // Option 4 is the only one that also passes an extra; Enquiry_message receives "intent" =
        // 2 from here, whereas Details starts it with "in" = 1 instead.
        QueryRelated.setOnClickListener(v -> {
            chooseNo = 4;
            chooseCategories = getSharedPreferences("Choose", MODE_PRIVATE);
            SharedPreferences.Editor editor = chooseCategories.edit();
            editor.putInt("Choosekey", chooseNo);
            editor.apply();
            Intent intent = new Intent(Choose_Bussiness_support.this, Enquiry_message.class);
            intent.putExtra("intent",2);
            startActivity(intent);
        });
    }

    @Override
    protected void onStart() {
        // Back navigation returns here without a new onCreate, so this reload keeps chooseNo,
        // intentNo and businessIntentNo matching what was last stored; after Business_Enquiry
        // clears Supportkey, for example, intentNo reads 0.
        chooseCategories = getSharedPreferences("Choose", MODE_PRIVATE);
        chooseNo = chooseCategories.getInt("Choosekey", 0);
        supportEnquiry = getSharedPreferences("Support", MODE_PRIVATE);
        intentNo = supportEnquiry.getInt("Supportkey", 0);
        businessEnquiry = getSharedPreferences("Business", MODE_PRIVATE);
        businessIntentNo = businessEnquiry.getInt("Businesskey", 0);
        super.onStart();
    }
}
