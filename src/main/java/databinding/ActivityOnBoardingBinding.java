/*
 * Drives a single onboarding card from flags in its view model. The constructor takes the views
 * from the id table, keeps three that the base class does not hold, and wires the taps: Next goes
 * to the view model, while the links, account buttons, image and website text go to the view that
 * the view model exposes. Ten observed fields share one dirty flag, and executeBindings then sets
 * the card, the progress layer and the step-specific views. It chooses the texts in a fixed order:
 * the notification step wins over the last step, and the terms step is the fallback.
 */
package databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.Observable;

import app.databinding.OnBoardingBinding;
import coil.Coil;
import coil.request.ImageRequest;
import com.joanzapata.iconify.widget.IconTextView;
import com.velrobex.thailandcalendar.R;
import com.velrobex.yunocalendar.revamp.ui.onboarding.OnBoardingViewModel;
import onboard.OnBoardingView;

/**
 * Binds activity_on_boarding to OnBoardingViewModel: one card whose texts follow the step shown
 * (terms, pushed notification, last step), its Next button, the account buttons and links of the
 * terms step, and the progress layer while loading.
 */
public class ActivityOnBoardingBinding extends OnBoardingBinding {

    /**
     * Slots 1 to 15. Slots 11, 12, 14 and 15 are used only for their click listeners and are not
     * kept as fields.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.next_button, 1);
        sViewsWithIds.put(R.id.frame_layout, 2);
        sViewsWithIds.put(R.id.icon_text_view, 3);
        sViewsWithIds.put(R.id.card_view, 4);
        sViewsWithIds.put(R.id.title_text, 5);
        sViewsWithIds.put(R.id.subtitle_text, 6);
        sViewsWithIds.put(R.id.detail_text, 7);
        sViewsWithIds.put(R.id.footer_text, 8);
        sViewsWithIds.put(R.id.image_view, 9);
        sViewsWithIds.put(R.id.linear_layout_links, 10);
        sViewsWithIds.put(R.id.text_view_terms, 11);
        sViewsWithIds.put(R.id.text_view_privacy, 12);
        sViewsWithIds.put(R.id.linear_layout_account, 13);
        sViewsWithIds.put(R.id.button_login, 14);
        sViewsWithIds.put(R.id.button_sign_up, 15);
    }

    private final ImageView imageView;
    private final View linksLayout;
    private final View accountLayout;
    private boolean dirty = true;
    /**
     * The image address last requested, so rebinding with the same address does not load the image
     * again.
     */
    private String loadedImageUrl;

