/*
 * Maps inflated layout roots to their data-binding classes for this module's 71 layouts. A layout
 * id is first turned into a case number from 1 to 71 through layoutIds. getDataBinder then
 * switches on that number, compares the root view's tag with the exact tag string expected for
 * that layout, and either builds the matching ViewDataBinding subclass or throws. getLayoutId goes
 * the other way, from a root's tag string back to its layout id, so a tag read from a view can be
 * fed back into getDataBinder. Unknown layout ids give null or 0, and collectDependencies lists
 * three further mappers from other modules and libraries.
 */
package com.velrobex.yunocalendar;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import util.StringUtil;

import databinding.ActivityAccountBinding;
import databinding.ActivityAirportSearchBinding;
import databinding.ActivityAlmanacBinding;
import databinding.ActivityCalendarEventsBinding;
import databinding.ActivityChangePasswordBinding;
import databinding.ActivityDiscoveryDetailsBinding;
import databinding.ActivityFlightSearchBinding;
import databinding.ActivityLoginEmailBinding;
import databinding.ActivityOnBoardingBinding;
import databinding.ActivityPhotoViewPagerBinding;
import databinding.ActivityReferralBinding;
import databinding.ActivityRegionAdditionalInfoRegionPickerBinding;
import app.databinding.ZonePickerBinding;
import databinding.ActivityRegistrationBinding;
import databinding.ActivitySolarTermsBinding;
import app.databinding.AirportItemBinding;
import app.databinding.BirthdayItemBinding;
import app.databinding.CalendarCellDetailsBinding;
import app.databinding.CalendarEventCardBinding;
import app.databinding.CalendarEventItemBinding;
import app.databinding.CalendarEventsBinding;
import app.databinding.CalendarMonthBindingImpl;
import app.databinding.CardIconBinding;
import app.databinding.CardItemBinding;
import app.databinding.CardItemBinding2;
import app.databinding.ChipBinding;
import app.databinding.ClickableIconBinding;
import app.databinding.DateBindingImpl;
import databinding.DialogFragmentAlmanacDetailsBinding;
import databinding.DialogFragmentAzanBinding;
import databinding.DialogFragmentCalendarAccountBinding;
import databinding.DialogFragmentNotificationBinding;
import app.databinding.DiscoveryListBindingImpl;
import app.databinding.DiscoverySearchBindingImpl;
import app.databinding.ExhibitionListBinding;
import app.databinding.CalvoRioItemBinding;
import databinding.FragmentDiscoveryListItemBinding;
import databinding.FragmentLongWeekendBinding;
import databinding.FragmentYunoLunarDisplayBinding;
import app.databinding.HolidayItemBinding;
import app.databinding.HolidayMainBinding;
import app.databinding.InteractiveScreensBinding;
import databinding.ItemAirportBinding;
import databinding.ItemBirthdayHomeBinding;
import databinding.ItemCalendarAccountBinding;
import databinding.ItemCalendarCellDetailsEventsBinding;
import databinding.ItemCalendarCellDetailsFestivalBinding;
import app.databinding.EventItemBinding;
import databinding.ItemCalendarNotes2FooterBinding;
import app.databinding.TextItemBinding2;
import databinding.ItemDiscoverySimplifiedBinding;
import databinding.ItemExhibitionBinding;
import databinding.ItemHolidayBinding;
import databinding.ItemHolidayHeaderBinding;
import databinding.ItemNcCalendarEventSeparatorBinding;
import databinding.LayoutCalendarEventHomeLastViewBinding;
import databinding.LayoutMonthlyChineseZodiacBinding;
import databinding.LayoutWeekNumberBinding;
import app.databinding.LoginFragmentBinding;
import app.databinding.MainNotesBinding;
import app.databinding.MoreInfoBinding;
import app.databinding.NotesItemBinding;
import app.databinding.ReferralFormBindingImpl;
import app.databinding.SchoolTermsBinding;
import app.databinding.SettingsBinding;
import app.databinding.SolarTermCardBinding;
import app.databinding.SplashBinding;
import app.databinding.StartBirthdayBinding;
import app.databinding.StartNotesItemBinding;
import app.databinding.TitleItemBinding;
import app.databinding.VerifyAccountBinding;
import app.databinding.VideoThumbnailBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * The table and the two switches must agree. Every value in layoutIds needs a case in
 * getDataBinder with the same number. Every tag string accepted there needs a case in getLayoutId
 * that returns that layout's id. Adding a layout means editing all three places. Missing one makes
 * the layout either return null or break the round trip from tag to binding.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * All instances share this lookup from layout id to case number. The static block fills it once
   * when the class is initialized, and the code shown only reads it afterwards. The capacity of 71
   * equals the number of entries, so the array does not grow while being filled. Values start at 1
   * because SparseIntArray.get returns 0 for an absent key, and getDataBinder reads 0 as a layout
   * that belongs elsewhere.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(71);

  static {
    // Keys are layout ids from the R class of com.velrobex.thailandcalendar. Lookups
    // therefore match only ids taken from that R class. Values are assigned in alphabetical order
    // of the layout names.
    layoutIds.put(com.velrobex.thailandcalendar.R.layout.activity_account, 1);
    // Value 2 only pairs this layout with case 2 in getDataBinder, which checks for
    // "layout/activity_airport_search_0" and builds ActivityAirportSearchBinding. The number
    // carries no meaning beyond that pairing.
    layoutIds.put(com.velrobex.thailandcalendar.R.layout.activity_airport_search, 2);
    layoutIds.put(com.velrobex.thailandcalendar.R.layout.activity_almanac, 3);
    // One entry serves both the portrait and the landscape variant of this layout. Both tag
    // strings resolve to this same id in getLayoutId, and case 4 then tells them apart by tag
    // alone.
    layoutIds.put(com.velrobex.thailandcalendar.R.layout.activity_calendar_events, 4);
    layoutIds.put(com.velrobex.thailandcalendar.R.layout.activity_change_password, 5);
    layoutIds.put(com.velrobex.thailandcalendar.R.layout.activity_discovery_details, 6);
    // Value 7 leads to DiscoveryListBindingImpl, a class not named after the layout. To trace a
    // layout to its binding, follow the number into the switch rather than matching names.
    layoutIds.put(com.velrobex.thailandcalendar.R.layout.activity_discovery_list, 7);
    layoutIds.put(com.velrobex.thailandcalendar.R.layout.activity_discovery_search, 8);
    layoutIds.put(com.velrobex.thailandcalendar.R.layout.activity_flight_search, 9);
    layoutIds.put(com.velrobex.thailandcalendar.R.layout.activity_holidays, 10);
    layoutIds.put(com.velrobex.thailandcalendar.R.layout.activity_interactive_screens, 11);
    layoutIds.put(com.velrobex.thailandcalendar.R.layout.activity_login, 12);
    layoutIds.put(com.velrobex.thailandcalendar.R.layout.activity_login_email, 13);
    layoutIds.put(com.velrobex.thailandcalendar.R.layout.activity_notes, 14);
    layoutIds.put(com.velrobex.thailandcalendar.R.layout.activity_on_boarding, 15);
    layoutIds.put(com.velrobex.thailandcalendar.R.layout.activity_photo_view_pager, 16);
    layoutIds.put(com.velrobex.thailandcalendar.R.layout.activity_referral, 17);
    layoutIds.put(com.velrobex.thailandcalendar.R.layout.activity_referral_form, 18);
    layoutIds.put(com.velrobex.thailandcalendar.R.layout.activity_region_additional_info_region_picker, 19);
    // Value 20 leads to ZonePickerBinding, while the neighbouring region picker at 19 keeps a
    // class named after its layout.
    layoutIds.put(com.velrobex.thailandcalendar.R.layout.activity_region_additional_info_zone_picker, 20);
    layoutIds.put(com.velrobex.thailandcalendar.R.layout.activity_registration, 21);
    layoutIds.put(com.velrobex.thailandcalendar.R.layout.activity_settings, 22);
    layoutIds.put(com.velrobex.thailandcalendar.R.layout.activity_solar_terms, 23);
    layoutIds.put(com.velrobex.thailandcalendar.R.layout.activity_splash, 24);
    layoutIds.put(com.velrobex.thailandcalendar.R.layout.activity_verify_account, 25);
    layoutIds.put(com.velrobex.thailandcalendar.R.layout.dialog_fragment_almanac_details, 26);
    layoutIds.put(com.velrobex.thailandcalendar.R.layout.dialog_fragment_azan, 27);
    layoutIds.put(com.velrobex.thailandcalendar.R.layout.dialog_fragment_calendar_account, 28);
    // Value 29 leads to CalendarCellDetailsBinding. The item layouts for that dialog sit at 42 to
    // 44, and each has its own case.
    layoutIds.put(com.velrobex.thailandcalendar.R.layout.dialog_fragment_calendar_cell_details, 29);
    layoutIds.put(com.velrobex.thailandcalendar.R.layout.dialog_fragment_notification, 30);
    layoutIds.put(com.velrobex.thailandcalendar.R.layout.fragment_discovery_list_item, 31);
    layoutIds.put(com.velrobex.thailandcalendar.R.layout.fragment_exhibition_list, 32);
    layoutIds.put(com.velrobex.thailandcalendar.R.layout.fragment_holiday, 33);
    layoutIds.put(com.velrobex.thailandcalendar.R.layout.fragment_long_weekend, 34);
    layoutIds.put(com.velrobex.thailandcalendar.R.layout.fragment_more_info, 35);
    layoutIds.put(com.velrobex.thailandcalendar.R.layout.fragment_notes, 36);
    layoutIds.put(com.velrobex.thailandcalendar.R.layout.fragment_school_terms, 37);
    layoutIds.put(com.velrobex.thailandcalendar.R.layout.fragment_yuno_lunar_display, 38);
    layoutIds.put(com.velrobex.thailandcalendar.R.layout.item_airport, 39);
    layoutIds.put(com.velrobex.thailandcalendar.R.layout.item_birthday_home, 40);
    layoutIds.put(com.velrobex.thailandcalendar.R.layout.item_calendar_account, 41);
    layoutIds.put(com.velrobex.thailandcalendar.R.layout.item_calendar_cell_details_birthday, 42);
    layoutIds.put(com.velrobex.thailandcalendar.R.layout.item_calendar_cell_details_events, 43);
    layoutIds.put(com.velrobex.thailandcalendar.R.layout.item_calendar_cell_details_festival, 44);
    layoutIds.put(com.velrobex.thailandcalendar.R.layout.item_calendar_event_home, 45);
    // The three notes_2 layouts at 46, 47 and 48 are bound by EventItemBinding,
    // ItemCalendarNotes2FooterBinding and TextItemBinding2 respectively.
    layoutIds.put(com.velrobex.thailandcalendar.R.layout.item_calendar_notes_2, 46);
    layoutIds.put(com.velrobex.thailandcalendar.R.layout.item_calendar_notes_2_footer, 47);
    layoutIds.put(com.velrobex.thailandcalendar.R.layout.item_calendar_notes_2_header, 48);
    layoutIds.put(com.velrobex.thailandcalendar.R.layout.item_cometari_airport, 49);
    // Value 50 is the last number handled by the first switch in getDataBinder.
    layoutIds.put(com.velrobex.thailandcalendar.R.layout.item_discovery_image, 50);
    // Value 51 is the first number handled by the second switch in getDataBinder. Moving a layout
    // across the 50/51 boundary means moving its case between the switches.
    layoutIds.put(com.velrobex.thailandcalendar.R.layout.item_discovery_simplified, 51);
    layoutIds.put(com.velrobex.thailandcalendar.R.layout.item_discovery_simplified_footer, 52);
    layoutIds.put(com.velrobex.thailandcalendar.R.layout.item_discovery_simplified_header, 53);
    layoutIds.put(com.velrobex.thailandcalendar.R.layout.item_exhibition, 54);
    layoutIds.put(com.velrobex.thailandcalendar.R.layout.item_festive_day_home, 55);
    layoutIds.put(com.velrobex.thailandcalendar.R.layout.item_holiday, 56);
    layoutIds.put(com.velrobex.thailandcalendar.R.layout.item_holiday_header, 57);
    layoutIds.put(com.velrobex.thailandcalendar.R.layout.item_nc_calendar_event, 58);
    layoutIds.put(com.velrobex.thailandcalendar.R.layout.item_nc_calendar_event_separator, 59);
    layoutIds.put(com.velrobex.thailandcalendar.R.layout.item_note_home, 60);
    layoutIds.put(com.velrobex.thailandcalendar.R.layout.item_solar_term, 61);
    layoutIds.put(com.velrobex.thailandcalendar.R.layout.item_solar_term_header, 62);
    layoutIds.put(com.velrobex.thailandcalendar.R.layout.layout_birthday_home_footer, 63);
    layoutIds.put(com.velrobex.thailandcalendar.R.layout.layout_calendar_event_home_last_view, 64);
    layoutIds.put(com.velrobex.thailandcalendar.R.layout.layout_festive_day_home_footer, 65);
    layoutIds.put(com.velrobex.thailandcalendar.R.layout.layout_month_calendar, 66);
    layoutIds.put(com.velrobex.thailandcalendar.R.layout.layout_monthly_chinese_zodiac, 67);
    layoutIds.put(com.velrobex.thailandcalendar.R.layout.layout_note_home_footer, 68);
    // Value 69 leads to CardItemBinding. Do not confuse it with CardItemBinding2, which value 60
    // uses for item_note_home.
    layoutIds.put(com.velrobex.thailandcalendar.R.layout.layout_pelranex_activity, 69);
    layoutIds.put(com.velrobex.thailandcalendar.R.layout.layout_week_number, 70);
    // Value 71 is the highest number. It equals the initial capacity and the last case of the
    // second switch. The array grows past its capacity by itself, but a new value such as 72 also
    // needs its own case, or it falls through both switches and yields null.
    layoutIds.put(com.velrobex.thailandcalendar.R.layout.layout_zodiac_empty_view_small, 71);
  }

  /**
   * Each call builds a list of three other mappers in a fixed order: the data-binding library's
   * base adapters mapper first, then the almanac_ui and yunolibrary mappers. Layout ids missing
   * from layoutIds get null from this class and have to be answered by one of these.
   */
  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // The capacity of 3 matches the three adds below, so the list never resizes while being
    // filled.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.velrobex.almanac_ui.DataBinderMapperImpl());
    result.add(new com.velrobex.yunolibrary.DataBinderMapperImpl());
    // Nothing is cached. Every call returns a new list holding new mapper instances.
    return result;
  }

  /**
   * Builds the binding for one inflated root view. The layout id is turned into a case number
   * through layoutIds, and 0 means the layout is unlisted, so the method returns null without
   * touching the view. For a listed layout the view must carry a tag equal to that layout's exact
   * string, or an exception is thrown. Example: R.layout.activity_almanac gives 3, case 3 compares
   * the tag with "layout/activity_almanac_0", and a match returns a new ActivityAlmanacBinding for
   * the given component and view.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a key it has never seen. Any layout id outside this table,
    // including 0 itself, therefore lands at 0 here.
    int localizedLayoutId = layoutIds.get(layoutId);
    // Only listed layouts pass. Unlisted ids skip the tag read and reach the final return null, so
    // a view without a tag is not an error for them.
    if(localizedLayoutId > 0) {
      // The tag is read once and reused by every comparison below. view must be non-null for
      // listed layouts, because getTag is called on it directly.
      final Object tag = view.getTag();
      // A missing tag fails with a plain RuntimeException before any case is chosen. It is
      // therefore reported the same way for all 71 layouts.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The first of two switches covers case numbers 1 to 50. Every case either returns a new
      // binding or throws. Control leaves this switch without a result only when the number is
      // above 50.
      switch(localizedLayoutId) {
        case  1: {
          // The comparison puts the literal first, so the tag can be any object and no cast is
          // needed. A tag that is not a String, or a String for another layout, never matches and
          // reaches the throw below. The "layout/" prefix and "_0" suffix are part of the string,
          // so "activity_account" alone would not match.
          if ("layout/activity_account_0".equals(tag)) {
            return new ActivityAccountBinding(component, view);
          }
          // StringUtil.concat is given the layout's name text and the received tag, so the wrong
          // value is carried into the exception. An IllegalArgumentException here means the layout
          // id and the view's tag disagree.
          throw new IllegalArgumentException(StringUtil.concat("The tag for activity_account is invalid. Received: ", tag));
        }
        case  2: {
          if ("layout/activity_airport_search_0".equals(tag)) {
            return new ActivityAirportSearchBinding(component, view);
          }
          throw new IllegalArgumentException(StringUtil.concat("The tag for activity_airport_search is invalid. Received: ", tag));
        }
        case  3: {
          if ("layout/activity_almanac_0".equals(tag)) {
            return new ActivityAlmanacBinding(component, view);
          }
          throw new IllegalArgumentException(StringUtil.concat("The tag for activity_almanac is invalid. Received: ", tag));
        }
        case  4: {
          // Two tags are valid for activity_calendar_events. The landscape tag yields
          // CalendarEventsBinding, and the plain tag on the next check yields
          // ActivityCalendarEventsBinding. The same layout id thus returns two different classes,
          // depending on which variant was inflated. Code that casts the result must handle both,
          // or use only what they share as ViewDataBinding.
          if ("layout-land/activity_calendar_events_0".equals(tag)) {
            return new CalendarEventsBinding(component, view);
          }
          // The order of the two checks does not change the outcome, because the strings differ
          // and at most one can equal the tag. Any other string falls through to the throw.
          if ("layout/activity_calendar_events_0".equals(tag)) {
            return new ActivityCalendarEventsBinding(component, view);
          }
          throw new IllegalArgumentException(StringUtil.concat("The tag for activity_calendar_events is invalid. Received: ", tag));
        }
        case  5: {
          if ("layout/activity_change_password_0".equals(tag)) {
            return new ActivityChangePasswordBinding(component, view);
          }
          throw new IllegalArgumentException(StringUtil.concat("The tag for activity_change_password is invalid. Received: ", tag));
        }
        case  6: {
          if ("layout/activity_discovery_details_0".equals(tag)) {
            return new ActivityDiscoveryDetailsBinding(component, view);
          }
          throw new IllegalArgumentException(StringUtil.concat("The tag for activity_discovery_details is invalid. Received: ", tag));
        }
        case  7: {
          // activity_discovery_list yields DiscoveryListBindingImpl. Several cases below also
          // build classes not named after their layout, so check the type here before casting the
          // result.
          if ("layout/activity_discovery_list_0".equals(tag)) {
            return new DiscoveryListBindingImpl(component, view);
          }
          throw new IllegalArgumentException(StringUtil.concat("The tag for activity_discovery_list is invalid. Received: ", tag));
        }
        case  8: {
          if ("layout/activity_discovery_search_0".equals(tag)) {
            return new DiscoverySearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException(StringUtil.concat("The tag for activity_discovery_search is invalid. Received: ", tag));
        }
        case  9: {
          if ("layout/activity_flight_search_0".equals(tag)) {
            return new ActivityFlightSearchBinding(component, view);
          }
          throw new IllegalArgumentException(StringUtil.concat("The tag for activity_flight_search is invalid. Received: ", tag));
        }
        case  10: {
          // activity_holidays yields HolidayMainBinding. Callers that cast the result for this
          // layout must cast to that class.
          if ("layout/activity_holidays_0".equals(tag)) {
            return new HolidayMainBinding(component, view);
          }
          throw new IllegalArgumentException(StringUtil.concat("The tag for activity_holidays is invalid. Received: ", tag));
        }
        case  11: {
          if ("layout/activity_interactive_screens_0".equals(tag)) {
            return new InteractiveScreensBinding(component, view);
          }
          throw new IllegalArgumentException(StringUtil.concat("The tag for activity_interactive_screens is invalid. Received: ", tag));
        }
        case  12: {
          // activity_login yields LoginFragmentBinding. Go by this case, not by the class name,
          // when deciding which type a caller receives.
          if ("layout/activity_login_0".equals(tag)) {
            return new LoginFragmentBinding(component, view);
          }
          throw new IllegalArgumentException(StringUtil.concat("The tag for activity_login is invalid. Received: ", tag));
        }
        case  13: {
          if ("layout/activity_login_email_0".equals(tag)) {
            return new ActivityLoginEmailBinding(component, view);
          }
          throw new IllegalArgumentException(StringUtil.concat("The tag for activity_login_email is invalid. Received: ", tag));
        }
        case  14: {
          // activity_notes yields MainNotesBinding, while fragment_notes at case 36 yields
          // NotesItemBinding. The two notes layouts are bound by different classes.
          if ("layout/activity_notes_0".equals(tag)) {
            return new MainNotesBinding(component, view);
          }
          throw new IllegalArgumentException(StringUtil.concat("The tag for activity_notes is invalid. Received: ", tag));
        }
        case  15: {
          if ("layout/activity_on_boarding_0".equals(tag)) {
            return new ActivityOnBoardingBinding(component, view);
          }
          throw new IllegalArgumentException(StringUtil.concat("The tag for activity_on_boarding is invalid. Received: ", tag));
        }
        case  16: {
          if ("layout/activity_photo_view_pager_0".equals(tag)) {
            return new ActivityPhotoViewPagerBinding(component, view);
          }
          throw new IllegalArgumentException(StringUtil.concat("The tag for activity_photo_view_pager is invalid. Received: ", tag));
        }
        case  17: {
          if ("layout/activity_referral_0".equals(tag)) {
            return new ActivityReferralBinding(component, view);
          }
          throw new IllegalArgumentException(StringUtil.concat("The tag for activity_referral is invalid. Received: ", tag));
        }
        case  18: {
          if ("layout/activity_referral_form_0".equals(tag)) {
            return new ReferralFormBindingImpl(component, view);
          }
          throw new IllegalArgumentException(StringUtil.concat("The tag for activity_referral_form is invalid. Received: ", tag));
        }
        case  19: {
          if ("layout/activity_region_additional_info_region_picker_0".equals(tag)) {
            return new ActivityRegionAdditionalInfoRegionPickerBinding(component, view);
          }
          throw new IllegalArgumentException(StringUtil.concat("The tag for activity_region_additional_info_region_picker is invalid. Received: ", tag));
        }
        case  20: {
          // The zone picker yields ZonePickerBinding, unlike the region picker in case 19, whose
          // class follows its layout name.
          if ("layout/activity_region_additional_info_zone_picker_0".equals(tag)) {
            return new ZonePickerBinding(component, view);
          }
          throw new IllegalArgumentException(StringUtil.concat("The tag for activity_region_additional_info_zone_picker is invalid. Received: ", tag));
        }
        case  21: {
          if ("layout/activity_registration_0".equals(tag)) {
            return new ActivityRegistrationBinding(component, view);
          }
          throw new IllegalArgumentException(StringUtil.concat("The tag for activity_registration is invalid. Received: ", tag));
        }
        case  22: {
          // activity_settings yields SettingsBinding.
          if ("layout/activity_settings_0".equals(tag)) {
            return new SettingsBinding(component, view);
          }
          throw new IllegalArgumentException(StringUtil.concat("The tag for activity_settings is invalid. Received: ", tag));
        }
        case  23: {
          if ("layout/activity_solar_terms_0".equals(tag)) {
            return new ActivitySolarTermsBinding(component, view);
          }
          throw new IllegalArgumentException(StringUtil.concat("The tag for activity_solar_terms is invalid. Received: ", tag));
        }
        case  24: {
          // activity_splash yields SplashBinding.
          if ("layout/activity_splash_0".equals(tag)) {
            return new SplashBinding(component, view);
          }
          throw new IllegalArgumentException(StringUtil.concat("The tag for activity_splash is invalid. Received: ", tag));
        }
        case  25: {
          // activity_verify_account yields VerifyAccountBinding.
          if ("layout/activity_verify_account_0".equals(tag)) {
            return new VerifyAccountBinding(component, view);
          }
          throw new IllegalArgumentException(StringUtil.concat("The tag for activity_verify_account is invalid. Received: ", tag));
        }
        case  26: {
          if ("layout/dialog_fragment_almanac_details_0".equals(tag)) {
            return new DialogFragmentAlmanacDetailsBinding(component, view);
          }
          throw new IllegalArgumentException(StringUtil.concat("The tag for dialog_fragment_almanac_details is invalid. Received: ", tag));
        }
        case  27: {
          if ("layout/dialog_fragment_azan_0".equals(tag)) {
            return new DialogFragmentAzanBinding(component, view);
          }
          throw new IllegalArgumentException(StringUtil.concat("The tag for dialog_fragment_azan is invalid. Received: ", tag));
        }
        case  28: {
          if ("layout/dialog_fragment_calendar_account_0".equals(tag)) {
            return new DialogFragmentCalendarAccountBinding(component, view);
          }
          throw new IllegalArgumentException(StringUtil.concat("The tag for dialog_fragment_calendar_account is invalid. Received: ", tag));
        }
        case  29: {
          // The cell-details dialog yields CalendarCellDetailsBinding. Its birthday, events and
          // festival item layouts are handled by cases 42 to 44.
          if ("layout/dialog_fragment_calendar_cell_details_0".equals(tag)) {
            return new CalendarCellDetailsBinding(component, view);
          }
          throw new IllegalArgumentException(StringUtil.concat("The tag for dialog_fragment_calendar_cell_details is invalid. Received: ", tag));
        }
        case  30: {
          if ("layout/dialog_fragment_notification_0".equals(tag)) {
            return new DialogFragmentNotificationBinding(component, view);
          }
          throw new IllegalArgumentException(StringUtil.concat("The tag for dialog_fragment_notification is invalid. Received: ", tag));
        }
        case  31: {
          if ("layout/fragment_discovery_list_item_0".equals(tag)) {
            return new FragmentDiscoveryListItemBinding(component, view);
          }
          throw new IllegalArgumentException(StringUtil.concat("The tag for fragment_discovery_list_item is invalid. Received: ", tag));
        }
        case  32: {
          // fragment_exhibition_list yields ExhibitionListBinding, while the row layout
          // item_exhibition at case 54 yields ItemExhibitionBinding.
          if ("layout/fragment_exhibition_list_0".equals(tag)) {
            return new ExhibitionListBinding(component, view);
          }
          throw new IllegalArgumentException(StringUtil.concat("The tag for fragment_exhibition_list is invalid. Received: ", tag));
        }
        case  33: {
          // fragment_holiday yields HolidayItemBinding, which is a different class from
          // ItemHolidayBinding in case 56 for item_holiday.
          if ("layout/fragment_holiday_0".equals(tag)) {
            return new HolidayItemBinding(component, view);
          }
          throw new IllegalArgumentException(StringUtil.concat("The tag for fragment_holiday is invalid. Received: ", tag));
        }
        case  34: {
          if ("layout/fragment_long_weekend_0".equals(tag)) {
            return new FragmentLongWeekendBinding(component, view);
          }
          throw new IllegalArgumentException(StringUtil.concat("The tag for fragment_long_weekend is invalid. Received: ", tag));
        }
        case  35: {
          // fragment_more_info yields MoreInfoBinding.
          if ("layout/fragment_more_info_0".equals(tag)) {
            return new MoreInfoBinding(component, view);
          }
          throw new IllegalArgumentException(StringUtil.concat("The tag for fragment_more_info is invalid. Received: ", tag));
        }
        case  36: {
          // fragment_notes yields NotesItemBinding.
          if ("layout/fragment_notes_0".equals(tag)) {
            return new NotesItemBinding(component, view);
          }
          throw new IllegalArgumentException(StringUtil.concat("The tag for fragment_notes is invalid. Received: ", tag));
        }
        case  37: {
          // fragment_school_terms yields SchoolTermsBinding.
          if ("layout/fragment_school_terms_0".equals(tag)) {
            return new SchoolTermsBinding(component, view);
          }
          throw new IllegalArgumentException(StringUtil.concat("The tag for fragment_school_terms is invalid. Received: ", tag));
        }
        case  38: {
          if ("layout/fragment_yuno_lunar_display_0".equals(tag)) {
            return new FragmentYunoLunarDisplayBinding(component, view);
          }
          throw new IllegalArgumentException(StringUtil.concat("The tag for fragment_yuno_lunar_display is invalid. Received: ", tag));
        }
        case  39: {
          if ("layout/item_airport_0".equals(tag)) {
            return new ItemAirportBinding(component, view);
          }
          throw new IllegalArgumentException(StringUtil.concat("The tag for item_airport is invalid. Received: ", tag));
        }
        case  40: {
          if ("layout/item_birthday_home_0".equals(tag)) {
            return new ItemBirthdayHomeBinding(component, view);
          }
          throw new IllegalArgumentException(StringUtil.concat("The tag for item_birthday_home is invalid. Received: ", tag));
        }
        case  41: {
          if ("layout/item_calendar_account_0".equals(tag)) {
            return new ItemCalendarAccountBinding(component, view);
          }
          throw new IllegalArgumentException(StringUtil.concat("The tag for item_calendar_account is invalid. Received: ", tag));
        }
        case  42: {
          // The birthday cell-details item yields BirthdayItemBinding, while item_birthday_home at
          // case 40 yields ItemBirthdayHomeBinding.
          if ("layout/item_calendar_cell_details_birthday_0".equals(tag)) {
            return new BirthdayItemBinding(component, view);
          }
          throw new IllegalArgumentException(StringUtil.concat("The tag for item_calendar_cell_details_birthday is invalid. Received: ", tag));
        }
        case  43: {
          if ("layout/item_calendar_cell_details_events_0".equals(tag)) {
            return new ItemCalendarCellDetailsEventsBinding(component, view);
          }
          throw new IllegalArgumentException(StringUtil.concat("The tag for item_calendar_cell_details_events is invalid. Received: ", tag));
        }
        case  44: {
          if ("layout/item_calendar_cell_details_festival_0".equals(tag)) {
            return new ItemCalendarCellDetailsFestivalBinding(component, view);
          }
          throw new IllegalArgumentException(StringUtil.concat("The tag for item_calendar_cell_details_festival is invalid. Received: ", tag));
        }
        case  45: {
          // item_calendar_event_home yields CalendarEventItemBinding, while item_nc_calendar_event
          // at case 58 yields CalendarEventCardBinding.
          if ("layout/item_calendar_event_home_0".equals(tag)) {
            return new CalendarEventItemBinding(component, view);
          }
          throw new IllegalArgumentException(StringUtil.concat("The tag for item_calendar_event_home is invalid. Received: ", tag));
        }
        case  46: {
          // item_calendar_notes_2 yields EventItemBinding. Its footer, in the next case, keeps a
          // class named after the layout.
          if ("layout/item_calendar_notes_2_0".equals(tag)) {
            return new EventItemBinding(component, view);
          }
          throw new IllegalArgumentException(StringUtil.concat("The tag for item_calendar_notes_2 is invalid. Received: ", tag));
        }
        case  47: {
          if ("layout/item_calendar_notes_2_footer_0".equals(tag)) {
            return new ItemCalendarNotes2FooterBinding(component, view);
          }
          throw new IllegalArgumentException(StringUtil.concat("The tag for item_calendar_notes_2_footer is invalid. Received: ", tag));
        }
        case  48: {
          // The notes_2 header yields TextItemBinding2.
          if ("layout/item_calendar_notes_2_header_0".equals(tag)) {
            return new TextItemBinding2(component, view);
          }
          throw new IllegalArgumentException(StringUtil.concat("The tag for item_calendar_notes_2_header is invalid. Received: ", tag));
        }
        case  49: {
          // item_cometari_airport yields AirportItemBinding, which is separate from
          // ItemAirportBinding for item_airport in case 39. The two airport row layouts are bound
          // by two different classes.
          if ("layout/item_cometari_airport_0".equals(tag)) {
            return new AirportItemBinding(component, view);
          }
          throw new IllegalArgumentException(StringUtil.concat("The tag for item_cometari_airport is invalid. Received: ", tag));
        }
        case  50: {
          // item_discovery_image yields VideoThumbnailBinding. This is the last case of the first
          // switch.
          if ("layout/item_discovery_image_0".equals(tag)) {
            return new VideoThumbnailBinding(component, view);
          }
          throw new IllegalArgumentException(StringUtil.concat("The tag for item_discovery_image is invalid. Received: ", tag));
        }
      }
      // Control reaches this point only when the first switch found no case, which for values
      // taken from layoutIds means 51 to 71. The test limits the second switch to the numbers it
      // was written for.
      if(localizedLayoutId > 50) {
        // The second switch covers numbers 51 to 71 under the same rule: an exact tag match
        // returns a new binding, and anything else throws.
        switch(localizedLayoutId) {
          case  51: {
            if ("layout/item_discovery_simplified_0".equals(tag)) {
              return new ItemDiscoverySimplifiedBinding(component, view);
            }
            throw new IllegalArgumentException(StringUtil.concat("The tag for item_discovery_simplified is invalid. Received: ", tag));
          }
          case  52: {
            if ("layout/item_discovery_simplified_footer_0".equals(tag)) {
              // The discovery footer yields ClickableIconBinding, and the header in the next case
              // yields DateBindingImpl. Only the plain item at case 51 uses a class named after
              // its layout.
              return new ClickableIconBinding(component, view);
            }
            throw new IllegalArgumentException(StringUtil.concat("The tag for item_discovery_simplified_footer is invalid. Received: ", tag));
          }
          case  53: {
            if ("layout/item_discovery_simplified_header_0".equals(tag)) {
              return new DateBindingImpl(component, view);
            }
            throw new IllegalArgumentException(StringUtil.concat("The tag for item_discovery_simplified_header is invalid. Received: ", tag));
          }
          case  54: {
            if ("layout/item_exhibition_0".equals(tag)) {
              return new ItemExhibitionBinding(component, view);
            }
            throw new IllegalArgumentException(StringUtil.concat("The tag for item_exhibition is invalid. Received: ", tag));
          }
          case  55: {
            if ("layout/item_festive_day_home_0".equals(tag)) {
              // item_festive_day_home yields CalvoRioItemBinding, and its footer at case 65 yields
              // CardIconBinding.
              return new CalvoRioItemBinding(component, view);
            }
            throw new IllegalArgumentException(StringUtil.concat("The tag for item_festive_day_home is invalid. Received: ", tag));
          }
          case  56: {
            if ("layout/item_holiday_0".equals(tag)) {
              return new ItemHolidayBinding(component, view);
            }
            throw new IllegalArgumentException(StringUtil.concat("The tag for item_holiday is invalid. Received: ", tag));
          }
          case  57: {
            if ("layout/item_holiday_header_0".equals(tag)) {
              return new ItemHolidayHeaderBinding(component, view);
            }
            throw new IllegalArgumentException(StringUtil.concat("The tag for item_holiday_header is invalid. Received: ", tag));
          }
          case  58: {
            if ("layout/item_nc_calendar_event_0".equals(tag)) {
              // item_nc_calendar_event yields CalendarEventCardBinding, while its separator in the
              // next case keeps a layout-named class.
              return new CalendarEventCardBinding(component, view);
            }
            throw new IllegalArgumentException(StringUtil.concat("The tag for item_nc_calendar_event is invalid. Received: ", tag));
          }
          case  59: {
            if ("layout/item_nc_calendar_event_separator_0".equals(tag)) {
              return new ItemNcCalendarEventSeparatorBinding(component, view);
            }
            throw new IllegalArgumentException(StringUtil.concat("The tag for item_nc_calendar_event_separator is invalid. Received: ", tag));
          }
          case  60: {
            if ("layout/item_note_home_0".equals(tag)) {
              // item_note_home yields CardItemBinding2. Do not confuse it with CardItemBinding,
              // which case 69 builds for layout_pelranex_activity.
              return new CardItemBinding2(component, view);
            }
            throw new IllegalArgumentException(StringUtil.concat("The tag for item_note_home is invalid. Received: ", tag));
          }
          case  61: {
            if ("layout/item_solar_term_0".equals(tag)) {
              // item_solar_term yields SolarTermCardBinding, and its header in the next case
              // yields TitleItemBinding.
              return new SolarTermCardBinding(component, view);
            }
            throw new IllegalArgumentException(StringUtil.concat("The tag for item_solar_term is invalid. Received: ", tag));
          }
          case  62: {
            if ("layout/item_solar_term_header_0".equals(tag)) {
              return new TitleItemBinding(component, view);
            }
            throw new IllegalArgumentException(StringUtil.concat("The tag for item_solar_term_header is invalid. Received: ", tag));
          }
          case  63: {
            if ("layout/layout_birthday_home_footer_0".equals(tag)) {
              // layout_birthday_home_footer yields StartBirthdayBinding.
              return new StartBirthdayBinding(component, view);
            }
            throw new IllegalArgumentException(StringUtil.concat("The tag for layout_birthday_home_footer is invalid. Received: ", tag));
          }
          case  64: {
            if ("layout/layout_calendar_event_home_last_view_0".equals(tag)) {
              return new LayoutCalendarEventHomeLastViewBinding(component, view);
            }
            throw new IllegalArgumentException(StringUtil.concat("The tag for layout_calendar_event_home_last_view is invalid. Received: ", tag));
          }
          case  65: {
            if ("layout/layout_festive_day_home_footer_0".equals(tag)) {
              // layout_festive_day_home_footer yields CardIconBinding.
              return new CardIconBinding(component, view);
            }
            throw new IllegalArgumentException(StringUtil.concat("The tag for layout_festive_day_home_footer is invalid. Received: ", tag));
          }
          case  66: {
            if ("layout/layout_month_calendar_0".equals(tag)) {
              // layout_month_calendar yields CalendarMonthBindingImpl.
              return new CalendarMonthBindingImpl(component, view);
            }
            throw new IllegalArgumentException(StringUtil.concat("The tag for layout_month_calendar is invalid. Received: ", tag));
          }
          case  67: {
            if ("layout/layout_monthly_chinese_zodiac_0".equals(tag)) {
              return new LayoutMonthlyChineseZodiacBinding(component, view);
            }
            throw new IllegalArgumentException(StringUtil.concat("The tag for layout_monthly_chinese_zodiac is invalid. Received: ", tag));
          }
          case  68: {
            if ("layout/layout_note_home_footer_0".equals(tag)) {
              // layout_note_home_footer yields StartNotesItemBinding.
              return new StartNotesItemBinding(component, view);
            }
            throw new IllegalArgumentException(StringUtil.concat("The tag for layout_note_home_footer is invalid. Received: ", tag));
          }
          case  69: {
            if ("layout/layout_pelranex_activity_0".equals(tag)) {
              // layout_pelranex_activity yields CardItemBinding.
              return new CardItemBinding(component, view);
            }
            throw new IllegalArgumentException(StringUtil.concat("The tag for layout_pelranex_activity is invalid. Received: ", tag));
          }
          case  70: {
            if ("layout/layout_week_number_0".equals(tag)) {
              return new LayoutWeekNumberBinding(component, view);
            }
            throw new IllegalArgumentException(StringUtil.concat("The tag for layout_week_number is invalid. Received: ", tag));
          }
          case  71: {
            if ("layout/layout_zodiac_empty_view_small_0".equals(tag)) {
              // layout_zodiac_empty_view_small yields ChipBinding. This is the final case and
              // matches value 71, the highest in layoutIds.
              return new ChipBinding(component, view);
            }
            throw new IllegalArgumentException(StringUtil.concat("The tag for layout_zodiac_empty_view_small is invalid. Received: ", tag));
          }
        }
      }
    }
    // This line is reached only when localizedLayoutId is 0, that is, when the layout id is
    // missing from layoutIds. Every case in both switches returns or throws, and together they
    // cover all 71 values in the table. Null tells the caller that this mapper has no binding for
    // the layout.
    return null;
  }

  /**
   * This variant serves layouts that produced several root views. Only the first view's tag is
   * examined, and only to require that it exists. No binding is built, so the method returns null
   * for every input that does not throw.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // An empty array returns null before any lookup, so views[0] below is never read out of range.
    if(views.length == 0) {
      return null;
    }
    // This is the same lookup as in the single-view method: 0 marks a layout missing from
    // layoutIds, and the tag check is skipped for it.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root's tag is read, and the tags of the other views in the array are
      // ignored. A listed layout whose first root has no tag ends in RuntimeException.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Null is returned both for unlisted layouts and for listed ones whose first view is tagged.
    return null;
  }

  /** The layout id of a layout root's tag ("layout/<name>_0"), or 0 for a tag of no layout here. */
  @Override
  public int getLayoutId(String tag) {
    // A switch on a null String throws NullPointerException in Java, so null is handled first and
    // returns 0, the same answer as for an unknown tag.
    if (tag == null) {
      return 0;
    }
    // Each case returns the layout id for an exact tag string. The case number used in
    // getDataBinder is never returned here, only the key used in layoutIds. Round trip:
    // "layout/item_holiday_0" returns R.layout.item_holiday, layoutIds maps that to 56, and case
    // 56 builds ItemHolidayBinding.
    switch (tag) {
      // Each case string must match the one in getDataBinder character for character. A difference
      // would make this method return 0 for a tag that getDataBinder accepts.
      case "layout/activity_account_0": return com.velrobex.thailandcalendar.R.layout.activity_account;
      case "layout/activity_airport_search_0": return com.velrobex.thailandcalendar.R.layout.activity_airport_search;
      case "layout/activity_almanac_0": return com.velrobex.thailandcalendar.R.layout.activity_almanac;
      // Both orientation tags of activity_calendar_events return the same id. That is why case 4
      // in getDataBinder must read the tag again to choose between CalendarEventsBinding and
      // ActivityCalendarEventsBinding.
      case "layout-land/activity_calendar_events_0": return com.velrobex.thailandcalendar.R.layout.activity_calendar_events;
      case "layout/activity_calendar_events_0": return com.velrobex.thailandcalendar.R.layout.activity_calendar_events;
      case "layout/activity_change_password_0": return com.velrobex.thailandcalendar.R.layout.activity_change_password;
      case "layout/activity_discovery_details_0": return com.velrobex.thailandcalendar.R.layout.activity_discovery_details;
      case "layout/activity_discovery_list_0": return com.velrobex.thailandcalendar.R.layout.activity_discovery_list;
      case "layout/activity_discovery_search_0": return com.velrobex.thailandcalendar.R.layout.activity_discovery_search;
      case "layout/activity_flight_search_0": return com.velrobex.thailandcalendar.R.layout.activity_flight_search;
      case "layout/activity_holidays_0": return com.velrobex.thailandcalendar.R.layout.activity_holidays;
      case "layout/activity_interactive_screens_0": return com.velrobex.thailandcalendar.R.layout.activity_interactive_screens;
      case "layout/activity_login_0": return com.velrobex.thailandcalendar.R.layout.activity_login;
      case "layout/activity_login_email_0": return com.velrobex.thailandcalendar.R.layout.activity_login_email;
      case "layout/activity_notes_0": return com.velrobex.thailandcalendar.R.layout.activity_notes;
      case "layout/activity_on_boarding_0": return com.velrobex.thailandcalendar.R.layout.activity_on_boarding;
      case "layout/activity_photo_view_pager_0": return com.velrobex.thailandcalendar.R.layout.activity_photo_view_pager;
      case "layout/activity_referral_0": return com.velrobex.thailandcalendar.R.layout.activity_referral;
      case "layout/activity_referral_form_0": return com.velrobex.thailandcalendar.R.layout.activity_referral_form;
      case "layout/activity_region_additional_info_region_picker_0": return com.velrobex.thailandcalendar.R.layout.activity_region_additional_info_region_picker;
      case "layout/activity_region_additional_info_zone_picker_0": return com.velrobex.thailandcalendar.R.layout.activity_region_additional_info_zone_picker;
      case "layout/activity_registration_0": return com.velrobex.thailandcalendar.R.layout.activity_registration;
      case "layout/activity_settings_0": return com.velrobex.thailandcalendar.R.layout.activity_settings;
      case "layout/activity_solar_terms_0": return com.velrobex.thailandcalendar.R.layout.activity_solar_terms;
      case "layout/activity_splash_0": return com.velrobex.thailandcalendar.R.layout.activity_splash;
      case "layout/activity_verify_account_0": return com.velrobex.thailandcalendar.R.layout.activity_verify_account;
      case "layout/dialog_fragment_almanac_details_0": return com.velrobex.thailandcalendar.R.layout.dialog_fragment_almanac_details;
      case "layout/dialog_fragment_azan_0": return com.velrobex.thailandcalendar.R.layout.dialog_fragment_azan;
      case "layout/dialog_fragment_calendar_account_0": return com.velrobex.thailandcalendar.R.layout.dialog_fragment_calendar_account;
      case "layout/dialog_fragment_calendar_cell_details_0": return com.velrobex.thailandcalendar.R.layout.dialog_fragment_calendar_cell_details;
      case "layout/dialog_fragment_notification_0": return com.velrobex.thailandcalendar.R.layout.dialog_fragment_notification;
      case "layout/fragment_discovery_list_item_0": return com.velrobex.thailandcalendar.R.layout.fragment_discovery_list_item;
      case "layout/fragment_exhibition_list_0": return com.velrobex.thailandcalendar.R.layout.fragment_exhibition_list;
      case "layout/fragment_holiday_0": return com.velrobex.thailandcalendar.R.layout.fragment_holiday;
      case "layout/fragment_long_weekend_0": return com.velrobex.thailandcalendar.R.layout.fragment_long_weekend;
      case "layout/fragment_more_info_0": return com.velrobex.thailandcalendar.R.layout.fragment_more_info;
      case "layout/fragment_notes_0": return com.velrobex.thailandcalendar.R.layout.fragment_notes;
      case "layout/fragment_school_terms_0": return com.velrobex.thailandcalendar.R.layout.fragment_school_terms;
      case "layout/fragment_yuno_lunar_display_0": return com.velrobex.thailandcalendar.R.layout.fragment_yuno_lunar_display;
      case "layout/item_airport_0": return com.velrobex.thailandcalendar.R.layout.item_airport;
      case "layout/item_birthday_home_0": return com.velrobex.thailandcalendar.R.layout.item_birthday_home;
      case "layout/item_calendar_account_0": return com.velrobex.thailandcalendar.R.layout.item_calendar_account;
      case "layout/item_calendar_cell_details_birthday_0": return com.velrobex.thailandcalendar.R.layout.item_calendar_cell_details_birthday;
      case "layout/item_calendar_cell_details_events_0": return com.velrobex.thailandcalendar.R.layout.item_calendar_cell_details_events;
      case "layout/item_calendar_cell_details_festival_0": return com.velrobex.thailandcalendar.R.layout.item_calendar_cell_details_festival;
      case "layout/item_calendar_event_home_0": return com.velrobex.thailandcalendar.R.layout.item_calendar_event_home;
      case "layout/item_calendar_notes_2_0": return com.velrobex.thailandcalendar.R.layout.item_calendar_notes_2;
      case "layout/item_calendar_notes_2_footer_0": return com.velrobex.thailandcalendar.R.layout.item_calendar_notes_2_footer;
      case "layout/item_calendar_notes_2_header_0": return com.velrobex.thailandcalendar.R.layout.item_calendar_notes_2_header;
      case "layout/item_cometari_airport_0": return com.velrobex.thailandcalendar.R.layout.item_cometari_airport;
      case "layout/item_discovery_image_0": return com.velrobex.thailandcalendar.R.layout.item_discovery_image;
      case "layout/item_discovery_simplified_0": return com.velrobex.thailandcalendar.R.layout.item_discovery_simplified;
      case "layout/item_discovery_simplified_footer_0": return com.velrobex.thailandcalendar.R.layout.item_discovery_simplified_footer;
      case "layout/item_discovery_simplified_header_0": return com.velrobex.thailandcalendar.R.layout.item_discovery_simplified_header;
      case "layout/item_exhibition_0": return com.velrobex.thailandcalendar.R.layout.item_exhibition;
      case "layout/item_festive_day_home_0": return com.velrobex.thailandcalendar.R.layout.item_festive_day_home;
      case "layout/item_holiday_0": return com.velrobex.thailandcalendar.R.layout.item_holiday;
      case "layout/item_holiday_header_0": return com.velrobex.thailandcalendar.R.layout.item_holiday_header;
      case "layout/item_nc_calendar_event_0": return com.velrobex.thailandcalendar.R.layout.item_nc_calendar_event;
      case "layout/item_nc_calendar_event_separator_0": return com.velrobex.thailandcalendar.R.layout.item_nc_calendar_event_separator;
      case "layout/item_note_home_0": return com.velrobex.thailandcalendar.R.layout.item_note_home;
      case "layout/item_solar_term_0": return com.velrobex.thailandcalendar.R.layout.item_solar_term;
      case "layout/item_solar_term_header_0": return com.velrobex.thailandcalendar.R.layout.item_solar_term_header;
      case "layout/layout_birthday_home_footer_0": return com.velrobex.thailandcalendar.R.layout.layout_birthday_home_footer;
      case "layout/layout_calendar_event_home_last_view_0": return com.velrobex.thailandcalendar.R.layout.layout_calendar_event_home_last_view;
      case "layout/layout_festive_day_home_footer_0": return com.velrobex.thailandcalendar.R.layout.layout_festive_day_home_footer;
      case "layout/layout_month_calendar_0": return com.velrobex.thailandcalendar.R.layout.layout_month_calendar;
      case "layout/layout_monthly_chinese_zodiac_0": return com.velrobex.thailandcalendar.R.layout.layout_monthly_chinese_zodiac;
      case "layout/layout_note_home_footer_0": return com.velrobex.thailandcalendar.R.layout.layout_note_home_footer;
      case "layout/layout_pelranex_activity_0": return com.velrobex.thailandcalendar.R.layout.layout_pelranex_activity;
      case "layout/layout_week_number_0": return com.velrobex.thailandcalendar.R.layout.layout_week_number;
      case "layout/layout_zodiac_empty_view_small_0": return com.velrobex.thailandcalendar.R.layout.layout_zodiac_empty_view_small;
      // 0 is also the number layoutIds gives for missing ids. A 0 from here passed to
      // getDataBinder therefore gives null rather than an exception.
      default: return 0;
    }
  }

  /** Binding variable ids of this module's layouts: 0 is every property, 1 the bound model. */
  @Override
  public String convertBrIdToString(int localId) {
    // The lookup is by exact value, and only 0 and 1 have names in this mapper.
    switch (localId) {
      case 0: return "_all";
      case 1: return "model";
      // Every other id, negative or above 1, returns null instead of throwing. Callers must check
      // the result before using it.
      default: return null;
    }
  }
}
