// Stand-in for Play in-app review: what a review flow needs.
package com.google.android.play.core.review;

public class ReviewInfo {
}
