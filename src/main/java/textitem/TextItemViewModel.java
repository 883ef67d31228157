package textitem;

import androidx.databinding.ObservableField;

/** One line of text in a list, such as a month header. */
public final class TextItemViewModel {
    public final ObservableField<String> text = new ObservableField<>("");

    public TextItemViewModel(String text) {
        this.text.set(text);
    }
}
