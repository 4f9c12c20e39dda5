package com.alnorel.vaishali.uterinefiberoids;

import android.graphics.Bitmap;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * In-memory bitmap cache. MainActivity empties it to give memory back while it loads its menu.
 */
public class MemoryCache {
    private final Map<String, Bitmap> cache = Collections.synchronizedMap(new LinkedHashMap<>());

    public void clear() {
        cache.clear();
    }
}
