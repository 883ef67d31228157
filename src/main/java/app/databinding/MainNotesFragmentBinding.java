/*
 * Abstract data-binding holder for the main notes screen, keeping a ComposeView, frame and
 * relative layouts, a TabLayout, an EditText, header and footer text views, a toolbar and a
 * ViewPager, plus a settable MainNotesViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.velrobex.yunocalendar.revamp.ui.notes.MainNotesViewModel;

public abstract class MainNotesFragmentBinding extends ViewDataBinding {
    public final ComposeView composeView;
    public final FrameLayout frameLayout;
    public final RelativeLayout relativeLayout;
    public final TabLayout tabLayout;
    public final EditText editText;
    public final TextView headerView;
    public final TextView footerView;
    public final Toolbar toolbar;
    public final ViewPager viewPager;
    public MainNotesViewModel viewModel;

    public MainNotesFragmentBinding(Object component, View root, ComposeView composeView, FrameLayout frameLayout, RelativeLayout relativeLayout, TabLayout tabLayout, EditText editText, TextView headerView, TextView footerView, Toolbar toolbar, ViewPager viewPager) {
        // Seven observed-field slots are reserved in the base binding for this layout's
        // expressions.
        super(component, root, 7);
        // Each constructor argument is stored in the field of the same name, so subclasses must
        // pass the views in this parameter order.
        this.composeView = composeView;
        this.frameLayout = frameLayout;
        this.relativeLayout = relativeLayout;
        this.tabLayout = tabLayout;
        this.editText = editText;
        this.headerView = headerView;
        this.footerView = footerView;
        this.toolbar = toolbar;
        this.viewPager = viewPager;
    }
}
