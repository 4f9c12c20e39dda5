/*
 * Shows seven fixed home-remedy images with a back arrow and an about-page link, and resets the
 * image views' backgrounds when the screen is destroyed.
 */
package com.alnorel.vaishali.uterinefiberoids;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

public class Homeremedies_pro extends Activity {

    /**
     * imgback is the arrow; image1 to image7 each show one homeremedies drawable, and all seven
     * must exist in the layout because onCreate and onDestroy both use them.
     */
    ImageView imgback,image1,image2,image3,image4,image5,image6,image7;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_homeremedies_pro);
        imgback=findViewById(R.id.imgback);
        // Passes the on-screen arrow to the standard back handling, the same as the system back
        // key.
        imgback.setOnClickListener(view -> {
            onBackPressed();
        });
        findViewById(R.id.AboutUs).setOnClickListener(view -> {

            startActivity(new Intent(Homeremedies_pro.this,Aboutus.class));
        });
        image1=findViewById(R.id.image1);
        image2=findViewById(R.id.image2);
        image3=findViewById(R.id.image3);
        image4=findViewById(R.id.image4);
        image5=findViewById(R.id.image5);
        image6=findViewById(R.id.image6);
        image7=findViewById(R.id.image7);


        // Each drawable is set explicitly here, so the layout does not need to supply images of
        // its own.
        image1.setImageResource(R.drawable.homeremedies1);
        image2.setImageResource(R.drawable.homeremedies2);
        image3.setImageResource(R.drawable.homeremedies3);
        image4.setImageResource(R.drawable.homeremedies4);
        image5.setImageResource(R.drawable.homeremedies5);
        image6.setImageResource(R.drawable.homeremedies6);
        image7.setImageResource(R.drawable.homeremedies7);



    }
    @Override
    protected void onDestroy() {
        // Resets each of the seven image views' background resources to 0, then runs the
        // superclass teardown.
        image1.setBackgroundResource(0);
        image2.setBackgroundResource(0);
        image3.setBackgroundResource(0);
        image4.setBackgroundResource(0);
        image5.setBackgroundResource(0);
        image6.setBackgroundResource(0);
        image7.setBackgroundResource(0);

        super.onDestroy();
    }
}
