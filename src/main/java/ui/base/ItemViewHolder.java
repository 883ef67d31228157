package ui.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Base holder whose subclasses fill one row from an item of type T.
 */
public abstract class ItemViewHolder<T> extends RecyclerView.ViewHolder {

    public ItemViewHolder(final View itemView) {
        super(itemView);
    }

    /**
     * This method should be implemented by the individual subclasses
     * to populate the ViewHolder with data
     *
     * @param position, position of the item
     * @param item,     the data to bind to
     */
    public abstract void bindItem(final int position, final T item);

}
