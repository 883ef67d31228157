/*
 * Declares the abstract data binding for an airport search screen, holding final references to a
 * card, a frame, an icon text view, a recycler view, a search view and a toolbar, plus an
 * AirportSearchViewModel slot that is not set by this constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.joanzapata.iconify.widget.IconTextView;
import com.velrobex.yunocalendar.revamp.ui.airportsearch.AirportSearchViewModel;

public abstract class AirportSearchBinding extends ViewDataBinding {
    public final CardView cardView;
    public final FrameLayout frameLayout;
    public final IconTextView iconTextView;
    public final RecyclerView recyclerView;
    public final SearchView searchView;
    public AirportSearchViewModel mViewModel;
    public final Toolbar toolbar;

    public AirportSearchBinding(Object bindingComponent, View view, CardView cardView, FrameLayout frameLayout, IconTextView iconTextView, RecyclerView recyclerView, SearchView searchView, Toolbar toolbar) {
        // The 7 is the local observable field count given to ViewDataBinding, which sizes the
        // listener slots a subclass can register under ids 0 to 6.
        super(bindingComponent, view, 7);
        this.cardView = cardView;
        this.frameLayout = frameLayout;
        this.iconTextView = iconTextView;
        this.recyclerView = recyclerView;
        this.searchView = searchView;
        this.toolbar = toolbar;
    }
}
