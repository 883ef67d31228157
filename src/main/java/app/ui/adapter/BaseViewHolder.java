package app.ui.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Base holder whose subclasses fill one row from an item of type T.
 */
public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * This method should be implemented by the individual subclasses
     * to populate the ViewHolder with data
     *
     * @param position The position of the item
     * @param item     The data to bind to
     */
    public abstract void bindItem(int position, T item);
}
