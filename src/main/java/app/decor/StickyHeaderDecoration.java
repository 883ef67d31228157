package app.decor;

import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws the current section's header pinned at the top, pushed up as the next header arrives.
 */
public final class StickyHeaderDecoration extends RecyclerView.ItemDecoration {

    public interface Adapter {
        /**
         * Returns the header layout resource id
         *
         * @return the layout res id
         */
        int getHeaderLayoutRes();

        /**
         * Retrieve the position of the header for the given adapter position
         *
         * @param adapterPosition the target child position
         * @return the header position
         */
        int getHeaderPosition(int adapterPosition);

        /**
         * Binds the data for target position
         *
         * @param header         the header view
         * @param headerPosition the target position
         */
        void bindHeader(View header, int headerPosition);

        /**
         * Returns true if the view at the given adapter position is a header view
         *
         * @param adapterPosition the adapter position
         * @return is true if the item at the given adapter position is header
         */
        boolean isHeader(int adapterPosition);
    }

    public Adapter adapter;
    public int headerHeight;

    public StickyHeaderDecoration(Adapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // An empty list has nothing to pin.
        View topChild = parent.getChildAt(0);
        if (topChild == null) {
            return;
        }

        int topChildPosition = parent.getChildAdapterPosition(topChild);
        // No header is drawn while the top child reports NO_POSITION.
        if (topChildPosition == RecyclerView.NO_POSITION) {
            return;
        }

        int headerPos = adapter.getHeaderPosition(topChildPosition);
        int layoutResId = adapter.getHeaderLayoutRes();
        // The header is inflated, bound and measured anew on every draw pass.
        View header = LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);

        adapter.bindHeader(header, headerPos);

        // Width is exact at the list width, height unbounded so the header takes its content
        // height.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(parent.getHeight(), View.MeasureSpec.UNSPECIFIED);

        // getChildMeasureSpec subtracts the list's padding from both specs.
        int childWidth = ViewGroup.getChildMeasureSpec(widthSpec, parent.getPaddingLeft() + parent.getPaddingRight(), header.getLayoutParams().width);
        int childHeight = ViewGroup.getChildMeasureSpec(heightSpec, parent.getPaddingTop() + parent.getPaddingBottom(), header.getLayoutParams().height);

        header.measure(childWidth, childHeight);
        // headerHeight keeps the measured height for the contact test below.
        header.layout(0, 0, header.getMeasuredWidth(), headerHeight = header.getMeasuredHeight());

        View childInContact = null;
        for (int i = 0; i < parent.getChildCount(); i++) {
            int heightTolerance = 0;
            View child = parent.getChildAt(i);
            int adapterPos = parent.getChildAdapterPosition(child);

            if (headerPos != adapterPos) {
                // A header child is scaled to the pinned header's height: pinned 48, child 40
                // gives tolerance 8.
                if (adapter.isHeader(adapterPos)) {
                    heightTolerance = headerHeight - child.getHeight();
                }
            }

            int childBottomPosition;
            // The tolerance applies only to children below the top edge.
            if (child.getTop() > 0) {
                childBottomPosition = child.getBottom() + heightTolerance;
            } else {
                childBottomPosition = child.getBottom();
            }

            // The first child spanning the pinned header's bottom edge is in contact.
            if (childBottomPosition > header.getBottom()
                    && child.getTop() <= header.getBottom()) {
                childInContact = child;
                break;
            }
        }

        if (childInContact != null) {
            int itemPos = parent.getChildAdapterPosition(childInContact);
            // When the contact is a header, shift up so the bottoms meet: child top 30, height 48
            // gives -18.
            if (adapter.isHeader(itemPos)) {
                c.save();
                c.translate(0, childInContact.getTop() - header.getHeight());
                header.draw(c);
                c.restore();
                return;
            }
        }
        // Otherwise the header is drawn at the top, unshifted.
        c.save();
        c.translate(0, 0);
        header.draw(c);
        c.restore();
    }
}
