package fortune;

import androidx.recyclerview.widget.RecyclerView;

/** The adapter type of a fortune list, which the binding adapters tell apart from the others. */
public abstract class FortuneAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
}
