/*
 * Builds one provider per view model and hands them out as a map from class-name string to
 * provider. Each SwitchingProvider keeps the AppComponent, a reference back to this object and an
 * integer id. Its get() switches on that id and constructs a new view model. The view model takes
 * a data manager from AppComponent.dataManagerProvider and, for some ids, the HTTP API service or
 * this object's savedStateHandle. For each view model three things must agree: the id given in
 * initialize, the case with that id in get(), and the map key paired with that field.
 */
package app.di;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.google.common.collect.ImmutableMap;

import java.util.Map;

import javax.inject.Provider;

import com.velrobex.yunocalendar.revamp.ui.account.AccountViewModel;
import com.velrobex.yunocalendar.revamp.ui.airportsearch.AirportSearchViewModel;
import com.velrobex.yunocalendar.revamp.ui.almanac.AlmanacViewModel;
import com.velrobex.yunocalendar.revamp.ui.almanac.details.AlmanacDetailsViewModel;
import com.velrobex.yunocalendar.revamp.ui.almanac.yunolunardisplay.YunoLunarDisplayViewModel;
import com.velrobex.yunocalendar.revamp.ui.azan.AzanViewModel;
import com.velrobex.yunocalendar.revamp.ui.birthday.BirthdayViewModel;
import com.velrobex.yunocalendar.revamp.ui.calendaraccount.CalendarAccountViewModel;
import com.velrobex.yunocalendar.revamp.ui.calendarcelldetails.CalendarCellDetailsViewModel;
import com.velrobex.yunocalendar.revamp.ui.calendarcelldetails.compose.CalendarCellDetailsComposeViewModel;
import com.velrobex.yunocalendar.revamp.ui.calendarevents.CalendarEventsViewModel;
import com.velrobex.yunocalendar.revamp.ui.calendarmonth.CalendarMonthViewModel;
import com.velrobex.yunocalendar.revamp.ui.calendarmonth.compose.CalendarMonthComposeViewModel;
import com.velrobex.yunocalendar.revamp.ui.calendarsettings.CalendarSettingsViewModel;
import com.velrobex.yunocalendar.revamp.ui.changepassword.ChangePasswordViewModel;
import com.velrobex.yunocalendar.revamp.ui.discoverydetails.DiscoveryDetailsViewModel;
import com.velrobex.yunocalendar.revamp.ui.discoverylist.DiscoveryListViewModel;
import com.velrobex.yunocalendar.revamp.ui.discoverylist.discoverylistitemfragment.DiscoveryListItemViewModel;
import com.velrobex.yunocalendar.revamp.ui.discoverysearch.DiscoverySearchViewModel;
import com.velrobex.yunocalendar.revamp.ui.exhibition.ExhibitionListViewModel;
import com.velrobex.yunocalendar.revamp.ui.flightsearch.FlightSearchViewModel;
import com.velrobex.yunocalendar.revamp.ui.holiday.MainHolidayViewModel;
import com.velrobex.yunocalendar.revamp.ui.holiday.holidayitemfragment.HolidayViewModel;
import com.velrobex.yunocalendar.revamp.ui.homesettings.HomeSettingsViewModel;
import com.velrobex.yunocalendar.revamp.ui.interactivescreens.InteractiveScreensViewModel;
import com.velrobex.yunocalendar.revamp.ui.interactivescreens.compose.InteractiveViewModel;
import com.velrobex.yunocalendar.revamp.ui.interactivescreens.revamp.Interactive2ViewModel;
import com.velrobex.yunocalendar.revamp.ui.login.LoginViewModel;
import com.velrobex.yunocalendar.revamp.ui.loginemail.LoginEmailViewModel;
import com.velrobex.yunocalendar.revamp.ui.longweekend.LongWeekendViewModel;
import com.velrobex.yunocalendar.revamp.ui.longweekend.compose.LongWeekendComposeViewModel;
import com.velrobex.yunocalendar.revamp.ui.main.Main2ViewModel;
import com.velrobex.yunocalendar.revamp.ui.moreinfo.MoreInfoViewModel;
import com.velrobex.yunocalendar.revamp.ui.notes.MainNotesViewModel;
import com.velrobex.yunocalendar.revamp.ui.notes.notesitemfragment.NotesViewModel;
import com.velrobex.yunocalendar.revamp.ui.notescompose.NotesComposeViewModel;
import com.velrobex.yunocalendar.revamp.ui.notificationdialog.NotificationViewModel;
import com.velrobex.yunocalendar.revamp.ui.onboarding.OnBoardingViewModel;
import com.velrobex.yunocalendar.revamp.ui.photoviewpager.PhotoViewPagerViewModel;
import com.velrobex.yunocalendar.revamp.ui.referral.ReferralViewModel;
import com.velrobex.yunocalendar.revamp.ui.referralform.ReferralFormViewModel;
import com.velrobex.yunocalendar.revamp.ui.regionadditionalinfo.regionpicker.RegionAdditionalInfoRegionPickerViewModel;
import com.velrobex.yunocalendar.revamp.ui.regionadditionalinfo.zonepicker.RegionAdditionalInfoZonePickerViewModel;
import com.velrobex.yunocalendar.revamp.ui.registration.RegistrationViewModel;
import com.velrobex.yunocalendar.revamp.ui.remindersettings.ReminderSettingsViewModel;
import com.velrobex.yunocalendar.revamp.ui.schoolterms.SchoolTermsViewModel;
import com.velrobex.yunocalendar.revamp.ui.settings.SettingsViewModel;
import com.velrobex.yunocalendar.revamp.ui.solarterm.SolarTermsViewModel;
import com.velrobex.yunocalendar.revamp.ui.splash.SplashViewModel;
import com.velrobex.yunocalendar.revamp.ui.verifyaccount.VerifyAccountViewModel;

