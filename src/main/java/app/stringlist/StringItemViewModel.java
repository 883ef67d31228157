package app.stringlist;

import androidx.databinding.l_2;

import app.footer.FooterView.BirthdayActionListener;

public final class StringItemViewModel {

    public final String value;

    public final int position;

    public final StringItemViewModel.ItemClickListener listener;

    public final l_2<String> text = new l_2<String>("");

    /**
     * Extends the footer listener so one object handles both item clicks and the action click.
     */
    public interface ItemClickListener extends BirthdayActionListener {
        void onItemClick(int position, String value);

    }

    public StringItemViewModel(String value, int position, ItemClickListener listener) {
        this.value = value;
        this.position = position;
        this.listener = listener;
        // text starts as an empty string and is then given value.
        text.p(value);
    }

}
