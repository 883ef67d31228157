/*
 * Connects the referral screen to its view model. The constructor maps eight views, hands the icon
 * to the base class, keeps the other seven, and routes five taps to the view model's navigator
 * cast to the referral view. Five observed fields share one dirty flag. Each executeBindings pass
 * registers them again through the text helper and rewrites the four texts and the share button's
 * enabled state.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;

import com.velrobex.thailandcalendar.R;
import com.velrobex.yunocalendar.revamp.ui.referral.ReferralViewModel;

import app.databinding.ReferralFragmentBinding;
import referral.ReferralView;

/**
 * Binds activity_referral to ReferralViewModel: the description, the own code (a tap copies it),
 * the two remaining-days lines and the share button (enabled while more days can be claimed); the
 * close icon finishes the screen and the two links show their tooltips.
 */
public class ActivityReferralBinding extends ReferralFragmentBinding {

    /**
     * Ids map to slots 2 to 8. Slot 1 has no id entry here, and the bindings array is sized 9 so
     * that slot 8 fits.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.text_view_description, 2);
        sViewsWithIds.put(R.id.text_view_code, 3);
        sViewsWithIds.put(R.id.text_view_remaining_days, 4);
        sViewsWithIds.put(R.id.text_view_claimable_days, 5);
        sViewsWithIds.put(R.id.button_share, 6);
        sViewsWithIds.put(R.id.text_view_learn_more, 7);
        sViewsWithIds.put(R.id.text_view_tnc, 8);
    }

    public final TextView descriptionView;
    public final TextView codeView;
    public final TextView remainingDaysView;
    public final TextView claimableDaysView;
    public final Button shareButton;
    public final TextView learnMoreView;
    public final TextView tncView;
    private boolean dirty = true;

    public ActivityReferralBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private ActivityReferralBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (TextView) bindings[1]);
        descriptionView = (TextView) bindings[2];
        codeView = (TextView) bindings[3];
        remainingDaysView = (TextView) bindings[4];
        claimableDaysView = (TextView) bindings[5];
        shareButton = (Button) bindings[6];
        learnMoreView = (TextView) bindings[7];
        tncView = (TextView) bindings[8];
        iconView.setTag(null);
        root.setTag(null);
        setRootTag(root);
        iconView.setOnClickListener(v -> {
            ReferralView view = navigator();
            if (view != null) {
                view.finishSafely();
            }
        });
        // Copy and share use the code as currently displayed, so they act on the last bound value
        // rather than reading the view model.
        codeView.setOnClickListener(v -> {
            ReferralView view = navigator();
            if (view != null) {
                view.copyCodeToClipboard(codeView.getText().toString());
            }
        });
        shareButton.setOnClickListener(v -> {
            ReferralView view = navigator();
            if (view != null) {
                view.shareReferralCode(codeView.getText().toString());
            }
        });
        learnMoreView.setOnClickListener(v -> {
            ReferralView view = navigator();
            if (view != null) {
                view.showLearnMoreTooltip();
            }
        });
        tncView.setOnClickListener(v -> {
            ReferralView view = navigator();
            if (view != null) {
                view.showTncTooltip();
            }
        });
        invalidateAll();
    }

    /**
     * Null without a view model; otherwise the navigator is cast to the referral view, and the
     * cast throws for any other navigator type.
     */
    private ReferralView navigator() {
        return viewModel != null ? (ReferralView) viewModel.navigator : null;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 1 is the view model, and other ids return false.
        if (variableId != 1) {
            return false;
        }
        viewModel = (ReferralViewModel) variable;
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

    /**
     * Registers the field before reading it so the text stays observed. A null field yields null
     * text, which a TextView shows as empty.
     */
    private String text(int localFieldId, ObservableField<String> field) {
        updateRegistration(localFieldId, field);
        return field != null ? field.get() : null;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Cleared first, so a change during the pass brings another pass.
            dirty = false;
        }
        ReferralViewModel model = viewModel;
        if (model == null) {
            return;
        }
        // Local ids 0 to 3 follow the order of these calls, so changing the order changes which id
        // each field uses.
        descriptionView.setText(text(0, model.getReferralMessage()));
        codeView.setText(text(1, model.getReferralCode()));
        remainingDaysView.setText(text(2, model.getReferralLink()));
        claimableDaysView.setText(text(3, model.getReferralTitle()));
        updateRegistration(4, model.isShareEnabled());
        // The share button is enabled exactly while the flag is true.
        shareButton.setEnabled(model.isShareEnabled().get());
    }
}
