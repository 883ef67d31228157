/*
 * Exposes the root layout, scroll view and zoom layout of a YunoLunarDisplay layout, together with
 * the YunoLunarDisplayViewModel they are bound to.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.databinding.ViewDataBinding;

import com.otaliastudios.zoom.ZoomLayout;
import com.velrobex.yunocalendar.revamp.ui.almanac.yunolunardisplay.YunoLunarDisplayViewModel;

public abstract class YunoLunarDisplayBaseBinding extends ViewDataBinding {
    public final RelativeLayout rootLayout;
    public final ScrollView scrollView;

    public final ZoomLayout zoomLayout;
    public YunoLunarDisplayViewModel viewModel;

    public YunoLunarDisplayBaseBinding(Object bindingComponent, View root, RelativeLayout rootLayout, ScrollView scrollView, ZoomLayout zoomLayout) {
        // Reserves seven local observable slots, ids 0 to 6, for a subclass's updateRegistration
        // calls.
        super(bindingComponent, root, 7);
        this.rootLayout = rootLayout;
        this.scrollView = scrollView;
        this.zoomLayout = zoomLayout;
    }

}