/**
 * Holds one provider per view model and exposes them through getHiltViewModelMap(), keyed by class name. The
 * providers are created in the constructor but build nothing until get() is called.
 */
public final class ViewModelFactories extends ViewModelComponentBase {

  /**
   * The handle passed to the constructor. Cases 22, 24 and 33 of get() are the only readers, so
   * every view model those ids build from this object receives this same handle object.
   */
  public final SavedStateHandle savedStateHandle;

  /**
   * Provider fields are public and not final. getHiltViewModelMap reads them each time it runs, so
   * reassigning one after construction changes what the next map returns. A null here makes the
   * builder's put throw NullPointerException.
   */
  public SwitchingProvider accountViewModelProvider;

  public SwitchingProvider airportSearchViewModelProvider;

  public SwitchingProvider almanacDetailsViewModelProvider;

  public SwitchingProvider almanacViewModelProvider;

  public SwitchingProvider azanViewModelProvider;

  public SwitchingProvider birthdayViewModelProvider;

  public SwitchingProvider calendarAccountViewModelProvider;

  public SwitchingProvider calendarCellDetailsComposeViewModelProvider;

  public SwitchingProvider calendarCellDetailsViewModelProvider;

  public SwitchingProvider calendarEventsViewModelProvider;

  public SwitchingProvider calendarMonthComposeViewModelProvider;

  public SwitchingProvider calendarMonthViewModelProvider;

  public SwitchingProvider calendarSettingsViewModelProvider;

  public SwitchingProvider changePasswordViewModelProvider;

  public SwitchingProvider discoveryDetailsViewModelProvider;

  public SwitchingProvider discoveryListItemViewModelProvider;

  public SwitchingProvider discoveryListViewModelProvider;

  public SwitchingProvider discoverySearchViewModelProvider;

  public SwitchingProvider exhibitionListViewModelProvider;

  public SwitchingProvider flightSearchViewModelProvider;

  public SwitchingProvider holidayViewModelProvider;

  public SwitchingProvider homeSettingsViewModelProvider;

  public SwitchingProvider interactive2ViewModelProvider;

  public SwitchingProvider interactiveScreensViewModelProvider;

  public SwitchingProvider interactiveViewModelProvider;

  public SwitchingProvider loginEmailViewModelProvider;

  public SwitchingProvider loginViewModelProvider;

  public SwitchingProvider longWeekendComposeViewModelProvider;

  public SwitchingProvider longWeekendViewModelProvider;

  public SwitchingProvider main2ViewModelProvider;

  public SwitchingProvider mainHolidayViewModelProvider;

  public SwitchingProvider mainNotesViewModelProvider;

  public SwitchingProvider moreInfoViewModelProvider;

  public SwitchingProvider notesComposeViewModelProvider;

