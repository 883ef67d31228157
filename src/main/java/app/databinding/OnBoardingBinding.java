/*
 * Abstract data binding for an onboarding screen that holds final references to its next button,
 * card, frame, icon and four text views, plus an OnBoardingViewModel slot this constructor leaves
 * unset.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.joanzapata.iconify.widget.IconTextView;
import com.velrobex.yunocalendar.revamp.ui.onboarding.OnBoardingViewModel;

public abstract class OnBoardingBinding extends ViewDataBinding {
    public final CardView cardView;
    public final TextView detailText;
    public final TextView footerText;
    public final FrameLayout frameLayout;
    public final IconTextView iconTextView;
    public final Button nextButton;
    public final TextView subtitleText;
    public final TextView titleText;
    public OnBoardingViewModel mViewModel;

    /**
     * The parameter order differs from the field declaration order, so callers must pass views in
     * this constructor's order, with nextButton first and footerText last.
     */
    public OnBoardingBinding(Object bindingComponent, View view, Button nextButton, FrameLayout frameLayout, IconTextView iconTextView, CardView cardView, TextView titleText, TextView subtitleText, TextView detailText, TextView footerText) {
        // ViewDataBinding receives 10 as the local observable field count, so a subclass can
        // register observables under ids 0 through 9.
        super(bindingComponent, view, 10);
        this.nextButton = nextButton;
        this.frameLayout = frameLayout;
        this.iconTextView = iconTextView;
        this.cardView = cardView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
        this.footerText = footerText;
    }
}
