/*
 * Holds the four views of the photo pager screen for the code that uses them. It finds them
 * directly by id in the constructor and declares no observable fields. It answers every binding
 * call as having nothing to do: there are never pending bindings, no variable is accepted and no
 * field change is handled.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.velrobex.thailandcalendar.R;

import me.relex.circleindicator.CircleIndicator;

/**
 * Binds activity_photo_view_pager: the toolbar, the pager of gallery pages with its dot indicator,
 * and the image the zoom animation plays on. The layout has no binding expressions.
 */
public class ActivityPhotoViewPagerBinding extends ViewDataBinding {

    public final Toolbar toolbar;
    public final ViewPager viewPager;
    public final CircleIndicator indicator;
    public final ImageView imageView;

    public ActivityPhotoViewPagerBinding(DataBindingComponent bindingComponent, View root) {
        // Zero local observable fields, since nothing is ever registered.
        super(bindingComponent, root, 0);
        // Each view is looked up once; a view missing from the layout leaves its field null.
        toolbar = root.findViewById(R.id.toolbar);
        viewPager = root.findViewById(R.id.view_pager);
        indicator = root.findViewById(R.id.indicator);
        imageView = root.findViewById(R.id.image_view);
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Returns false for every id, so setting any variable reports it as not handled.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