  public SwitchingProvider notesViewModelProvider;

  public SwitchingProvider notificationViewModelProvider;

  public SwitchingProvider onBoardingViewModelProvider;

  public SwitchingProvider photoViewPagerViewModelProvider;

  public SwitchingProvider referralFormViewModelProvider;

  public SwitchingProvider referralViewModelProvider;

  public SwitchingProvider regionAdditionalInfoRegionPickerViewModelProvider;

  public SwitchingProvider regionAdditionalInfoZonePickerViewModelProvider;

  public SwitchingProvider registrationViewModelProvider;

  public SwitchingProvider reminderSettingsViewModelProvider;

  public SwitchingProvider schoolTermsViewModelProvider;

  public SwitchingProvider settingsViewModelProvider;

  public SwitchingProvider solarTermsViewModelProvider;

  public SwitchingProvider splashViewModelProvider;

  public SwitchingProvider verifyAccountViewModelProvider;

  /**
   * Last provider, id 49. Ids run 0 to 49 with no gaps, matching the 50 cases in
   * SwitchingProvider.get().
   */
  public SwitchingProvider yunoLunarDisplayViewModelProvider;

  /**
   * Construction makes no call to dataManagerProvider or httpBasicAuthApiServiceProvider; those
   * are first read when some provider's get() runs.
   */
  public ViewModelFactories(AppComponent appComponent, ActivityRetainedComponent activityRetainedComponent, SavedStateHandle savedStateHandle) {

    // Assigned before initialize hands this object to the providers, so the field is already set
    // whenever a provider reads it. Providers read it only inside get(), never while being
    // constructed.
    this.savedStateHandle = savedStateHandle;
    initialize(appComponent, activityRetainedComponent, savedStateHandle);
  }

