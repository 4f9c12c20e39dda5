package com.alnorel.vaishali.uterinefiberoids;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

/**
 * Static myths and facts page; it holds no content images, so onDestroy needs no cleanup.
 */
public class  MythsandFacts extends Activity {


    ImageView imgback;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mythsand_facts);

        imgback = findViewById(R.id.imgback);
        imgback.setOnClickListener(view -> {
            onBackPressed();
        });

        findViewById(R.id.AboutUs).setOnClickListener(view -> {
            startActivity(new Intent(MythsandFacts.this,Aboutus.class));

        });

    }


}
