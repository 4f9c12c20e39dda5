/*
 * Shows six fixed food-to-eat images with a back arrow and an about-page link, and resets the
 * image views' backgrounds when the screen is destroyed.
 */
package com.alnorel.vaishali.uterinefiberoids;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

public class Foodstoeat_pro extends Activity {
    /**
     * One view for each eatfood drawable; all six are found in onCreate and used again in
     * onDestroy, so each id must exist in the layout.
     */
    ImageView image1,image2,image3,image4,image5,image6;

    ImageView imgback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_foodstoeat_pro);
        imgback=findViewById(R.id.imgback);
        // Makes the on-screen arrow take the same path as the system back key.
        imgback.setOnClickListener(view -> {
            onBackPressed();
        });
        findViewById(R.id.AboutUs).setOnClickListener(view -> {
            startActivity(new Intent(Foodstoeat_pro.this,Aboutus.class));

        });

        image1=findViewById(R.id.image1);
        image2=findViewById(R.id.image2);
        image3=findViewById(R.id.image3);
        image4=findViewById(R.id.image4);
        image5=findViewById(R.id.image5);
        image6=findViewById(R.id.image6);

        image1.setImageResource(R.drawable.eatfood1);
        image2.setImageResource(R.drawable.eatfood2);
        image3.setImageResource(R.drawable.eatfood3);
        image4.setImageResource(R.drawable.eatfood4);
        image5.setImageResource(R.drawable.eatfood5);
        image6.setImageResource(R.drawable.eatfood6);


    }

    @Override
    protected void onDestroy() {

        // Resets each image view's background resource to 0, then lets the superclass finish
        // teardown.
        image1.setBackgroundResource(0);
        image2.setBackgroundResource(0);
        image3.setBackgroundResource(0);
        image4.setBackgroundResource(0);
        image5.setBackgroundResource(0);
        image6.setBackgroundResource(0);
        super.onDestroy();
    }
}
