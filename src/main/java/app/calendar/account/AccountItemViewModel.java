/*
 * Turns one calendar account into observable fields that the account row binds to: the name, the
 * account name as subtitle, a coloured circle icon with its visibility, and the selection state.
 * All fields are filled once in the constructor from the account's values. Afterwards, each change
 * to selected is reported to the listener along with the account and the position captured at
 * construction.
 */
package app.calendar.account;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.databinding.Observable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.velrobex.calendar2u.data.model.NcCalendarAccount;

import footer.FooterView;
import app.calendar.icons.DefaultIconProvider;
import app.decor.CircleDrawable;

public final class AccountItemViewModel {

    public final NcCalendarAccount account;

    public ObservableField<String> nameText = new ObservableField<>();

    public ObservableField<String> subtitleText = new ObservableField<>();

    public ObservableBoolean iconVisible = new ObservableBoolean(false);

    public ObservableField<Drawable> iconDrawable = new ObservableField<>();

    public ObservableBoolean selected = new ObservableBoolean(false);

    /**
     * Position as of the bind that created this view model; it is not updated if the row later
     * moves.
     */
    public final int position;

    public final AccountItemListener listener;


    public AccountItemViewModel(Context context, NcCalendarAccount account, final int position, AccountItemListener listener) {
        this.account = account;
        this.listener = listener;
        this.position = position;

        // Set before the callback below is registered, so the initial value does not fire
        // onAccountChecked.
        selected.set(account.selected);

        nameText.set(account.displayName);
        subtitleText.set(account.accountName);

        // Zero counts as no colour. the display colour wins and shows the icon, the own colour is used with the
        // icon hidden, and otherwise the default colour is used.
        if(account.displayColor != 0){
            iconDrawable.set(new CircleDrawable(account.displayColor));
            iconVisible.set(true);
        }
        else if(account.color != 0){
            iconDrawable.set(new CircleDrawable(account.color));
            iconVisible.set(false);
        }else{
            int color = DefaultIconProvider.getDefaultIcon(context);
            iconDrawable.set(new CircleDrawable(color));
            iconVisible.set(false);
        }

        // ObservableBoolean notifies only when the value actually changes, so setting the same
        // state again reports nothing.
        selected.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // sender is the selected field itself, so the cast always holds; listener must be
                // non-null by the time the value changes.
                listener.onAccountChecked(account, position, ((ObservableBoolean)sender).get());
            }
        });
    }

    /**
     * Extends BirthdayActionListener so one listener also receives the footer's onAction.
     */
    public interface AccountItemListener extends FooterView.BirthdayActionListener {

        void onAccountChecked(NcCalendarAccount account, int position, boolean selected);

        void onAccountClick(int position, NcCalendarAccount account);

        void onAccountLongClick(int position, NcCalendarAccount account);
    }

}
