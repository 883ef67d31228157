/*
 * Abstract base for a calendar event binding: it holds two icon views and four text views handed
 * in by a subclass, plus a NotesItemViewModel reference, and leaves setViewModel for the subclass
 * to implement.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.joanzapata.iconify.widget.IconTextView;

import ui.notes.calendar.NotesItemViewModel;

public abstract class CalendarEventBindingBase extends ViewDataBinding {

    public static final int defaultId = 0;
    public final IconTextView leftIcon;
    public final IconTextView rightIcon;
    public final TextView titleView;
    public final TextView dateView;
    public final TextView timeView;
    public final TextView subtitleView;
    public NotesItemViewModel mViewModel;

    public CalendarEventBindingBase(Object bindingComponent, View root, IconTextView leftIcon,
        IconTextView rightIcon,
        TextView titleView,
        TextView dateView,
        TextView timeView,
        TextView subtitleView) {
        // ViewDataBinding takes 7 as its local field count, the number of observable slots a
        // subclass may register.
        super(bindingComponent, root, 7);
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.titleView = titleView;
        this.dateView = dateView;
        this.timeView = timeView;
        this.subtitleView = subtitleView;
    }
    public abstract void setViewModel(NotesItemViewModel viewModel);
}
