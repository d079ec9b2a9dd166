/*
 * Switches between two views as the rating changes: below four stars shows lowRatingView, four or
 * more shows highRatingView, and the other two views are hidden on every change.
 */
package com.valtavo.ultra.link.dialog;

import android.view.View;
import android.widget.RatingBar;

public final class RatingVisibilityListener implements RatingBar.OnRatingBarChangeListener {
    public final View lowRatingView;
    public final View highRatingView;
    public final View thirdView;
    public final View fourthView;

    public RatingVisibilityListener(View lowRatingView, View highRatingView, View thirdView, View fourthView) {
        this.lowRatingView = lowRatingView;
        this.highRatingView = highRatingView;
        this.thirdView = thirdView;
        this.fourthView = fourthView;
    }

    @Override
    public final void onRatingChanged(RatingBar ratingBar, float rating, boolean b) {
        // Example: 3.5 shows the low view and hides the high one, while exactly 4.0 fails the <
        // test and shows the high view. The from-user flag b is not checked, so rating changes
        // made in code switch the views too.
        lowRatingView.setVisibility(rating < 4.0f ? View.VISIBLE : View.GONE);
        highRatingView.setVisibility(rating < 4.0f ? View.GONE : View.VISIBLE);
        thirdView.setVisibility(View.GONE);
        fourthView.setVisibility(View.GONE);
    }
}
