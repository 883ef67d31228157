/*
 * Maps this module's four data-binding layouts to their binding classes. INTERNAL_LAYOUT_ID_LOOKUP
 * turns a resource layout id into a local constant; getDataBinder then checks the root view's tag
 * and constructs the matching binding, while getLayoutId goes the other way, from tag string to
 * resource id. collectDependencies names the base-adapters mapper so layouts outside this table
 * can be looked up there.
 */
package com.velrobex.yunolibrary;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import app.binding2.CardBindingImpl;
import app.binding2.EmptyLayoutBindingImpl;
import app.binding2.EmptyStateAltBindingImpl;
import app.binding2.EmptyStateButtonBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key, which
   * getDataBinder reads as not in this table.
   */
  private static final int LAYOUT_ITEMSTRING = 1;

  private static final int LAYOUT_LISTITEMEMPTYVIEW = 2;

  private static final int LAYOUT_LISTITEMEMPTYVIEWSMALL = 3;

  private static final int LAYOUT_LISTITEMEMPTYVIEWWITHOUTRELOAD = 4;

  /**
   * Keyed by R.layout id; filled once in the static block below.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(4);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velrobex.thailandcalendar.R.layout.item_string, LAYOUT_ITEMSTRING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velrobex.thailandcalendar.R.layout.list_item_empty_view, LAYOUT_LISTITEMEMPTYVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velrobex.thailandcalendar.R.layout.list_item_empty_view_small, LAYOUT_LISTITEMEMPTYVIEWSMALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velrobex.thailandcalendar.R.layout.list_item_empty_view_without_reload, LAYOUT_LISTITEMEMPTYVIEWWITHOUTRELOAD);
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // A layout id not in the table yields 0 and falls through to return null, leaving it to
    // another mapper.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        // Each binding checks an exact tag such as layout/item_string_0; an untagged root cannot
        // be matched, so it fails fast.
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ITEMSTRING: {
          if("layout/item_string_0".equals(tag)) {
            return new CardBindingImpl(component, view);
          }
          // A known layout whose root carries any other tag is treated as an error rather than a
          // miss.
          throw new IllegalArgumentException("The tag for item_string is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMEMPTYVIEW: {
          if("layout/list_item_empty_view_0".equals(tag)) {
            return new EmptyStateButtonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_empty_view is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMEMPTYVIEWSMALL: {
          if("layout/list_item_empty_view_small_0".equals(tag)) {
            return new EmptyStateAltBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_empty_view_small is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMEMPTYVIEWWITHOUTRELOAD: {
          if("layout/list_item_empty_view_without_reload_0".equals(tag)) {
            return new EmptyLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_empty_view_without_reload is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Multi-root overload: an empty array yields null; otherwise only the first root's tag is
    // checked, throwing when it is missing, and the result is null in every case.
    if(views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    switch (tag) {
      case "layout/item_string_0": return com.velrobex.thailandcalendar.R.layout.item_string;
      case "layout/list_item_empty_view_0": return com.velrobex.thailandcalendar.R.layout.list_item_empty_view;
      case "layout/list_item_empty_view_small_0": return com.velrobex.thailandcalendar.R.layout.list_item_empty_view_small;
      case "layout/list_item_empty_view_without_reload_0": return com.velrobex.thailandcalendar.R.layout.list_item_empty_view_without_reload;
      default: return 0;
    }
  }

  /** Binding variable ids of this module's layouts: 0 is every property, 1 the bound model. */
  @Override
  public String convertBrIdToString(int localId) {
    switch (localId) {
      case 0: return "_all";
      case 1: return "model";
      // Ids other than 0 and 1 have no name here and map to null.
      default: return null;
    }
  }
}
