package com.alnorel.vaishali.uterinefiberoids;

import android.graphics.Bitmap;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * In-memory bitmap cache. Nothing in the app fills it yet, so the clear() that MainActivity calls
 * while it loads its menu frees nothing.
 */
public class MemoryCache {
    /**
     * The map is synchronized, so clear() can run on any thread.
     */
    private final Map<String, Bitmap> cache = Collections.synchronizedMap(new LinkedHashMap<>());

    public void clear() {
        cache.clear();
    }
}