    public ActivityOnBoardingBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, null, sViewsWithIds));
    }

    private ActivityOnBoardingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (Button) bindings[1], (FrameLayout) bindings[2], (IconTextView) bindings[3],
                (CardView) bindings[4], (TextView) bindings[5], (TextView) bindings[6], (TextView) bindings[7],
                (TextView) bindings[8]);
        imageView = (ImageView) bindings[9];
        linksLayout = (View) bindings[10];
        accountLayout = (View) bindings[13];
        root.setTag(null);
        setRootTag(root);
        // Next needs only the view model, while the other taps also need its view and do nothing
        // while either one is missing.
        nextButton.setOnClickListener(v -> { if (mViewModel != null) mViewModel.onNextClicked(); });
        ((View) bindings[11]).setOnClickListener(v -> { OnBoardingView view = view(); if (view != null) view.onCloseClicked(); });
        ((View) bindings[12]).setOnClickListener(v -> { OnBoardingView view = view(); if (view != null) view.onNavigateBack(); });
        ((View) bindings[14]).setOnClickListener(v -> { OnBoardingView view = view(); if (view != null) view.navigateToLogin(); });
        ((View) bindings[15]).setOnClickListener(v -> { OnBoardingView view = view(); if (view != null) view.navigateToSignUp(); });
        // A non-null view implies the view model is set, so its image address can be read; a tap
        // opens the address current at the moment of tapping.
        imageView.setOnClickListener(v -> { OnBoardingView view = view(); if (view != null) view.openFullScreenImage(mViewModel.getImageUrl().get()); });
        detailText.setOnClickListener(v -> {
            OnBoardingView view = view();
            // The detail text acts as a link only in the notification step, which is also the only
            // step where it carries the website address.
            if (view != null && mViewModel.isNotificationVisible().get()) view.openWebUrl(mViewModel.getWebsiteUrl().get());
        });
        invalidateAll();
    }

    /**
     * Null when there is no view model or the view model has no view; every listener checks for
     * this before calling.
     */
    private OnBoardingView view() {
        return mViewModel == null ? null : mViewModel.getView();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 1 is the view model, and setting a new one rebinds every view.
        if (variableId != 1) {
            return false;
        }
        mViewModel = (OnBoardingViewModel) variable;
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
            // Cleared before reading, so a change during the pass starts another pass.
            dirty = false;
        }
        OnBoardingViewModel vm = mViewModel;
        if (vm == null) {
            return;
        }
        // The array order fixes local ids 0 to 9.
        Observable[] observed = {vm.isFirstStepVisible(), vm.isNotificationVisible(), vm.isLastStepVisible(), vm.isLoading(),
                vm.isContentVisible(), vm.getTitleText(), vm.getBodyText(), vm.isImageVisible(), vm.getWebsiteUrl(), vm.getFooterText()};
        for (int i = 0; i < observed.length; i++) {
            updateRegistration(i, observed[i]);
        }
        boolean first = vm.isFirstStepVisible().get();
        boolean notification = vm.isNotificationVisible().get();
        boolean last = vm.isLastStepVisible().get();
        // The card shows only when content is allowed and some step flag is on; with all three
        // step flags off it hides even though content is marked visible.
        boolean content = vm.isContentVisible().get() && (first || notification || last);
        cardView.setVisibility(content ? View.VISIBLE : View.GONE);
        // The progress layer follows the loading flag alone, independent of the card.
        frameLayout.setVisibility(vm.isLoading().get() ? View.VISIBLE : View.GONE);
        linksLayout.setVisibility(first ? View.VISIBLE : View.GONE);
        accountLayout.setVisibility(first ? View.VISIBLE : View.GONE);
        // The image belongs only to the notification step; outside it the image stays hidden
        // whatever the image flag says.
        boolean image = notification && vm.isImageVisible().get();
        imageView.setVisibility(image ? View.VISIBLE : View.GONE);
        // loadedImageUrl is left unchanged while the image is hidden, so returning to the same
        // address shows the image without a new request.
        if (image && !TextUtils.equals(loadedImageUrl, vm.getImageUrl().get())) {
            loadedImageUrl = vm.getImageUrl().get();
            Coil.imageLoader(imageView.getContext())
                    .enqueue(new ImageRequest.Builder(imageView.getContext()).data(loadedImageUrl).target(imageView).build());
        }
        // With notification false and last true, the last-step title and text appear with the
        // start label. With all three flags false, the terms texts and the accept label are used.
        if (notification) {
            titleText.setText(vm.getTitleText().get());
            subtitleText.setText(vm.getBodyText().get());
            detailText.setText(vm.isWebsiteVisible().get() ? vm.getWebsiteUrl().get() : null);
            nextButton.setText(R.string.onboarding_next);
        } else if (last) {
            titleText.setText(R.string.onboarding_last_title);
            subtitleText.setText(R.string.onboarding_last_text);
            detailText.setText(null);
            nextButton.setText(R.string.onboarding_start);
        } else {
            titleText.setText(R.string.onboarding_welcome_title);
            subtitleText.setText(R.string.onboarding_terms_text);
            detailText.setText(null);
            nextButton.setText(R.string.onboarding_accept);
        }
        // Visibility is read from the text just set, so the detail line shows only in the
        // notification step when it has website text.
        detailText.setVisibility(TextUtils.isEmpty(detailText.getText()) ? View.GONE : View.VISIBLE);
        footerText.setText(vm.getFooterText().get());
    }
}
