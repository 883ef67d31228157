/*
 * Fills the discovery details screen from its view model in a single pass. The constructor looks
 * up sixteen views through the id table and requests a first bind. setVariable supplies the view
 * model, and a change to any of the fifteen observable fields it registers sets one dirty flag,
 * which makes executeBindings redo the whole screen. Two helpers do the repeated work: show sets a
 * text and hides the view while it is empty, and load starts an image request only when the
 * address has changed since the last pass, recording the address it was given.
 */
package databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.Observable;
import androidx.databinding.ViewDataBinding;

import coil.Coil;
import coil.request.ImageRequest;
import com.velrobex.thailandcalendar.R;
import com.velrobex.yunocalendar.revamp.data.remote.model.Discovery;
import com.velrobex.yunocalendar.revamp.ui.discoverydetails.DiscoveryDetailsViewModel;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Locale;

import kotlin.Triple;

/**
 * Binds activity_discovery_details to DiscoveryDetailsViewModel: banner, title, dates, cost,
 * place, description, contacts, terms and organiser, each hidden while it is empty.
 */
public class ActivityDiscoveryDetailsBinding extends ViewDataBinding {

    /**
     * Maps view ids to slots 1 to 16 of the bindings array that the constructor casts; the array
     * is sized 17 so the highest slot fits.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.image_view_discovery, 2);
        sViewsWithIds.put(R.id.text_view_title, 3);
        sViewsWithIds.put(R.id.text_view_subtitle, 4);
        sViewsWithIds.put(R.id.text_view_date, 5);
        sViewsWithIds.put(R.id.text_view_cost, 6);
        sViewsWithIds.put(R.id.text_view_region, 7);
        sViewsWithIds.put(R.id.text_view_address, 8);
        sViewsWithIds.put(R.id.text_view_description, 9);
        sViewsWithIds.put(R.id.text_view_phone, 10);
        sViewsWithIds.put(R.id.text_view_email, 11);
        sViewsWithIds.put(R.id.text_view_terms, 12);
        sViewsWithIds.put(R.id.layout_vendor, 13);
        sViewsWithIds.put(R.id.image_view_vendor, 14);
        sViewsWithIds.put(R.id.text_view_vendor, 15);
        sViewsWithIds.put(R.id.button_website, 16);
    }

    public final Toolbar toolbar;
    public final ImageView bannerImage;
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView dateView;
    public final TextView costView;
    public final TextView regionView;
    public final TextView addressView;
    public final TextView descriptionView;
    public final TextView phoneView;
    public final TextView emailView;
    public final TextView termsView;
    public final View vendorLayout;
    public final ImageView vendorImage;
    public final TextView vendorView;
    public final Button websiteButton;
    public DiscoveryDetailsViewModel viewModel;
    /**
     * One flag for the whole screen, true at first so the opening pass binds everything.
     */
    private boolean dirty = true;
    /**
     * The last banner and vendor image addresses passed to load, used to skip requests for an
     * image that is already loading or shown.
     */
    private String loadedBanner;
    private String loadedVendorImage;

    public ActivityDiscoveryDetailsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, null, sViewsWithIds));
    }

    private ActivityDiscoveryDetailsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 16 is the number of local observable slots; executeBindings uses ids 0 to 14.
        super(bindingComponent, root, 16);
        toolbar = (Toolbar) bindings[1];
        bannerImage = (ImageView) bindings[2];
        titleView = (TextView) bindings[3];
        subtitleView = (TextView) bindings[4];
        dateView = (TextView) bindings[5];
        costView = (TextView) bindings[6];
        regionView = (TextView) bindings[7];
        addressView = (TextView) bindings[8];
        descriptionView = (TextView) bindings[9];
        phoneView = (TextView) bindings[10];
        emailView = (TextView) bindings[11];
        termsView = (TextView) bindings[12];
        vendorLayout = (View) bindings[13];
        vendorImage = (ImageView) bindings[14];
        vendorView = (TextView) bindings[15];
        websiteButton = (Button) bindings[16];
        root.setTag(null);
        // Marks the root with this binding's own tag after its layout tag is cleared, so the view
        // can be mapped back to this binding.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variable id 1 is the view model and any other id is refused with false; assigning the
        // view model triggers a full rebind.
        if (variableId != 1) {
            return false;
        }
        viewModel = (DiscoveryDetailsViewModel) variable;
        invalidateAll();
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Whichever field changed, the whole screen is marked dirty; returning true tells the
        // framework to rebind.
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
     * Null and empty text both hide the view, so an unset view model field leaves no blank row.
     */
    private static void show(TextView view, CharSequence text) {
        view.setText(text);
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    /**
     * Always returns url, so the address the caller records tracks the latest value. The same
     * address on two passes enqueues one request. An empty address enqueues nothing and leaves the
     * old image, but it is recorded, so the earlier address is requested again when it comes back.
     */
    private String load(ImageView view, String url, String loaded) {
        if (!TextUtils.isEmpty(url) && !TextUtils.equals(url, loaded)) {
            Coil.imageLoader(view.getContext())
                    .enqueue(new ImageRequest.Builder(view.getContext()).data(url).target(view).build());
        }
        return url;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Cleared first, so a change during this pass sets the flag again and another pass
            // follows.
            dirty = false;
        }
        DiscoveryDetailsViewModel vm = viewModel;
        if (vm == null) {
            return;
        }
        // The array order fixes each field's local id, from 0 for the banner to 14 for the loaded
        // flag; reordering the array moves the ids but keeps every field observed.
        Observable[] observed = {vm.getBannerImg(), vm.getTitle(), vm.getSubTitle(), vm.getDesc(), vm.getCost(),
                vm.getDate(), vm.getAddr(), vm.getRegion(), vm.getPhoneNo(), vm.getEmail(), vm.getTermsString(),
                vm.getVendorName(), vm.getVendorImg(), vm.getVendorUrl(), vm.getDataLoaded()};
        for (int i = 0; i < observed.length; i++) {
            updateRegistration(i, observed[i]);
        }
        loadedBanner = load(bannerImage, vm.getBannerImg().get(), loadedBanner);
        show(titleView, vm.getTitle().get());
        show(subtitleView, vm.getSubTitle().get());
        Triple<Calendar, Calendar, String> date = vm.getDate().get();
        if (date != null) {
            // The third element of the triple is used as the language of a medium-length date
            // format, so the text follows the locale the view model gives.
            DateFormat format = DateFormat.getDateInstance(DateFormat.MEDIUM, new Locale(date.getThird()));
            String start = format.format(date.getFirst().getTime());
            String end = format.format(date.getSecond().getTime());
            // When start and end format to the same text, as for a one-day event, the date is
            // shown once; otherwise both are shown as a range joined by an en dash.
            show(dateView, start.equals(end) ? start : start + " – " + end);
        } else {
            show(dateView, null);
        }
        show(costView, vm.getCost().get());
        show(regionView, vm.getRegion().get());
        show(addressView, vm.getAddr().get());
        show(descriptionView, vm.getDesc().get());
        Discovery details = vm.getDiscoveryDetails();
        // The phone line depends on the discovery record and not only on the phone field. With no
        // record, no contact or an empty contact number, it stays hidden even if the phone field
        // holds text.
        boolean hasPhone = details != null && details.getContact() != null && !TextUtils.isEmpty(details.getContact().getPhoneNo());
        show(phoneView, hasPhone ? vm.getPhoneNo().get() : null);
        show(emailView, vm.getEmail().get());
        show(termsView, vm.getTermsString().get());
        show(vendorView, vm.getVendorName().get());
        // The whole vendor block hides with the vendor name, so the vendor image is hidden too
        // when there is no name.
        vendorLayout.setVisibility(TextUtils.isEmpty(vm.getVendorName().get()) ? View.GONE : View.VISIBLE);
        loadedVendorImage = load(vendorImage, vm.getVendorImg().get(), loadedVendorImage);
        // The website button follows the loaded flag rather than any one text field.
        websiteButton.setVisibility(vm.getDataLoaded().get() ? View.VISIBLE : View.GONE);
    }
}
