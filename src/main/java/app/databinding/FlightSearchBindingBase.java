/*
 * Holds the views of a flight search screen (a button, a frame, four text views and a toolbar)
 * plus a FlightSearchViewModel field that this constructor leaves unset for subclasses to assign.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.velrobex.yunocalendar.revamp.ui.flightsearch.FlightSearchViewModel;

public abstract class FlightSearchBindingBase extends ViewDataBinding {
    public final Button button;
    public final FrameLayout frameLayout;
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView dayView;
    public final TextView monthView;
    public FlightSearchViewModel viewModel;
    public final Toolbar toolbar;


    public FlightSearchBindingBase(Object _bindingComponent, View root, Button button, FrameLayout frameLayout, TextView titleView, TextView subtitleView, TextView dayView, TextView monthView, Toolbar toolbar) {
        // Five observable slots are reserved for a subclass to register its fields in.
        super(_bindingComponent, root, 5);
        this.button = button;
        this.frameLayout = frameLayout;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.dayView = dayView;
        this.monthView = monthView;
        this.toolbar = toolbar;
    }
}