  /**
   * Gives each provider a fixed id from 0 to 49, in the same order as the field declarations. All
   * providers share the same AppComponent and back reference, so the id is the only thing telling
   * them apart. Giving two fields the same id would make both map keys produce the same view model
   * type.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final AppComponent appComponent,
      final ActivityRetainedComponent activityRetainedComponent,
      SavedStateHandle savedStateHandle) {
    // Worked path for id 0: the AccountViewModel key maps to this provider, and its get() reaches
    // case 0, which builds an AccountViewModel from a data manager and a new a3.e_2.
    this.accountViewModelProvider = new SwitchingProvider<>(appComponent, this, 0);
    this.airportSearchViewModelProvider = new SwitchingProvider<>(appComponent, this, 1);
    this.almanacDetailsViewModelProvider = new SwitchingProvider<>(appComponent, this, 2);
    this.almanacViewModelProvider = new SwitchingProvider<>(appComponent, this, 3);
    this.azanViewModelProvider = new SwitchingProvider<>(appComponent, this, 4);
    this.birthdayViewModelProvider = new SwitchingProvider<>(appComponent, this, 5);
    this.calendarAccountViewModelProvider = new SwitchingProvider<>(appComponent, this, 6);
    this.calendarCellDetailsComposeViewModelProvider = new SwitchingProvider<>(appComponent, this, 7);
    this.calendarCellDetailsViewModelProvider = new SwitchingProvider<>(appComponent, this, 8);
    this.calendarEventsViewModelProvider = new SwitchingProvider<>(appComponent, this, 9);
    this.calendarMonthComposeViewModelProvider = new SwitchingProvider<>(appComponent, this, 10);
    this.calendarMonthViewModelProvider = new SwitchingProvider<>(appComponent, this, 11);
    this.calendarSettingsViewModelProvider = new SwitchingProvider<>(appComponent, this, 12);
    this.changePasswordViewModelProvider = new SwitchingProvider<>(appComponent, this, 13);
    this.discoveryDetailsViewModelProvider = new SwitchingProvider<>(appComponent, this, 14);
    this.discoveryListItemViewModelProvider = new SwitchingProvider<>(appComponent, this, 15);
    this.discoveryListViewModelProvider = new SwitchingProvider<>(appComponent, this, 16);
    this.discoverySearchViewModelProvider = new SwitchingProvider<>(appComponent, this, 17);
    this.exhibitionListViewModelProvider = new SwitchingProvider<>(appComponent, this, 18);
    this.flightSearchViewModelProvider = new SwitchingProvider<>(appComponent, this, 19);
    // Id 20 belongs to the holiday item-fragment view model, not MainHolidayViewModel, which is id
    // 30. Check the case body, not the package, when editing either.
    this.holidayViewModelProvider = new SwitchingProvider<>(appComponent, this, 20);
    this.homeSettingsViewModelProvider = new SwitchingProvider<>(appComponent, this, 21);
    this.interactive2ViewModelProvider = new SwitchingProvider<>(appComponent, this, 22);
    this.interactiveScreensViewModelProvider = new SwitchingProvider<>(appComponent, this, 23);
    this.interactiveViewModelProvider = new SwitchingProvider<>(appComponent, this, 24);
    this.loginEmailViewModelProvider = new SwitchingProvider<>(appComponent, this, 25);
    this.loginViewModelProvider = new SwitchingProvider<>(appComponent, this, 26);
    this.longWeekendComposeViewModelProvider = new SwitchingProvider<>(appComponent, this, 27);
    this.longWeekendViewModelProvider = new SwitchingProvider<>(appComponent, this, 28);
    this.main2ViewModelProvider = new SwitchingProvider<>(appComponent, this, 29);
    this.mainHolidayViewModelProvider = new SwitchingProvider<>(appComponent, this, 30);
    this.mainNotesViewModelProvider = new SwitchingProvider<>(appComponent, this, 31);
    this.moreInfoViewModelProvider = new SwitchingProvider<>(appComponent, this, 32);
    this.notesComposeViewModelProvider = new SwitchingProvider<>(appComponent, this, 33);
    this.notesViewModelProvider = new SwitchingProvider<>(appComponent, this, 34);
    this.notificationViewModelProvider = new SwitchingProvider<>(appComponent, this, 35);
    this.onBoardingViewModelProvider = new SwitchingProvider<>(appComponent, this, 36);
    this.photoViewPagerViewModelProvider = new SwitchingProvider<>(appComponent, this, 37);
    this.referralFormViewModelProvider = new SwitchingProvider<>(appComponent, this, 38);
    this.referralViewModelProvider = new SwitchingProvider<>(appComponent, this, 39);
    this.regionAdditionalInfoRegionPickerViewModelProvider = new SwitchingProvider<>(appComponent, this, 40);
    this.regionAdditionalInfoZonePickerViewModelProvider = new SwitchingProvider<>(appComponent, this, 41);
    this.registrationViewModelProvider = new SwitchingProvider<>(appComponent, this, 42);
    this.reminderSettingsViewModelProvider = new SwitchingProvider<>(appComponent, this, 43);
    this.schoolTermsViewModelProvider = new SwitchingProvider<>(appComponent, this, 44);
    this.settingsViewModelProvider = new SwitchingProvider<>(appComponent, this, 45);
    this.solarTermsViewModelProvider = new SwitchingProvider<>(appComponent, this, 46);
    this.splashViewModelProvider = new SwitchingProvider<>(appComponent, this, 47);
    this.verifyAccountViewModelProvider = new SwitchingProvider<>(appComponent, this, 48);
    // Must stay the highest id. A new view model needs the next free id here, plus a matching case
    // in get(), a field and a map entry.
    this.yunoLunarDisplayViewModelProvider = new SwitchingProvider<>(appComponent, this, 49);
  }

  /**
   * Builds a fresh immutable map on every call, but its values are the provider objects held in
   * the fields. Repeated calls therefore share providers, while each provider's get() still builds
   * a new view model.
   */
  @Override
  public final Map<String, Provider<ViewModel>> getHiltViewModelMap() {
    // The 50 in the builder below equals the number of providers (ids 0 through 49) and
    // the number of entries added; adding or removing a view model means changing both counts
    // together.
    // Entries follow class names, not provider ids, so a provider's id cannot be read from its
    // position in this list.
    ImmutableMap.Builder builder = ImmutableMap.builderWithExpectedSize(50);
    // Each key is a string literal, not derived from the imported class. Renaming or moving a view
    // model class leaves its key unchanged until this text is edited, and a lookup by the new name
    // would not find it.
    builder.put("com.velrobex.yunocalendar.revamp.ui.account.AccountViewModel", accountViewModelProvider);
    builder.put("com.velrobex.yunocalendar.revamp.ui.airportsearch.AirportSearchViewModel", airportSearchViewModelProvider);
    builder.put("com.velrobex.yunocalendar.revamp.ui.almanac.details.AlmanacDetailsViewModel", almanacDetailsViewModelProvider);
    builder.put("com.velrobex.yunocalendar.revamp.ui.almanac.AlmanacViewModel", almanacViewModelProvider);
    builder.put("com.velrobex.yunocalendar.revamp.ui.azan.AzanViewModel", azanViewModelProvider);
    builder.put("com.velrobex.yunocalendar.revamp.ui.birthday.BirthdayViewModel", birthdayViewModelProvider);
    builder.put("com.velrobex.yunocalendar.revamp.ui.calendaraccount.CalendarAccountViewModel", calendarAccountViewModelProvider);
    // The compose and non-compose cell-details view models have separate keys and ids (7 and 8),
    // and id 7 is built without an a3.e_2.
    builder.put("com.velrobex.yunocalendar.revamp.ui.calendarcelldetails.compose.CalendarCellDetailsComposeViewModel", calendarCellDetailsComposeViewModelProvider);
    builder.put("com.velrobex.yunocalendar.revamp.ui.calendarcelldetails.CalendarCellDetailsViewModel", calendarCellDetailsViewModelProvider);
    builder.put("com.velrobex.yunocalendar.revamp.ui.calendarevents.CalendarEventsViewModel", calendarEventsViewModelProvider);
    builder.put("com.velrobex.yunocalendar.revamp.ui.calendarmonth.compose.CalendarMonthComposeViewModel", calendarMonthComposeViewModelProvider);
    builder.put("com.velrobex.yunocalendar.revamp.ui.calendarmonth.CalendarMonthViewModel", calendarMonthViewModelProvider);
    builder.put("com.velrobex.yunocalendar.revamp.ui.calendarsettings.CalendarSettingsViewModel", calendarSettingsViewModelProvider);
    builder.put("com.velrobex.yunocalendar.revamp.ui.changepassword.ChangePasswordViewModel", changePasswordViewModelProvider);
    builder.put("com.velrobex.yunocalendar.revamp.ui.discoverydetails.DiscoveryDetailsViewModel", discoveryDetailsViewModelProvider);
    builder.put("com.velrobex.yunocalendar.revamp.ui.discoverylist.discoverylistitemfragment.DiscoveryListItemViewModel", discoveryListItemViewModelProvider);
    builder.put("com.velrobex.yunocalendar.revamp.ui.discoverylist.DiscoveryListViewModel", discoveryListViewModelProvider);
    builder.put("com.velrobex.yunocalendar.revamp.ui.discoverysearch.DiscoverySearchViewModel", discoverySearchViewModelProvider);
    builder.put("com.velrobex.yunocalendar.revamp.ui.exhibition.ExhibitionListViewModel", exhibitionListViewModelProvider);
    builder.put("com.velrobex.yunocalendar.revamp.ui.flightsearch.FlightSearchViewModel", flightSearchViewModelProvider);
    builder.put("com.velrobex.yunocalendar.revamp.ui.holiday.holidayitemfragment.HolidayViewModel", holidayViewModelProvider);
    builder.put("com.velrobex.yunocalendar.revamp.ui.homesettings.HomeSettingsViewModel", homeSettingsViewModelProvider);
    // Three interactive-screen entries sit together: Interactive2ViewModel is id 22,
    // InteractiveScreensViewModel id 23 and InteractiveViewModel id 24. Only 22 and 24 read the
    // saved state handle.
    builder.put("com.velrobex.yunocalendar.revamp.ui.interactivescreens.revamp.Interactive2ViewModel", interactive2ViewModelProvider);
    builder.put("com.velrobex.yunocalendar.revamp.ui.interactivescreens.InteractiveScreensViewModel", interactiveScreensViewModelProvider);
    builder.put("com.velrobex.yunocalendar.revamp.ui.interactivescreens.compose.InteractiveViewModel", interactiveViewModelProvider);
    builder.put("com.velrobex.yunocalendar.revamp.ui.loginemail.LoginEmailViewModel", loginEmailViewModelProvider);
    builder.put("com.velrobex.yunocalendar.revamp.ui.login.LoginViewModel", loginViewModelProvider);
    builder.put("com.velrobex.yunocalendar.revamp.ui.longweekend.compose.LongWeekendComposeViewModel", longWeekendComposeViewModelProvider);
    builder.put("com.velrobex.yunocalendar.revamp.ui.longweekend.LongWeekendViewModel", longWeekendViewModelProvider);
    builder.put("com.velrobex.yunocalendar.revamp.ui.main.Main2ViewModel", main2ViewModelProvider);
    builder.put("com.velrobex.yunocalendar.revamp.ui.holiday.MainHolidayViewModel", mainHolidayViewModelProvider);
    builder.put("com.velrobex.yunocalendar.revamp.ui.notes.MainNotesViewModel", mainNotesViewModelProvider);
    builder.put("com.velrobex.yunocalendar.revamp.ui.moreinfo.MoreInfoViewModel", moreInfoViewModelProvider);
    builder.put("com.velrobex.yunocalendar.revamp.ui.notescompose.NotesComposeViewModel", notesComposeViewModelProvider);
    // This key names the NotesViewModel under notes.notesitemfragment, backed by id 34.
    // MainNotesViewModel uses id 31 and NotesComposeViewModel id 33.
    builder.put("com.velrobex.yunocalendar.revamp.ui.notes.notesitemfragment.NotesViewModel", notesViewModelProvider);
    builder.put("com.velrobex.yunocalendar.revamp.ui.notificationdialog.NotificationViewModel", notificationViewModelProvider);
    builder.put("com.velrobex.yunocalendar.revamp.ui.onboarding.OnBoardingViewModel", onBoardingViewModelProvider);
    builder.put("com.velrobex.yunocalendar.revamp.ui.photoviewpager.PhotoViewPagerViewModel", photoViewPagerViewModelProvider);
    builder.put("com.velrobex.yunocalendar.revamp.ui.referralform.ReferralFormViewModel", referralFormViewModelProvider);
    builder.put("com.velrobex.yunocalendar.revamp.ui.referral.ReferralViewModel", referralViewModelProvider);
    builder.put("com.velrobex.yunocalendar.revamp.ui.regionadditionalinfo.regionpicker.RegionAdditionalInfoRegionPickerViewModel", regionAdditionalInfoRegionPickerViewModelProvider);
    builder.put("com.velrobex.yunocalendar.revamp.ui.regionadditionalinfo.zonepicker.RegionAdditionalInfoZonePickerViewModel", regionAdditionalInfoZonePickerViewModelProvider);
    builder.put("com.velrobex.yunocalendar.revamp.ui.registration.RegistrationViewModel", registrationViewModelProvider);
    builder.put("com.velrobex.yunocalendar.revamp.ui.remindersettings.ReminderSettingsViewModel", reminderSettingsViewModelProvider);
    builder.put("com.velrobex.yunocalendar.revamp.ui.schoolterms.SchoolTermsViewModel", schoolTermsViewModelProvider);
    builder.put("com.velrobex.yunocalendar.revamp.ui.settings.SettingsViewModel", settingsViewModelProvider);
    builder.put("com.velrobex.yunocalendar.revamp.ui.solarterm.SolarTermsViewModel", solarTermsViewModelProvider);
    builder.put("com.velrobex.yunocalendar.revamp.ui.splash.SplashViewModel", splashViewModelProvider);
    builder.put("com.velrobex.yunocalendar.revamp.ui.verifyaccount.VerifyAccountViewModel", verifyAccountViewModelProvider);
    builder.put("com.velrobex.yunocalendar.revamp.ui.almanac.yunolunardisplay.YunoLunarDisplayViewModel", yunoLunarDisplayViewModelProvider);
    // build() rejects duplicate keys with IllegalArgumentException. Two put calls with the same
    // string would therefore fail every time the map is requested, rather than one entry silently
    // replacing the other.
    return builder.build();
  }

