/*
 * Collects free-text feedback or a business enquiry and passes it on to SendAllDetails. The
 * heading and prompt are chosen in onCreate from stored category numbers ("Choose" and "Business"
 * preferences). Sending saves the typed text under "TextKEY" in "SHARED_PREFS" and then starts
 * SendAllDetails. The stored issue text and order ID are also loaded here, in onCreate and again
 * in onStart. A banner ad is requested unless the "payment" preference stores check = false.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.alnorel.vaishali.uterinefiberoids.MainActivity;
import com.alnorel.vaishali.uterinefiberoids.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class FeedBack extends Activity {

    RelativeLayout sendFeedBack,back,feedBackEditTextLayout;
    SharedPreferences chooseCategories,getTextPref;
    SharedPreferences getIssueStringPref;
    SharedPreferences supportEnquiry;
    SharedPreferences businessEnquiry;
    SharedPreferences pref1;
    TextView headerText,textView;

    EditText feedbackedit;
    String gettextString;
    String getIssueString, getOrderIdString;
    boolean check;
    FrameLayout frameLayout;
    int chooseNo, intentNo, businessIntentNo;
    LinearLayout linearads3;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_back);

        sendFeedBack = findViewById(R.id.FeedBackNextLayout);
        feedbackedit = findViewById(R.id.ExtraTextEdit);
        textView = findViewById(R.id.TextView);
        headerText = findViewById(R.id.HeaderText);
        pref1 = getSharedPreferences("payment", 0);
        // Defaults to true, so the ad code runs unless the flag was saved as false.
        check = pref1.getBoolean("check", true);
        back = findViewById(R.id.BackLayout);
        feedBackEditTextLayout = findViewById(R.id.FeedBackEditTextLayout);


        // Category numbers stored by other screens. Each reads 0 when never stored, which selects
        // the feedback texts below.
        chooseCategories  = getSharedPreferences("Choose",Context.MODE_PRIVATE);
        chooseNo = chooseCategories.getInt("Choosekey",0);

        supportEnquiry = getSharedPreferences("Support",Context.MODE_PRIVATE);
        intentNo = supportEnquiry.getInt("Supportkey",0);

        businessEnquiry = getSharedPreferences("Business",Context.MODE_PRIVATE);
        businessIntentNo = businessEnquiry.getInt("Businesskey",0);


        // Holds any feedback text saved earlier. It is replaced by the field's contents when Send
        // is pressed.
        getTextPref  = getSharedPreferences("SHARED_PREFS", Context.MODE_PRIVATE);
        gettextString = getTextPref.getString("TextKEY","");

        // it is get issues from previous page
        getIssueStringPref =  getSharedPreferences("SHARED_PREFS1", Context.MODE_PRIVATE);
        getIssueString = getIssueStringPref.getString("IssueTextKEY","");
        getOrderIdString = getIssueStringPref.getString("OrderTextKEY","");


        findViewById(R.id.back).setOnClickListener(view -> onBackPressed());
        findViewById(R.id.HomeImg).setOnClickListener(view -> startActivity(new Intent(FeedBack.this, MainActivity.class)));

        // The business texts apply only when chooseNo is 1. For example, chooseNo 1 with
        // businessIntentNo 2 shows the reseller prompt, while chooseNo 0 or businessIntentNo 4
        // falls through to "Feedback or suggestion". The heading is set only here, so values
        // reloaded in onStart do not change it.
        if (businessIntentNo == 1 && chooseNo == 1){
            headerText.setText("Business Enquiry ");
            textView.setText("I want to sell your products and want to earn commission");
        }else if (businessIntentNo == 2 && chooseNo == 1){
            headerText.setText("Business Enquiry ");
            textView.setText("I am interested in Reseller partnership opportunities");
        }else if (businessIntentNo == 3 && chooseNo == 1){
            headerText.setText("Business Enquiry ");
            textView.setText("Enquiry details");
        }
        else{
            headerText.setText("Feedback or suggestion");
            textView.setText("Feedback or suggestion");
        }

        sendFeedBack.setOnClickListener(view -> {
            // Only a completely empty field opens the dialog; text of only spaces is accepted and
            // saved.
            if (feedbackedit.getText().toString().equals("")){
                textDialog();
            }else {
                gettextString = feedbackedit.getText().toString();
                getTextPref = getSharedPreferences("SHARED_PREFS", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = getTextPref.edit();
                editor.putString("TextKEY",gettextString);
                editor.apply();
                // Starts SendAllDetails without extras; the text reaches it only through the
                // preference saved above.
                Intent intent = new Intent(FeedBack.this,SendAllDetails.class);
                startActivity(intent);
            }

        });
        back.setOnClickListener(view -> onBackPressed());

        linearads3 =findViewById(R.id.linearads3);
        // The third ad container stays hidden. The first banner is made visible only from
        // onAdLoaded.
        linearads3.setVisibility(View.GONE);
        frameLayout = findViewById(R.id.fl_adplaceholder1);
        if (check) {
            AdView mAdView1 = findViewById(R.id.adView1);
            LinearLayout linearads1 = findViewById(R.id.linearads1);
            mAdView1.setVisibility(View.GONE);
            AdRequest adRequest1 = new AdRequest.Builder().build();
            mAdView1.loadAd(adRequest1);
            mAdView1.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    mAdView1.setVisibility(View.VISIBLE);
                    linearads1.setVisibility(View.VISIBLE);
                }
            });
        }

        NestedScrollView nestedScrollView = findViewById(R.id.nested);
        // Touching anywhere in the scroll area moves focus to the feedback field and requests the
        // soft keyboard.
        nestedScrollView.setOnTouchListener((v, event) -> {
            // Log that onTouch event is being called
            Log.d("YourActivity", "onTouch called on NestedScrollView");
            feedbackedit.requestFocus();
            InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(feedbackedit, InputMethodManager.SHOW_IMPLICIT);
            return false; // Return false to allow other views to also handle the touch event
        });

    }

    /**
     * Shown when Send is pressed with an empty field. OK just closes it, leaving the user on the
     * form.
     */
    private void textDialog() {
        // Create the Alert dialog
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Display a message on Alert dialog
        builder.setTitle("Fill your Details");
        builder.setMessage("Please enter the required details.");
        // display a positive button with OK option
        builder.setPositiveButton("OK",(dialog, i) -> {
            feedbackedit.getText();
        });
        AlertDialog alertDialog = builder.create();
        // Display the alert dialog on interface
        alertDialog.show();
    }

    /**
     * Reloads the same preference values as onCreate each time the activity becomes visible,
     * before the framework's onStart runs.
     */
    @Override
    protected void onStart() {

        chooseCategories  = getSharedPreferences("Choose",Context.MODE_PRIVATE);
        chooseNo = chooseCategories.getInt("Choosekey",0);

        supportEnquiry = getSharedPreferences("Support",Context.MODE_PRIVATE);
        intentNo = supportEnquiry.getInt("Supportkey",0);

        businessEnquiry = getSharedPreferences("Business",Context.MODE_PRIVATE);
        businessIntentNo = businessEnquiry.getInt("Businesskey",0);


        getTextPref  = getSharedPreferences("SHARED_PREFS", Context.MODE_PRIVATE);
        gettextString = getTextPref.getString("TextKEY","");

        // it is get issues from previous page
        getIssueStringPref =  getSharedPreferences("SHARED_PREFS1", Context.MODE_PRIVATE);
        getIssueString = getIssueStringPref.getString("IssueTextKEY","");
        getOrderIdString = getIssueStringPref.getString("OrderTextKEY","");
        super.onStart();
    }
}
