/*
 * Pro screen that fills three ImageViews from fixed prevention drawables, links to About us and
 * closes on imgback through onBackPressed. The image views are looked up in onCreate and used
 * again in onDestroy, so onCreate must have set them before teardown.
 */
package com.alnorel.vaishali.uterinefiberoids;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

/**
 * Pro screen showing prevention tips as three static images, with no ads or rate prompt.
 */
public class Prevention_pro extends Activity {
    ImageView image1, image2, image3;

    ImageView imgback;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prevention_pro);
        imgback = findViewById(R.id.imgback);
        imgback.setOnClickListener(view -> {
            onBackPressed();
        });
        image1 = findViewById(R.id.image1);
        image2 = findViewById(R.id.image2);
        image3 = findViewById(R.id.image3);
        image1.setImageResource(R.drawable.prevention1);
        image2.setImageResource(R.drawable.prevention2);
        image3.setImageResource(R.drawable.prevention3);

        // Aboutus opens on top of this screen; its back arrow returns here.
        findViewById(R.id.AboutUs).setOnClickListener(view -> {
            startActivity(new Intent(Prevention_pro.this, Aboutus.class));
        });
    }

    @Override
    protected void onDestroy() {
        // Resource id 0 removes any background drawable from each image view before the base
        // teardown runs.
        image1.setBackgroundResource(0);
        image2.setBackgroundResource(0);
        image3.setBackgroundResource(0);
        super.onDestroy();
    }
}