  /**
   * Generic over T only through the unchecked cast in get(), and nothing ties T to the id. Because
   * the cast is erased, a SwitchingProvider<Foo> with id 0 compiles and fails with
   * ClassCastException only where the caller uses the result as a Foo. The fields in
   * ViewModelFactories are raw, which lets them go into the raw builder without casts.
   */
  public static final class SwitchingProvider<T> implements Provider<T> {
    /**
     * Source of shared dependencies. get() calls dataManagerProvider.get() in every case, and
     * httpBasicAuthApiServiceProvider.get() only in cases 22, 29 and 33.
     */
    public final AppComponent applicationComponent;

    /**
     * Back reference, read only for savedStateHandle in cases 22, 24 and 33.
     */
    public final ViewModelFactories viewModelFactories;

    /**
     * Any int is accepted here. An id outside 0 to 49 is not caught until get() reaches the
     * default branch.
     */
    public SwitchingProvider(AppComponent appComponent, ViewModelFactories viewModelFactories, int id) {
      this.applicationComponent = appComponent;
      this.viewModelFactories = viewModelFactories;
      this.id = id;
    }

    /**
     * Selects the branch in get(). Being final, it makes a provider build the same view model type
     * for its whole life.
     */
    public final int id;

    /**
     * Returns a new view model on every call, never a cached one, so each get() gives a separate
     * instance with its own fresh a3.e_2 where one is passed. Dependencies are fetched at call
     * time, not when the provider is created.
     */
    @Override
    public final T get() {
      // Cases follow three argument patterns. Most take the data manager plus a new a3.e_2. Ids 5,
      // 7, 10, 12, 21, 27, 43 and 45 take only the data manager. Ids 22, 24, 29 and 33 take some
      // mix of saved state handle, API service and data manager.
      switch (id) {
        case 0:
        // Data manager first, then a3.e_2. This order holds in every case that passes an a3.e_2.
        return (T) new AccountViewModel(applicationComponent.dataManagerProvider.get(), new a3.e_2());

        case 1:
        return (T) new AirportSearchViewModel(applicationComponent.dataManagerProvider.get(), new a3.e_2());

        case 2:
        return (T) new AlmanacDetailsViewModel(applicationComponent.dataManagerProvider.get(), new a3.e_2());

        case 3:
        return (T) new AlmanacViewModel(applicationComponent.dataManagerProvider.get(), new a3.e_2());

        case 4:
        return (T) new AzanViewModel(applicationComponent.dataManagerProvider.get(), new a3.e_2());

        case 5:
        return (T) new BirthdayViewModel(applicationComponent.dataManagerProvider.get());

        case 6:
        return (T) new CalendarAccountViewModel(applicationComponent.dataManagerProvider.get(), new a3.e_2());

        case 7:
        return (T) new CalendarCellDetailsComposeViewModel(applicationComponent.dataManagerProvider.get());

        case 8:
        return (T) new CalendarCellDetailsViewModel(applicationComponent.dataManagerProvider.get(), new a3.e_2());

        case 9:
        return (T) new CalendarEventsViewModel(applicationComponent.dataManagerProvider.get(), new a3.e_2());

        case 10:
        return (T) new CalendarMonthComposeViewModel(applicationComponent.dataManagerProvider.get());

        case 11:
        return (T) new CalendarMonthViewModel(applicationComponent.dataManagerProvider.get(), new a3.e_2());

        case 12:
        return (T) new CalendarSettingsViewModel(applicationComponent.dataManagerProvider.get());

        case 13:
        return (T) new ChangePasswordViewModel(applicationComponent.dataManagerProvider.get(), new a3.e_2());

        case 14:
        return (T) new DiscoveryDetailsViewModel(applicationComponent.dataManagerProvider.get(), new a3.e_2());

        case 15:
        return (T) new DiscoveryListItemViewModel(applicationComponent.dataManagerProvider.get(), new a3.e_2());

        case 16:
        return (T) new DiscoveryListViewModel(applicationComponent.dataManagerProvider.get(), new a3.e_2());

        case 17:
        return (T) new DiscoverySearchViewModel(applicationComponent.dataManagerProvider.get(), new a3.e_2());

        case 18:
        return (T) new ExhibitionListViewModel(applicationComponent.dataManagerProvider.get(), new a3.e_2());

        case 19:
        return (T) new FlightSearchViewModel(applicationComponent.dataManagerProvider.get(), new a3.e_2());

        case 20:
        return (T) new HolidayViewModel(applicationComponent.dataManagerProvider.get(), new a3.e_2());

        case 21:
        return (T) new HomeSettingsViewModel(applicationComponent.dataManagerProvider.get());

        case 22:
        // Argument order is handle, API service, data manager. Case 33 uses the same order, while
        // case 29 drops the handle and case 24 drops the API service.
        return (T) new Interactive2ViewModel(viewModelFactories.savedStateHandle, applicationComponent.httpBasicAuthApiServiceProvider.get(), applicationComponent.dataManagerProvider.get());

        case 23:
        return (T) new InteractiveScreensViewModel(applicationComponent.dataManagerProvider.get(), new a3.e_2());

        case 24:
        // No API service here: the handle comes first, then the data manager.
        return (T) new InteractiveViewModel(viewModelFactories.savedStateHandle, applicationComponent.dataManagerProvider.get());

        case 25:
        return (T) new LoginEmailViewModel(applicationComponent.dataManagerProvider.get(), new a3.e_2());

        case 26:
        return (T) new LoginViewModel(applicationComponent.dataManagerProvider.get(), new a3.e_2());

        case 27:
        return (T) new LongWeekendComposeViewModel(applicationComponent.dataManagerProvider.get());

        case 28:
        return (T) new LongWeekendViewModel(applicationComponent.dataManagerProvider.get(), new a3.e_2());

        case 29:
        return (T) new Main2ViewModel(applicationComponent.httpBasicAuthApiServiceProvider.get(), applicationComponent.dataManagerProvider.get());

        case 30:
        return (T) new MainHolidayViewModel(applicationComponent.dataManagerProvider.get(), new a3.e_2());

        case 31:
        return (T) new MainNotesViewModel(applicationComponent.dataManagerProvider.get(), new a3.e_2());

        case 32:
        return (T) new MoreInfoViewModel(applicationComponent.dataManagerProvider.get(), new a3.e_2());

        case 33:
        // Same three dependencies as case 22, in the same order. View models built from one
        // ViewModelFactories through ids 22 and 33 therefore get the same handle object.
        return (T) new NotesComposeViewModel(viewModelFactories.savedStateHandle, applicationComponent.httpBasicAuthApiServiceProvider.get(), applicationComponent.dataManagerProvider.get());

        case 34:
        return (T) new NotesViewModel(applicationComponent.dataManagerProvider.get(), new a3.e_2());

        case 35:
        return (T) new NotificationViewModel(applicationComponent.dataManagerProvider.get(), new a3.e_2());

        case 36:
        return (T) new OnBoardingViewModel(applicationComponent.dataManagerProvider.get(), new a3.e_2());

        case 37:
        return (T) new PhotoViewPagerViewModel(applicationComponent.dataManagerProvider.get(), new a3.e_2());

        case 38:
        return (T) new ReferralFormViewModel(applicationComponent.dataManagerProvider.get(), new a3.e_2());

        case 39:
        return (T) new ReferralViewModel(applicationComponent.dataManagerProvider.get(), new a3.e_2());

        case 40:
        return (T) new RegionAdditionalInfoRegionPickerViewModel(applicationComponent.dataManagerProvider.get(), new a3.e_2());

        case 41:
        return (T) new RegionAdditionalInfoZonePickerViewModel(applicationComponent.dataManagerProvider.get(), new a3.e_2());

        case 42:
        return (T) new RegistrationViewModel(applicationComponent.dataManagerProvider.get(), new a3.e_2());

        case 43:
        return (T) new ReminderSettingsViewModel(applicationComponent.dataManagerProvider.get());

        case 44:
        return (T) new SchoolTermsViewModel(applicationComponent.dataManagerProvider.get(), new a3.e_2());

        case 45:
        return (T) new SettingsViewModel(applicationComponent.dataManagerProvider.get());

        case 46:
        return (T) new SolarTermsViewModel(applicationComponent.dataManagerProvider.get(), new a3.e_2());

        case 47:
        return (T) new SplashViewModel(applicationComponent.dataManagerProvider.get(), new a3.e_2());

        case 48:
        return (T) new VerifyAccountViewModel(applicationComponent.dataManagerProvider.get(), new a3.e_2());

        case 49:
        // Last valid id. It must match the 49 given to yunoLunarDisplayViewModelProvider in
        // initialize, although this view model's map entry is listed last by class name.
        return (T) new YunoLunarDisplayViewModel(applicationComponent.dataManagerProvider.get(), new a3.e_2());

        // Reached for any id outside 0 to 49, with the bad id as the message. AssertionError is an
        // Error, not an Exception, so a catch of Exception around get() will not catch it.
        default: throw new AssertionError(id);
      }
    }
  }
}
