/*
 * Runs a two-step enquiry form: an issue description page and then an order-ID page, both held in
 * one activity and switched by layout visibility. Passing "in" = 1 opens straight on the order
 * page. Each Next button saves its answer to SharedPreferences ("SHARED_PREFS1" for the texts,
 * "yesNo" for the purchase choice), and the order step then starts SendAllDetails. The "in" and
 * "intent" extras are forwarded to SendAllDetails unchanged. backNo records which page back should
 * return to. A banner ad is requested unless the "payment" preference stores check = false.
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
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.core.widget.NestedScrollView;

import com.alnorel.vaishali.uterinefiberoids.MainActivity;
import com.alnorel.vaishali.uterinefiberoids.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class Enquiry_message extends Activity {

    RelativeLayout issueLayout,orderLayout,issuesNextLayout,orderNextLayout,orderEditLayout,issuesEditTextLayout,back,back1;
    RadioButton yesRB,noRB;
    EditText issueET,orderET;
    SharedPreferences getIssueStringPref;
    String getIssueString, getOrderIdString;

    SharedPreferences yesPref;

    /**
     * Back-navigation state read by onBackPressed: 2 means the order page was reached from the
     * issue page, so back shows the issue page again; any other value makes back close the
     * activity.
     */
    int backNo =0;
    int yesNo = 1;
    int queryType,inType;
    /**
     * Saved as the order ID in place of typed text whenever the "no" radio button is chosen.
     */
    String noOrderId = "No, I have not purchased yet.";
    boolean check;

    FrameLayout frameLayout;

    LinearLayout linearads3;

    SharedPreferences pref1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enquiry_message);


        findViewById(R.id.HomeImg).setOnClickListener(view -> startActivity(new Intent(Enquiry_message.this, MainActivity.class)));

        issueLayout = findViewById(R.id.IssueLayout);
        orderLayout = findViewById(R.id.OrderLayout);
        issuesNextLayout = findViewById(R.id.IssuesNextLayout);
        orderNextLayout = findViewById(R.id.OrderNextLayout);

        issueET = findViewById(R.id.ExtraTextEdit);
        orderET = findViewById(R.id.OrderExtraTextEdit);

        pref1 = getSharedPreferences("payment", 0);
        // Defaults to true, so ads are requested unless this preference was explicitly stored as
        // false.
        check = pref1.getBoolean("check", true);


        orderEditLayout = findViewById(R.id.OrderEditTextLayout);
        issuesEditTextLayout= findViewById(R.id.IssuesEditTextLayout);
        yesRB =findViewById(R.id.YesRB);
        noRB = findViewById(R.id.NoRB);

        back = findViewById(R.id.BackLayout);
        back1 = findViewById(R.id.BackLayout1);

        // A value of 1 skips the issue page. In that case the order step never sets backNo to 2,
        // so back closes the activity instead of showing the issue page.
        inType = getIntent().getIntExtra("in",0);

        // Not used on this screen except to be passed on to SendAllDetails.
        queryType = getIntent().getIntExtra("intent",0);


        if (inType == 1){
            issueLayout.setVisibility(View.GONE);
            orderLayout.setVisibility(View.VISIBLE);
        }

        // Loads any previously saved answers into the fields. The Next handlers overwrite them
        // before saving, and onStart reloads them.
        getIssueStringPref =  getSharedPreferences("SHARED_PREFS1", Context.MODE_PRIVATE);
        getIssueString = getIssueStringPref.getString("IssueTextKEY","");
        getOrderIdString = getIssueStringPref.getString("OrderTextKEY","");

        yesPref = getSharedPreferences("yesNo",Context.MODE_PRIVATE);
        yesNo = yesPref.getInt("yesNokey",0);

        NestedScrollView nestedScrollView = findViewById(R.id.nested);
        // Touching the scroll area focuses the issue field and asks for the soft keyboard.
        // Returning false lets the scroll view still scroll.
        nestedScrollView.setOnTouchListener((v, event) -> {
            // Log that onTouch event is being called
            Log.d("YourActivity", "onTouch called on NestedScrollView");
            issueET.requestFocus();
            InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(issueET, InputMethodManager.SHOW_IMPLICIT);
            return false;
        });

        NestedScrollView nestedScrollView1 = findViewById(R.id.nested1);
        nestedScrollView1.setOnTouchListener((v, event) -> {
            // Log that onTouch event is being called
            Log.d("YourActivity", "onTouch called on NestedScrollView");
            orderET.requestFocus();
            InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(orderET, InputMethodManager.SHOW_IMPLICIT);

            return false;
        });



        findViewById(R.id.back).setOnClickListener(view -> onBackPressed());

        back.setOnClickListener(view -> onBackPressed());

        // Clears the typed order ID and hides the keyboard before the normal back handling.
        back1.setOnClickListener(view -> {
            orderET.setText("");
            orderET.requestFocus();
            InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(orderET.getWindowToken(), 0);
            onBackPressed();
        });


        issuesNextLayout.setOnClickListener(view -> {
            issueET.requestFocus();
            InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(issueET.getWindowToken(), 0);
            // Only an exactly empty field is rejected; input of only spaces passes this check and
            // is saved.
            if (issueET.getText().toString().equals("")){
                textDialog();
            }else {
                // Lets back return from the order page to this issue page.
                backNo = 2;

                getIssueString = issueET.getText().toString();
                getIssueStringPref =  getSharedPreferences("SHARED_PREFS1", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = getIssueStringPref.edit();
                editor.putString("IssueTextKEY",getIssueString);
                editor.apply();
                issueLayout.setVisibility(View.GONE);
                orderLayout.setVisibility(View.VISIBLE);
            }

        });

        orderNextLayout.setOnClickListener(view -> {
            // An order ID is required only when "yes" is checked. With "no" checked, any typed
            // text is ignored and noOrderId is stored instead.
            if (yesRB.isChecked() && orderET.getText().toString().equals("")){
                textDialog1();
            }else {
                if (yesRB.isChecked()) {
                    // The stored choice is 1 for "yes" and 2 for "no". The key reads 0 when
                    // nothing has been stored yet.
                    yesNo = 1;
                    getOrderIdString = orderET.getText().toString();
                }else {
                    yesNo =2;
                    getOrderIdString = noOrderId;
                }
                yesPref = getSharedPreferences("yesNo",Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = yesPref.edit();
                editor.putInt("yesNokey",yesNo);
                editor.apply();



                if (inType != 1){
                    backNo = 2;
                }

                // Written before SendAllDetails is started. apply() updates the in-memory
                // preferences at once, while the write to disk happens later.
                getIssueStringPref =  getSharedPreferences("SHARED_PREFS1", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor1 = getIssueStringPref.edit();
                editor1.putString("OrderTextKEY",getOrderIdString);
                editor1.apply();

                Intent intent = new Intent(Enquiry_message.this,SendAllDetails.class);
                intent.putExtra("in",inType);
                intent.putExtra("intent",queryType);
                startActivity(intent);
            }
        });

        // Initial visibility follows the radio buttons' checked state from the layout. After that,
        // the two click listeners below toggle the order-ID field.
        if (yesRB.isChecked()) {
            orderEditLayout.setVisibility(View.VISIBLE);
            issuesNextLayout.setVisibility(View.VISIBLE);
        } else {
            orderEditLayout.setVisibility(View.GONE);
        }

        yesRB.setOnClickListener(view -> {
            yesRB.setChecked(true);
            orderEditLayout.setVisibility(View.VISIBLE);
        });

        noRB.setOnClickListener(view -> {
            noRB.setChecked(true);
            orderEditLayout.setVisibility(View.GONE);
        });




        linearads3 =findViewById(R.id.linearads3);
        // The third ad container is always hidden. Only the first banner is shown, and only after
        // an ad loads.
        linearads3.setVisibility(View.GONE);
        frameLayout = findViewById(R.id.fl_adplaceholder1);
        if (check) {
            AdView mAdView1 = findViewById(R.id.adView1);
            LinearLayout linearads1 = findViewById(R.id.linearads1);
            // The banner stays hidden until onAdLoaded fires. If loading fails, it and its
            // container stay as the layout left them.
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
    }

    /**
     * Shown when the issue text is empty. OK only closes the dialog, and the user stays on the
     * issue page.
     */
    private void textDialog() {
        // Create the Alert dialog
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Display a message on Alert dialog
        builder.setTitle("Fill your Details");
        builder.setMessage("Please enter the required details.");
        // display a positive button with OK option
        builder.setPositiveButton("OK",(dialog, i) -> {
            issueET.getText();
        });
        AlertDialog alertDialog = builder.create();
        // Display the alert dialog on interface
        alertDialog.show();
    }
    /**
     * Shown when "yes" is checked but no order ID was typed.
     */
    private void textDialog1() {
        // Create the Alert dialog
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Display a message on Alert dialog
        builder.setTitle("Fill your Details");
        builder.setMessage("Please enter your Order ID");
        // display a positive button with OK option
        builder.setPositiveButton("OK", (dialog, i) -> {
            issueET.getText();
        });
        AlertDialog alertDialog = builder.create();
        // Display the alert dialog on interface
        alertDialog.show();
    }

    /**
     * From the order page with backNo 2, this shows the issue page and sets backNo to 1, so a
     * second back finishes the activity. In all other cases it finishes the activity at once.
     */
    @Override
    public void onBackPressed() {
        if (backNo == 2) {
            backNo = 1;
            issueLayout.setVisibility(View.VISIBLE);
            orderLayout.setVisibility(View.GONE);
        } else{
            finish();
        }
    }

    /**
     * Rereads the saved answers each time the activity becomes visible, including after returning
     * from SendAllDetails. These fields are then reused or overwritten by the Next handlers.
     */
    @Override
    protected void onStart() {
        getIssueStringPref =  getSharedPreferences("SHARED_PREFS1", Context.MODE_PRIVATE);
        getIssueString = getIssueStringPref.getString("IssueTextKEY","");
        getOrderIdString = getIssueStringPref.getString("OrderTextKEY","");

        yesPref = getSharedPreferences("yesNo",Context.MODE_PRIVATE);
        yesNo = yesPref.getInt("yesNokey",0);
        super.onStart();
    }

}
