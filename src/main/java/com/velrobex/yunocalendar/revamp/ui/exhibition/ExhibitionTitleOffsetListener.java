/*
 * Shows the exhibition-details title on the collapsing toolbar when the app bar is almost fully
 * collapsed, and blanks it again once the bar expands, tracking whether the title is currently
 * shown.
 */
package com.velrobex.yunocalendar.revamp.ui.exhibition;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.velrobex.thailandcalendar.R;

public final class ExhibitionTitleOffsetListener implements AppBarLayout.OnOffsetChangedListener {

    public final ExhibitionDetailsActivity activity;
    public int totalScrollRange;
    public final CollapsingToolbarLayout collapsingToolbarLayout;
    public boolean isTitleShown;

    public ExhibitionTitleOffsetListener(ExhibitionDetailsActivity activity, CollapsingToolbarLayout collapsingToolbarLayout){
        this.activity = activity;
        this.collapsingToolbarLayout = collapsingToolbarLayout;
        isTitleShown = false;
        // -1 marks the scroll range as not yet read; the first offset callback reads it once and
        // caches it.
        totalScrollRange = -1;
    }

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        if (totalScrollRange == -1) {
            totalScrollRange = appBarLayout.getTotalScrollRange();
        }
        // verticalOffset runs from 0 down to minus the scroll range; with a range of 300, an
        // offset of -290 gives 10 and sets the title, while -289 gives 11 and blanks it, but only
        // if it was shown.
        if (totalScrollRange + verticalOffset <= 10) {
            collapsingToolbarLayout.setTitle(activity.getString(R.string.exhibition_details));
            isTitleShown = true;
        } else if (isTitleShown) {
            collapsingToolbarLayout.setTitle(" ");
            isTitleShown = false;
        }
    }
}
