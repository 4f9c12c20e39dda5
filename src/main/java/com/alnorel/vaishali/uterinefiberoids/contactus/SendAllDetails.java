/*
 * Shows a read-only preview of a contact request and then passes the same values to an email app.
 * The values come from SharedPreferences written elsewhere and from the "in" and "intent" extras.
 * onCreate reads them and uses chooseNo, with intentNo, intentNo1, businessIntentNo, query and
 * yesNo as sub-selectors, to choose which label and value rows are filled or hidden. It also wires
 * the home, back and send buttons. onStart rereads most preferences each time the activity becomes
 * visible, and the send handler builds the email body from the fields as they stand when tapped. A
 * banner ad is requested when the "payment" preference "check" is true or was never written.
 */
package com.alnorel.vaishali.uterinefiberoids.contactus;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alnorel.vaishali.uterinefiberoids.MainActivity;
import com.alnorel.vaishali.uterinefiberoids.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * Everything read from preferences and extras is kept in fields so the anonymous listeners created
 * in onCreate can read it later, after onStart may have replaced it.
 */
public class SendAllDetails extends Activity {
    /**
     * The views come in label and value pairs. swname1, swOrder1 and swIssue1 take the labels, and
     * swname, swOrder and swIssue the matching values. In the diet case, odd swIssue3 to swIssue17
     * take labels and the even one after each takes its value, so swIssue3 "Age" pairs with
     * swIssue4.
     */
    TextView text, swname, swOrder, swIssue,swname1, swOrder1, swIssue1,swIssue2,swIssue3,swIssue4,swIssue5,swIssue6,swIssue7,
            swIssue8,swIssue9,swIssue10,swIssue11,swIssue12,swIssue13,swIssue14,swIssue15,swIssue16,swIssue17,swIssue18;
    RelativeLayout back, send;
    SharedPreferences getTextPref, getIssueStringPref,supportEnquiry,chooseCategories,yesPref,pref1,diet,businessEnquiry;
    String gettextString, getIssueString, getOrderIdString,age,height,weight,gender,_veg,zip,allergy,diagnosis,storageTypeOther;
    /**
     * Each int defaults to 0 when its key or extra is missing. Zero matches none of the branches
     * below, so a missing chooseNo leaves the labels as the layout set them, unless query is 2.
     */
    int chooseNo, intentNo,query,yesNo,intentNo1,businessIntentNo;
    LinearLayout CauseLayout,ErrorLayout,zipcode,veg,allergy1,diagnosis1,linearads3;
    FrameLayout frameLayout;
    /**
     * Read with a default of true, so the banner ad is requested unless "check" has been stored as
     * false.
     */
    boolean check;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_all_details);

        // A mode of 0 is the same value as Context.MODE_PRIVATE used for the other preference
        // files.
        pref1=getSharedPreferences("payment",0);
        check=pref1.getBoolean("check",true);
        // Starts MainActivity without calling finish, so this preview stays on the back stack
        // beneath it.
        findViewById(R.id.HomeImg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i=new Intent(SendAllDetails.this,MainActivity.class);
                startActivity(i);
            }
        });
        back = findViewById(R.id.BackLayout);
        text = findViewById(R.id.text);
        swname = findViewById(R.id.SWName);
        swOrder = findViewById(R.id.SWOrder);
        swIssue = findViewById(R.id.SWIssue);
        swname1 = findViewById(R.id.SWName1);
        swOrder1 = findViewById(R.id.SWOrder1);
        swIssue1 = findViewById(R.id.SWIssue1);
        swIssue2 = findViewById(R.id.SWIssue2);
        swIssue3 = findViewById(R.id.SWIssue3);
        swIssue4 = findViewById(R.id.SWIssue4);
        swIssue5 = findViewById(R.id.SWIssue5);
        swIssue6 = findViewById(R.id.SWIssue6);
        swIssue7 = findViewById(R.id.SWIssue7);
        swIssue8 = findViewById(R.id.SWIssue8);
        swIssue9  = findViewById(R.id.SWIssue9);
        swIssue10  = findViewById(R.id.SWIssue10);
        swIssue11  = findViewById(R.id.SWIssue11);
        swIssue12 = findViewById(R.id.SWIssue12);
        swIssue13 = findViewById(R.id.SWIssue13);
        swIssue14 = findViewById(R.id.SWIssue14);
        swIssue15 = findViewById(R.id.SWIssue15);
        swIssue16 = findViewById(R.id.SWIssue16);
        swIssue17 = findViewById(R.id.SWIssue17);
        swIssue18 = findViewById(R.id.SWIssue18);
        CauseLayout = findViewById(R.id.CauseLayout);
        ErrorLayout = findViewById(R.id.ErrorLayout);
        zipcode = findViewById(R.id.zipcode);
        veg = findViewById(R.id.veg);
        allergy1 = findViewById(R.id.allergy);
        diagnosis1 = findViewById(R.id.diagnosis);
        send = findViewById(R.id.SendLayout);
        // Each lookup falls back to 0 or "", so keys that were never saved show up as empty rows
        // rather than failing.
        chooseCategories = getSharedPreferences("Choose", Context.MODE_PRIVATE);
        chooseNo = chooseCategories.getInt("Choosekey", 0);
        supportEnquiry=getSharedPreferences("Support",Context.MODE_PRIVATE);
        intentNo = supportEnquiry.getInt("Supportkey",0);
        Intent intent=getIntent();
        // Comes from the launching intent, and onStart does not reload it. It therefore keeps its
        // onCreate value for the life of this activity.
        intentNo1 = intent.getIntExtra("in", 0);
        businessEnquiry=getSharedPreferences("Business",Context.MODE_PRIVATE);
        businessIntentNo=businessEnquiry.getInt("Businesskey",0);
        getTextPref = getSharedPreferences("SHARED_PREFS", Context.MODE_PRIVATE);
        gettextString = getTextPref.getString("TextKEY", "");
        // Only consulted when chooseNo is neither 1 nor 2, because its branch sits after those in
        // the else-if chain below.
        query=getIntent().getIntExtra("intent",0);
        // The diet values are read only here, not in onStart, so they reflect the preferences as
        // they stood at creation.
        diet=getSharedPreferences("diet",Context.MODE_PRIVATE);
        age=diet.getString("age","");
        height=diet.getString("height","");
        weight=diet.getString("weight","");
        gender=diet.getString("gender","");
        _veg=diet.getString("veg","");
        zip=diet.getString("zip","");
        allergy=diet.getString("allergy","");
        diagnosis=diet.getString("diagnosis","");
        getIssueStringPref = getSharedPreferences("SHARED_PREFS1", Context.MODE_PRIVATE);
        getIssueString = getIssueStringPref.getString("IssueTextKEY", "");
        getOrderIdString = getIssueStringPref.getString("OrderTextKEY", "");
        yesPref=getSharedPreferences("yesNo",Context.MODE_PRIVATE);
        yesNo=yesPref.getInt("yesNokey",0);

        // This view and BackLayout below both call onBackPressed, so either one acts like the
        // system back key.
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // Html.fromHtml renders any markup held in the preview_text string resource rather than
        // showing the tags as text.
        text.setText(Html.fromHtml(getResources().getString(R.string.preview_text)));
        // Business enquiry. For example, businessIntentNo 2 gives the label "Enquiry  For :" and
        // the value " Reseller Partner Request". With 3, both name rows are hidden, so the texts
        // set after that are not seen. The order row is hidden for every business case.
        if (chooseNo == 1) {
            if (businessIntentNo==1){
                swname1.setText("Enquiry  For :");
                swname.setText(" Affiliated sign up Request");
            }
            else if (businessIntentNo==2){
                swname1.setText("Enquiry  For :");
                swname.setText(" Reseller Partner Request");
            }
            else if(businessIntentNo==3){
                swname1.setVisibility(View.GONE);
                swname.setVisibility(View.GONE);
                swname1.setText("Other enquiry :");
                swname.setText(" Other enquiry");

            }
            swIssue1.setText("Enquiry details: ");
            swIssue.setText(gettextString);
            /*order id hide*/
            swOrder1.setVisibility(View.GONE);
            swOrder.setVisibility(View.GONE);

        } else if (chooseNo == 2) {
            // The extra "in" equal to 1 selects the details layout even when the stored intentNo
            // is some other number, because the two are joined with ||.
            if (intentNo==1||intentNo1==1){
                swname1.setText("Details :");
                swname.setVisibility(View.GONE);
            } else if (intentNo == 2) {
                swname1.setText("Software Name:");
                swname.setText(" Business Management Software");
          }
            else if(intentNo==3) {
                swname1.setText(" Password Recovery");
                swname.setText(" Password Recovery");
            }
            else if (intentNo == 4) {
                swname1.setText("Software Name:");
                swname.setText("File or Database Conversion");
            }
            // Only the extra decides between the issue row and the diet rows. For example,
            // intentNo 1 with intentNo1 0 shows the "Details :" header above the issue text from
            // SHARED_PREFS1.
            if (intentNo1!=1){
                swIssue1.setText("Issue Details: ");
                swIssue.setText(getIssueString);
            }
            else {
                if (storageTypeOther!=null){
                    swIssue2.setVisibility(View.VISIBLE);
                }
                else {
                    swIssue2.setVisibility(View.GONE);
                }
                swIssue3.setVisibility(View.VISIBLE);
                swIssue4.setVisibility(View.VISIBLE);
                CauseLayout.setVisibility(View.VISIBLE);
                ErrorLayout.setVisibility(View.VISIBLE);
                swIssue5.setVisibility(View.VISIBLE);
                swIssue6.setVisibility(View.VISIBLE);
                /*gone previous data*/
                swIssue1.setVisibility(View.GONE);
                swIssue.setVisibility(View.GONE);
                swIssue2.setVisibility(View.GONE);

                veg.setVisibility(View.VISIBLE);
                zipcode.setVisibility(View.VISIBLE);
                allergy1.setVisibility(View.VISIBLE);
                diagnosis1.setVisibility(View.VISIBLE);



                // The values are shown exactly as stored, so an answer never saved in the "diet"
                // file appears as an empty value beside its label.
                swIssue3.setText("Age     :");
                swIssue4.setText(age);
                swIssue5.setText("Height :");
                swIssue6.setText(height);
                swIssue7.setText("Weight :");
                swIssue8.setText(weight);
                swIssue9.setText("Gender :");
                swIssue10.setText(gender);
                swIssue11.setText("Vegetarian/Non Vegetarian :");
                swIssue12.setText(_veg);
                swIssue13.setText("Zipcode :");
                swIssue14.setText(zip);
                swIssue15.setText("Food allergies (if any) :");
                swIssue16.setText(allergy);
                swIssue17.setText("Any findings/details from recent diagnosis or routine health check up (if any) :");
                swIssue18.setText(diagnosis);
            }
            // Only yesNo equal to 1 shows the stored order id. Any other value, including the
            // default 0, shows a fixed not-purchased sentence.
            if (yesNo==1) {
                swOrder1.setText("Order ID: ");
                swOrder.setText(getOrderIdString);
            }
            else {
                swOrder1.setText("Order ID: ");
                swOrder.setText("No, I have not purchased yet.");
            }
        }
        else if (query==2){
            swname1.setText("Enquiry For:");
            swname.setText("Query related to Purchase");
            swIssue1.setText("Issue Details: ");
            swIssue.setText(getIssueString);
            if (yesNo==1) {
                swOrder1.setText("Order ID: ");
                swOrder.setText(getOrderIdString);
            }
            else {
                swOrder1.setText("Order ID: ");
                swOrder.setText("No, I have not purchased yet.");
            }

        } else if (chooseNo == 3) {
            swname1.setVisibility(View.GONE);
            swname.setVisibility(View.GONE);
            swIssue1.setText("Feedback or Suggestion: ");
            swIssue.setText(gettextString);
        }

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The send handler reads the fields when the button is tapped, so it uses the
                // values that onStart last reloaded; the diet fields and the intent extras come
                // from onCreate.
                Intent email = new Intent(Intent.ACTION_SENDTO);
                // ACTION_SENDTO with a bare "mailto:" limits matching apps to those that handle
                // the mailto scheme. The recipient and subject are passed as extras.
                email.setData(Uri.parse("mailto:"));
                email.putExtra(Intent.EXTRA_EMAIL, new String[] { "support@wellnessdesk.example" });
                email.putExtra(Intent.EXTRA_SUBJECT, "User Enquiry From App:"+getString(R.string.app_name));
                // The body is chosen by chooseNo and businessIntentNo at tap time.
                // swname.getText() returns whatever onCreate put in that view. For chooseNo 4,
                // onCreate sets nothing, so it returns the text the view already held. When no
                // branch matches, no EXTRA_TEXT is added.
                if (chooseNo == 1&&businessIntentNo==1) {
                    email.putExtra(Intent.EXTRA_TEXT, "Dear Wellnessdesk.example Support Team, I downloaded your App " + getString(R.string.app_name) + " and I have following query:\n\n" + "Support Request for:" + swname.getText().toString()
                            + "\n\n" + "Enquiry details:" + "\n" + gettextString);
                }
            else if (chooseNo == 1&&businessIntentNo==2) {
                    email.putExtra(Intent.EXTRA_TEXT, "Dear Wellnessdesk.example Support Team, I downloaded your App " + getString(R.string.app_name) + " and I have following query:\n\n" + "Support Request for:" + swname.getText().toString()
                            + "\n\n" + "Enquiry details:" + "\n" + gettextString);
                }
            else if (chooseNo == 2) {
                // This mirrors the preview. intentNo1 other than 1 sends the issue text, and 1
                // sends the diet answers read in onCreate. Both forms append the stored order id.
                if (intentNo1!=1){
                    email.putExtra(Intent.EXTRA_TEXT, "Dear Wellnessdesk.example Support Team, I downloaded your App " + getString(R.string.app_name) + " and I have following query:\n\n" + "Support Request for:" + swname.getText().toString()
                            + "\n\n" + " Issue Details:\n" + getIssueString + "\n\nOrder Id:" + getOrderIdString);
                }
                else
                    email.putExtra(Intent.EXTRA_TEXT, "Dear Wellnessdesk.example Support Team, I downloaded your App " + getString(R.string.app_name) + " and I have following query:\n\n" + "Details :"
                            + "\n\n" + " Age : " + age + "\n\n" + " Height : " + height + "" +
                            "\n\n" + "Weight : " + weight + "\n\n" + "Gender : " + gender + "\n\n" + " Vegetarian/Non Vegetarian :" + "\n" + _veg + "\n\n" + " Zipcode : " + zip + "" +
                            "\n\n" + " Food allergies (if any) :" + "\n\n" + allergy + "\n\n" + " Any findings/details from recent diagnosis or routine health check up (if any) :" + "\n\n" + diagnosis + "\n\nOrder Id: " + getOrderIdString);
            }
            else if (chooseNo == 3) {
                    email.putExtra(Intent.EXTRA_TEXT, "Dear Wellnessdesk.example Support Team, I downloaded your App " + getString(R.string.app_name) + " and I have following query:\n\n" + "Feedback or suggestion:" + "\n" + gettextString);

                }else if (chooseNo == 4) {
                email.putExtra(Intent.EXTRA_TEXT, "Dear Wellnessdesk.example Support Team, I downloaded your App " + getString(R.string.app_name) + " and I have following query:\n\n" + "Enquiry for:" + swname.getText().toString()
                        + "\n\n" + " Issue Details:\n" + getIssueString + "\n\nOrder Id:" + getOrderIdString);

            }
            else if (chooseNo == 1 && businessIntentNo == 3) {
                    email.putExtra(Intent.EXTRA_TEXT, "Dear Wellnessdesk.example Support Team, I downloaded your App " + getString(R.string.app_name) + " and I have following query:\n\n" + " Enquiry details:" + "\n" + gettextString);
                }

                // The chooser shows its own notice when no email app is installed; the toast covers
                // a device where even the chooser cannot start.
                try {
                    // createChooser wraps the email intent so that the user picks the mail app
                    // each time instead of a default being used silently.
                    startActivity(Intent.createChooser(email, "Send mail..."));
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(SendAllDetails.this, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
                }

                // Logs the selector values at each send under the tag "Abc" at error level, so
                // they show up with default logcat filters.
                Log.e("Abc", "Choose" + chooseNo +"Yes No:-"+yesNo+"intentNo"+intentNo+"businessIntentNo"+businessIntentNo);
            }
        });
        // This ad container is always hidden. Only the adView1 banner below can appear.
        linearads3=findViewById(R.id.linearads3);
        linearads3.setVisibility(View.GONE);
        frameLayout=findViewById(R.id.fl_adplaceholder1);
        if(check==true) {
            final AdView mAdView1 = findViewById(R.id.adView1);
            final LinearLayout linearads1 = findViewById(R.id.linearads1);
            // The banner stays hidden until onAdLoaded makes it and its container visible. If
            // loading never succeeds, no listener callback changes them, and the space stays
            // empty.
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
     * Reloads the preference values of onCreate except the diet ones, because onStart also runs
     * when the activity returns to the foreground. The labels are set only in onCreate, so this
     * refresh reaches the email body but not the visible text.
     */
    @Override
    protected void onStart() {
        // The superclass call comes first, as Activity lifecycle overrides require, before the
        // fields are reloaded.
        super.onStart();
        chooseCategories = getSharedPreferences("Choose", Context.MODE_PRIVATE);
        chooseNo = chooseCategories.getInt("Choosekey", 0);
        supportEnquiry=getSharedPreferences("Support",Context.MODE_PRIVATE);
        intentNo = supportEnquiry.getInt("Supportkey",0);
        businessEnquiry=getSharedPreferences("Business",Context.MODE_PRIVATE);
        businessIntentNo=businessEnquiry.getInt("Businesskey",0);
        getTextPref = getSharedPreferences("SHARED_PREFS", Context.MODE_PRIVATE);
        gettextString = getTextPref.getString("TextKEY", "");
        getIssueStringPref = getSharedPreferences("SHARED_PREFS1", Context.MODE_PRIVATE);
        getIssueString = getIssueStringPref.getString("IssueTextKEY", "");
        getOrderIdString = getIssueStringPref.getString("OrderTextKEY", "");
        yesPref=getSharedPreferences("yesNo",Context.MODE_PRIVATE);
        yesNo=yesPref.getInt("yesNokey",0);
        // The same selector log as the send handler, so the values seen at each return to the
        // foreground can be compared with those used when sending.
        Log.e("Abc", "Choose" + chooseNo+"yes no:-"+yesNo+"intentNo"+intentNo+"businessIntentNo"+businessIntentNo);
    }
}
