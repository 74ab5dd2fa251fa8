/*
 * Stand-in for the Play in-app review API's ReviewInfo. There is no app store here, so the review
 * request (review.ReviewManager.requestReviewFlow) never yields one.
 */
package com.google.android.play.core.review;

public abstract class ReviewInfo {

    ReviewInfo() {
    }
}
