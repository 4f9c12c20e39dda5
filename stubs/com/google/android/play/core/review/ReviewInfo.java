// Stand-in for Play In-App Review's ReviewInfo: carries nothing.
package com.google.android.play.core.review;

public final class ReviewInfo {

    ReviewInfo() {
    }
}
