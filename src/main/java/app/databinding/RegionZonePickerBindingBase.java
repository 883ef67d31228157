/*
 * Abstract base for a zone picker screen binding: it stores a FrameLayout container, a
 * RecyclerView and a Toolbar passed in by a subclass, plus a
 * RegionAdditionalInfoZonePickerViewModel reference that this class leaves null.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velrobex.yunocalendar.revamp.ui.regionadditionalinfo.zonepicker.RegionAdditionalInfoZonePickerViewModel;

public abstract class RegionZonePickerBindingBase extends ViewDataBinding {

    public final FrameLayout container;
    public final RecyclerView recyclerView;
    public final Toolbar toolbar;
    public RegionAdditionalInfoZonePickerViewModel mViewModel;

    public RegionZonePickerBindingBase(Object bindingComponent, View root, FrameLayout container,
        RecyclerView recyclerView,
        Toolbar toolbar) {
        // Reserves one observable slot for subclasses.
        super(bindingComponent, root, 1);
        this.container = container;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }
}
