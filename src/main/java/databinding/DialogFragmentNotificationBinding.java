package databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.Observable;

import app.databinding.NotificationDialogBinding;
import coil.Coil;
import coil.request.ImageRequest;
import com.joanzapata.iconify.widget.IconTextView;
import com.velrobex.thailandcalendar.R;
import com.velrobex.yunocalendar.revamp.ui.notificationdialog.NotificationViewModel;

/**
 * Binds dialog_fragment_notification to NotificationViewModel: the announcement's title and text,
 * its image when there is one, and its link when there is one.
 */
public class DialogFragmentNotificationBinding extends NotificationDialogBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.icon_view, 1);
        sViewsWithIds.put(R.id.title_text, 2);
        sViewsWithIds.put(R.id.image_view, 3);
        sViewsWithIds.put(R.id.message_text, 4);
        sViewsWithIds.put(R.id.text_view_website, 5);
    }

    public final ImageView imageView;
    public final TextView websiteText;
    private boolean dirty = true;
    private String loadedImageUrl;

    public DialogFragmentNotificationBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private DialogFragmentNotificationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (IconTextView) bindings[1], (CardView) bindings[0], (TextView) bindings[2],
                (TextView) bindings[4]);
        imageView = (ImageView) bindings[3];
        websiteText = (TextView) bindings[5];
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId != 1) {
            return false;
        }
        viewModel = (NotificationViewModel) variable;
        invalidateAll();
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            dirty = true;
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirty = true;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirty;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirty = false;
        }
        NotificationViewModel vm = viewModel;
        if (vm == null) {
            return;
        }
        Observable[] observed = {vm.getTitleText(), vm.getBodyText(), vm.getImageUrl(), vm.isImageVisible(), vm.getWebsiteUrl()};
        for (int i = 0; i < observed.length; i++) {
            updateRegistration(i, observed[i]);
        }
        titleText.setText(vm.getTitleText().get());
        messageText.setText(vm.getBodyText().get());
        boolean image = vm.isImageVisible().get();
        imageView.setVisibility(image ? View.VISIBLE : View.GONE);
        if (image && !TextUtils.equals(loadedImageUrl, vm.getImageUrl().get())) {
            loadedImageUrl = vm.getImageUrl().get();
            Coil.imageLoader(imageView.getContext())
                    .enqueue(new ImageRequest.Builder(imageView.getContext()).data(loadedImageUrl).target(imageView).build());
        }
        websiteText.setText(vm.getWebsiteUrl().get());
        websiteText.setVisibility(vm.isWebsiteVisible().get() ? View.VISIBLE : View.GONE);
    }
}
