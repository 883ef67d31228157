/*
 * Gives the notes list's footer row a binding with nothing to bind: every hook is empty or returns
 * false, so the row never has pending work and rejects any variable.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.databinding.DiscoveryDetailBinding;

/**
 * Binds item_calendar_notes_2_footer, the empty last row of the notes list; the layout binds no
 * variable.
 */
public class ItemCalendarNotes2FooterBinding extends DiscoveryDetailBinding {

    public ItemCalendarNotes2FooterBinding(DataBindingComponent bindingComponent, View root) {
        // The parent constructor takes only the component and the root; no child view is looked
        // up.
        super(bindingComponent, root);
        root.setTag(null);
        setRootTag(root);
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
