/*
 * Shows five fixed food-to-avoid images with a back arrow and a link to the about page, and resets
 * the image views' backgrounds when the screen is destroyed.
 */
package com.alnorel.vaishali.uterinefiberoids;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

public class Foodstoavoid_pro extends Activity {
    /**
     * One view for each avoidfood drawable, assigned in onCreate; onDestroy uses all five, so each
     * id must exist in the layout.
     */
    ImageView image1,image2,image3,image4,image5;

    ImageView imgback;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_foodstoavoid_pro);
        imgback=findViewById(R.id.imgback);
        // Routes the on-screen arrow through the standard back handling, so it behaves like the
        // system back key.
        imgback.setOnClickListener(view -> {
            onBackPressed();
        });
        image1=findViewById(R.id.image1);
        image2=findViewById(R.id.image2);
        image3=findViewById(R.id.image3);
        image4=findViewById(R.id.image4);
        image5=findViewById(R.id.image5);
        image1.setImageResource(R.drawable.avoidfood1);
        image2.setImageResource(R.drawable.avoidfood2);
        image3.setImageResource(R.drawable.avoidfood3);
        image4.setImageResource(R.drawable.avoidfood4);
        image5.setImageResource(R.drawable.avoidfood5);

        findViewById(R.id.AboutUs).setOnClickListener(view -> {
            startActivity(new Intent(Foodstoavoid_pro.this,Aboutus.class));

        });
    }
    @Override
    protected void onDestroy() {
        // Resets each image view's background resource to 0 before the superclass teardown runs.
        image1.setBackgroundResource(0);
        image2.setBackgroundResource(0);
        image3.setBackgroundResource(0);
        image4.setBackgroundResource(0);
        image5.setBackgroundResource(0);
        super.onDestroy();
    }
}
