/*
 * Row-placement helpers for a flow layout in a RecyclerView: needsNewLine decides whether a child
 * still fits in the current row, and the instance methods give a row's starting point and usable
 * width from the layout manager and the view's padding.
 */
package flowlayout;

import android.graphics.Point;

import androidx.recyclerview.widget.RecyclerView;

import layoutconfig.LayoutOptions;
import layoutstate.LayoutContext;

public final class FlowPositioner {

    public RecyclerView.LayoutManager layoutManager;

    public RecyclerView recyclerView;

    public FlowPositioner(RecyclerView.LayoutManager manager, RecyclerView recyclerView) {
        this.layoutManager = manager;
        this.recyclerView = recyclerView;
    }

    /**
     * A positive itemsPerLine caps each row, and zero or less means no cap. Otherwise the child's
     * width is added to the cursor: for LEFT, a cursor of 300 plus a width of 120 passes a
     * rightEdge of 400, so the child wraps.
     */
    public static boolean needsNewLine(int paddingLeft, int childWidth, int leftEdge, int rightEdge, LayoutContext row) {
        LayoutOptions options = (LayoutOptions) row.options;
        //reach max item count every row
        if (options.itemsPerLine > 0 && row.lineItemCount == options.itemsPerLine) {
            return true;
        }
        //reach the line
        switch ((Direction) options.alignment) {
            case RIGHT:
                return paddingLeft - childWidth < leftEdge;
            default:
                return paddingLeft + childWidth > rightEdge;
        }
    }

    /**
     * 获取行的布局起始位置
     */
    public final Point getStartPoint(LayoutContext row) {
        // RIGHT rows start from an x taken from the layout manager and LEFT rows from the
        // RecyclerView's left padding; both use the same y.
        switch ((Direction) ((LayoutOptions) row.options).alignment) {
            case RIGHT:
                return new Point(layoutManager.o - layoutManager.J(), layoutManager.K());
            default:
                return new Point(recyclerView.getPaddingLeft(), layoutManager.K());
        }
    }

    /**
     * 行可用宽度
     */
    public final int getAvailableWidth() {
        return layoutManager.o - layoutManager.J() - recyclerView.getPaddingLeft();
    }
}
