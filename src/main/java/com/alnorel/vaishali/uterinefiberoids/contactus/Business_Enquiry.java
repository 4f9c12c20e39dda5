/*
 * Lets the user pick one of three business-enquiry types; each pick stores a code of 1, 2 or 3
 * under "Businesskey" in the "Business" preferences and then opens FeedBack.
 * Choose_Bussiness_support reaches this screen after saving its own choice under "Choosekey". In
 * onCreate, a nonzero "Supportkey" in the "Support" preferences is reset to 0. onStart rereads all
 * three stored codes into fields whenever the screen becomes visible, and a banner ad is requested
 * only when the "payment" preference "check" is true.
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

import com.alnorel.vaishali.uterinefiberoids.MainActivity;
import com.alnorel.vaishali.uterinefiberoids.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class Business_Enquiry extends Activity {
    LinearLayout affiliatedLayout;
    LinearLayout resellerLayout;
    LinearLayout otherLayout;
    /**
     * In-memory copies of the ints stored under "Choosekey", "Supportkey" and "Businesskey"; each
     * reads as 0 when its key has never been written.
     */
    int chooseNo;
    SharedPreferences chooseCategories;
    int intentNo;
    SharedPreferences supportEnquiry;
    int businessIntentNo;
    SharedPreferences businessEnquiry;
    /**
     * True unless the "payment" preferences hold false for "check", because getBoolean falls back
     * to true here; it decides whether an ad request is made at all.
     */
    boolean check;
    SharedPreferences pref1;

    FrameLayout frameLayout;
    LinearLayout linearads3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_enquiry);
        affiliatedLayout=findViewById(R.id.AffiliatedLayout);
        resellerLayout=findViewById(R.id.ResellerLayout);

        otherLayout=findViewById(R.id.OtherLayout);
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

        pref1 = getSharedPreferences("payment", MODE_PRIVATE);
        check = pref1.getBoolean("check", true);

        // The support code is read first and then cleared, so a value such as 2 left by another
        // path is written back as 0 and the field becomes 0 too; when it is already 0 nothing is
        // written.
        if (intentNo != 0){
            intentNo = 0;
            supportEnquiry = getSharedPreferences("Support", MODE_PRIVATE);
            SharedPreferences.Editor editor =supportEnquiry.edit();
            editor.putInt("Supportkey", intentNo);
            editor.apply();
        }


        findViewById(R.id.HomeImg).setOnClickListener(v -> {
            Intent homeIntent = new Intent(Business_Enquiry.this,
                    MainActivity.class);

            startActivity(homeIntent);
        });


        affiliatedLayout.setOnClickListener(v -> {
            // Each option writes its own code (1 here, 2 for reseller, 3 for other) before
            // starting FeedBack; apply updates the in-memory preferences at once and saves to disk
            // in the background, so the next screen can read the new value.
            businessIntentNo = 1;
            businessEnquiry = getSharedPreferences("Business", MODE_PRIVATE);
            SharedPreferences.Editor editor = businessEnquiry.edit();
            editor.putInt("Businesskey", businessIntentNo);
            editor.apply();
            Intent intent = new Intent(Business_Enquiry.this, FeedBack.class);
            startActivity(intent);
        });

        resellerLayout.setOnClickListener(v -> {
            businessIntentNo = 2;
            businessEnquiry = getSharedPreferences("Business", MODE_PRIVATE);
            SharedPreferences.Editor editor = businessEnquiry.edit();
            editor.putInt("Businesskey", businessIntentNo);
            editor.apply();
            Intent intent = new Intent(Business_Enquiry.this, FeedBack.class);
            startActivity(intent);
        });

        otherLayout.setOnClickListener(v -> {
            businessIntentNo = 3;
            businessEnquiry = getSharedPreferences("Business", MODE_PRIVATE);
            SharedPreferences.Editor editor = businessEnquiry.edit();
            editor.putInt("Businesskey", businessIntentNo);
            editor.apply();
            Intent intent = new Intent(Business_Enquiry.this, FeedBack.class);
            startActivity(intent);
        });

//BANNER AD
        linearads3 = findViewById(R.id.linearads3);
        // The third ad container is hidden on every launch, whatever the value of check.
        linearads3.setVisibility(View.GONE);

        frameLayout = findViewById(R.id.fl_adplaceholder1);
        if (check) {
            AdView mAdView1 = findViewById(R.id.adView1);
            LinearLayout linearads1 = findViewById(R.id.linearads1);
            // The ad view starts hidden and is only made visible from onAdLoaded, so a slow or
            // failed load leaves no empty banner on screen.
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

    @Override
    protected void onStart() {
        // Runs on every return to this screen, not only after onCreate, so the fields pick up
        // codes written elsewhere in the meantime, such as a new Choosekey from
        // Choose_Bussiness_support.
        chooseCategories = getSharedPreferences("Choose", MODE_PRIVATE);
        chooseNo = chooseCategories.getInt("Choosekey", 0);
        supportEnquiry = getSharedPreferences("Support", MODE_PRIVATE);
        intentNo = supportEnquiry.getInt("Supportkey", 0);
        businessEnquiry = getSharedPreferences("Business", MODE_PRIVATE);
        businessIntentNo = businessEnquiry.getInt("Businesskey", 0);
        super.onStart();
    }

}
