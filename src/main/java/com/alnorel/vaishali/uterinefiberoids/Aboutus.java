/*
 * Shows the about layout and closes on the imgback tap through onBackPressed, so leaving it
 * behaves like the system Back key.
 */
package com.alnorel.vaishali.uterinefiberoids;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;

/**
 * About screen: the app's name and what it offers.
 */
public class Aboutus extends Activity {
    ImageView imgback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aboutus);
        imgback = findViewById(R.id.imgback);
        imgback.setOnClickListener(view -> onBackPressed());
    }
}
