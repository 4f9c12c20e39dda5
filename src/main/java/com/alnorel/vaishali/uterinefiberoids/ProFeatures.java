package com.alnorel.vaishali.uterinefiberoids;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

/**
 * Lists the six pro topics. A topic opens its screen once pro is unlocked; while it is locked the
 * tap leads to Unlock_pro_features, where the purchase is made.
 */
public class ProFeatures extends Activity {
    ImageView imgback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pro_features);
        imgback = findViewById(R.id.imgback);
        imgback.setOnClickListener(view -> onBackPressed());
        // Rows pro1 to pro6 map in order to the six topic screens. The tests list the screens in
        // the same order.
        openOnTap(R.id.pro1, Prevention_pro.class);
        openOnTap(R.id.pro2, Foodstoavoid_pro.class);
        openOnTap(R.id.pro3, Foodstoeat_pro.class);
        openOnTap(R.id.pro4, Homeremedies_pro.class);
        openOnTap(R.id.pro5, MythsandFacts.class);
        openOnTap(R.id.pro6, BestYogasans.class);
    }

    private void openOnTap(int id, Class<? extends Activity> screen) {
        findViewById(id).setOnClickListener(view -> {
            // Read on every tap rather than in onCreate, so an unlock bought meanwhile applies
            // without recreating this screen. A missing key counts as locked.
            boolean lock = getSharedPreferences("pro", MODE_PRIVATE).getBoolean("lock", true);
            startActivity(new Intent(this, lock ? Unlock_pro_features.class : screen));
        });
    }
}
