package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of the notes list's footer row (layout item_calendar_notes_2_footer), which has no variables.
 */
public abstract class DiscoveryDetailBinding extends ViewDataBinding {

    public DiscoveryDetailBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
