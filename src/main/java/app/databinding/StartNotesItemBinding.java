/*
 * Binds a Main2ViewModel to a start-notes item whose inner layout takes taps. Setting the view
 * model sets bit 0x1 and requests a rebind. The click listener is attached when bit 0x2, the
 * full-rebind bit, is set. No observable fields are watched, so onFieldChange returns false for
 * every input.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.joanzapata.iconify.widget.IconTextView;
import com.velrobex.thailandcalendar.R;
import listeners.GeneratedClickListener;
import com.velrobex.yunocalendar.revamp.ui.main.Main2ViewModel;

public final class StartNotesItemBinding extends StartNotesItemBindingBase implements GeneratedClickListener.ClickHandler
{
	/**
	 * Maps two view ids to binding slots 2 and 3, so mapBindings also fills those slots from views
	 * found by id.
	 */
	public static final SparseIntArray sViewsWithIds = new SparseIntArray();

	public long dirtyFlags = -1L;
	public final LinearLayout layout;
	public final GeneratedClickListener clickListener;

	static
	{
		sViewsWithIds.put(R.id.card_view_start_notes_screen, 2);
		sViewsWithIds.put(R.id.icon_text_view_start_notes_screen, 3);
	}

	public StartNotesItemBinding(DataBindingComponent bindingComponent, View root)
	{
		// Four slots: 0 and 1 come from tagged views, and 2 and 3 from the id map above.
		this(bindingComponent, root,
				ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
	}

	private StartNotesItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
	{
		super(bindingComponent, root);
		CardView cardView = (CardView) bindings[2];
		IconTextView iconTextView = (IconTextView) bindings[3];
		// Slots 0 and 1 are both LinearLayouts; only slot 1 is stored, as layout, and both tags
		// are cleared.
		LinearLayout linearLayout = (LinearLayout) bindings[0];
		linearLayout.setTag(null);
		layout = (LinearLayout) bindings[1];
		layout.setTag(null);
		root.setTag(R.id.dataBinding, this);
		clickListener = new GeneratedClickListener(this, 1);
		invalidateAll();
	}

	@Override
	public final void onClick(int sourceId)
	{
		Main2ViewModel viewModel = this.viewModel;
		boolean javaLangObjectNull = (viewModel) != (null);
		if (javaLangObjectNull)
		{
			viewModel.getClass();
			throw null;
		}
	}

	@Override
	public final boolean hasPendingBindings()
	{
		synchronized (this)
		{
			if (dirtyFlags != 0)
			{
				return true;
			}
		}
		return false;
	}

	@Override
	public final void invalidateAll()
	{
		synchronized (this)
		{
			// Assigns rather than ORs; 0x2 is the bit executeBindings checks before attaching the
			// listener.
			dirtyFlags = 0x2L;
		}
		requestRebind();
	}

	@Override
	public final boolean setVariable(int variableId, Object variable)
	{
		// Returns false for any variable id other than 1, telling the caller nothing was bound.
		boolean variableSet = true;
		if (1 == variableId)
		{
			viewModel = (Main2ViewModel) variable;
			synchronized (this)
			{
				dirtyFlags |= 0x1L;
			}
			notifyPropertyChanged(1);
			requestRebind();
		}

		else
		{
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	protected final void executeBindings()
	{
		long dirtyFlags = 0;
		// Copying and clearing the flags under the lock means bits set during this pass trigger
		// another one.
		synchronized (this)
		{
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		// The listener is attached only on a full rebind and is kept afterwards.
		if ((dirtyFlags & 0x2L) != 0)
		{
			layout.setOnClickListener(clickListener);
		}
	}

	@Override
	protected final boolean onFieldChange(int localFieldId, Object object, int fieldId)
	{

		return false;
	}
}
