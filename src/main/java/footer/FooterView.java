package footer;

/**
 * Model of a list's footer / empty-state row: its button forwards to the listener.
 */
public class FooterView {

    public BirthdayActionListener buttonListener;

    /**
     * Click on a list's action row (footer button, header or empty-state button).
     */
    public interface BirthdayActionListener {
        void onAction();
    }
}
