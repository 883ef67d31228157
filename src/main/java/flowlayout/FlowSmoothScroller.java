/*
 * Computes the vector that LinearSmoothScroller follows toward a target adapter position in a
 * FlowLayoutManager list. x is always 0, so scrolling is vertical only. The y value comes from one
 * of three cases, chosen by comparing the target with firstChild. When the target lies outside the
 * visible children, rows are replayed in a fresh LayoutContext made with LayoutContext.from to
 * measure the distance.
 */
package flowlayout;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.xiaofeng.flowlayoutmanager.FlowLayoutManager;

import layoutstate.LayoutContext;

/**
 * smooth scroller for FlowLayoutManager
 */
public final class FlowSmoothScroller extends LinearSmoothScroller {

    public final FlowLayoutManager layoutManager;

    public FlowSmoothScroller(final FlowLayoutManager fm, final Context context) {
        super(context);
        layoutManager = fm;
    }

    @Override
    public PointF computeScrollVectorForPosition(int targetPosition) {
        int delta;

        final RecyclerView.Recycler recycler = layoutManager.s;
        final int firstChild = layoutManager.L0(0);
        // The target is already the first child; delta is K() minus F(v(0)), the same term the
        // backward case starts its offset from.
        if (firstChild == targetPosition) {
            // 当前就是要滚到这个位置
            final int topSpace = layoutManager.K();
            final int topOffset = RecyclerView.LayoutManager.F(layoutManager.v(0));
            delta = topSpace - topOffset;
        } else if (targetPosition <= firstChild) {
            // 跳到目标位置
            delta = 0;
            int paddingLeft = layoutManager.P0().x;
            int offset = layoutManager.K() - RecyclerView.LayoutManager.F(layoutManager.v(0));
            final Rect tmpRect = new Rect();
            final LayoutContext fakeRow = LayoutContext.from(layoutManager.t);
            int rowSpace = 0;
            // Replays rows from position 0 through firstChild. offset grows by a row's height only
            // when that row starts at or after the target, so it sums the rows between the target
            // and the current first child.
            for (int pos = 0; pos <= firstChild; pos++) {
                final View child = recycler.d(pos);
                if (layoutManager.K0(child, paddingLeft, offset, rowSpace, fakeRow, tmpRect)) {
                    // 另起一行
                    paddingLeft = FlowLayoutManager.I0(layoutManager.P0().x, tmpRect, fakeRow);
                    rowSpace = tmpRect.height();
                    if (pos >= targetPosition) {
                        offset += rowSpace;
                    }
                    // A new row already holds the child that started it, so the count restarts at
                    // 1 rather than 0.
                    fakeRow.lineItemCount = 1;
                } else {
                    paddingLeft = FlowLayoutManager.I0(paddingLeft, tmpRect, fakeRow);
                    rowSpace = Math.max(rowSpace, RecyclerView.LayoutManager.C(child));
                    fakeRow.lineItemCount++;
                }
            }
            // delta starts at 0, so the result is -offset, a negative y that scrolls back toward
            // the start.
            delta -= offset;
        } else {

            final int lastVisiblePos = layoutManager.L0(layoutManager.w() - 1);
            if (lastVisiblePos >= targetPosition) {
                // 目标位置已在屏幕内
                int deltaAdjust = layoutManager.w() - 1 - (lastVisiblePos - targetPosition);
                int targetChildAdjust = RecyclerView.LayoutManager.F(layoutManager.v(deltaAdjust));
                delta = targetChildAdjust - layoutManager.K();
            } else {
                // 目标位置在屏幕之外
                int lastChildPos = layoutManager.w() - 1;
                int lastTop = layoutManager.N0(lastChildPos);
                View lastChild = layoutManager.v(lastTop);

                delta = RecyclerView.LayoutManager.z(lastChild) - layoutManager.K();

                int paddingLeft = layoutManager.P0().x;
                final Rect tmpRect = new Rect();
                final LayoutContext fakeRow = LayoutContext.from(layoutManager.t);
                int rowSpace = 0;
                // Walks the positions after the last visible one up to, but not including, the
                // target. The != test ends because this branch has target > lastVisiblePos.
                for (int pos = lastVisiblePos + 1; pos != targetPosition; pos++) {
                    final View child = recycler.d(pos);
                    if (layoutManager.K0(child, paddingLeft, delta, rowSpace, fakeRow, tmpRect)) {
                        // 另起一行
                        paddingLeft = FlowLayoutManager.I0(layoutManager.P0().x, tmpRect, fakeRow);
                        // On each new row delta moves to that row's rectangle top, so after the
                        // loop it holds the top of the last row begun before the target.
                        delta = tmpRect.top;
                        rowSpace = tmpRect.height();
                        fakeRow.lineItemCount = 1;
                    } else {
                        paddingLeft = FlowLayoutManager.I0(paddingLeft, tmpRect, fakeRow);
                        rowSpace = Math.max(rowSpace, RecyclerView.LayoutManager.C(child));
                        fakeRow.lineItemCount++;
                    }
                    recycler.g(child);
                }
            }
        }
        return new PointF(0, delta);
    }
}
