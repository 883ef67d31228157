/*
 * Row model for one string in the list, holding its value, its position and the click listener the
 * row forwards to.
 */
package app.stringlist;

import androidx.databinding.ObservableField;

import footer.FooterView.BirthdayActionListener;

public final class StringItemViewModel {

    public final String value;

    public final int position;

    public final StringItemViewModel.ItemClickListener listener;

    /**
     * Starts empty, and the constructor sets it to value, so a bound layout sees the string as
     * soon as the model is attached.
     */
    public final ObservableField<String> text = new ObservableField<String>("");

    public interface ItemClickListener extends BirthdayActionListener {
        void onItemClick(int position, String value);

    }

    public StringItemViewModel(String value, int position, ItemClickListener listener) {
        this.value = value;
        this.position = position;
        this.listener = listener;
        text.set(value);
    }

}
