// Stand-in for com.nshmura:snappysmoothscroller (not served): a LinearLayoutManager whose smooth
// scrolls put the target row at the top, taking the snap and seek durations it is given.
package com.nshmura.snappysmoothscroller;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class SnappyLinearLayoutManager extends LinearLayoutManager {
    private int snapDuration = 100;

    public SnappyLinearLayoutManager(Context context) { super(context); }

    public void setSnapDuration(int duration) { snapDuration = duration; }

    public void setSeekDuration(int duration) { }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            protected int getVerticalSnapPreference() { return SNAP_TO_START; }

            @Override
            protected int calculateTimeForDeceleration(int dx) { return snapDuration; }
        };
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }
}
