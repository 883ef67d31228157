/*
 * On each bind, builds a fresh StringItemViewModel from the string, the position and the shared
 * listener. It then sets that model on the binding and runs the pending bindings at once, so the
 * row shows the new text before it is displayed.
 */
package app.stringlist;

import app.binding2.CardBinding;

import ui.base.ItemViewHolder;

/**
 * A [RecyclerView.ViewHolder] that shows a single string.
 * It is using [CardBinding] for getting the binding object
 */
public final class StringViewHolder extends ItemViewHolder {

    public static final int TYPE_ITEM = 0;
    public CardBinding binding;
    public StringItemViewModel.ItemClickListener listener;


    public StringViewHolder(CardBinding binding, StringItemViewModel.ItemClickListener listener) {
        super(binding.getRoot());
        this.binding = binding;
        this.listener = listener;
    }


    @Override
    public final void bindItem(int position, Object model) {
        // The model must be a String, since the cast throws for anything else.
        final String item = (String) model;
        StringItemViewModel viewModel = new StringItemViewModel(item, position, listener);
        binding.setModel(viewModel);
        binding.executePendingBindings();
    }
}
