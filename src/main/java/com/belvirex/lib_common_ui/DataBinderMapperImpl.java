/*
 * Resolves this module's twelve data-binding layouts to their binding classes. getDataBinder maps
 * a layout resource id through INTERNAL_LAYOUT_ID_LOOKUP to a small internal code, checks the root
 * view's tag against the expected "layout/<name>_0" string and constructs the matching
 * *BindingImpl. getLayoutId and convertBrIdToString answer reverse lookups from two nested static
 * tables, and collectDependencies lists the mappers of the libraries this module builds on. Every
 * table is filled in a static initializer and only read afterwards.
 */
package com.belvirex.lib_common_ui;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belvirex.lib_common_ui.databinding.Cam720LandPopupSelectQualityBindingImpl;
import com.belvirex.lib_common_ui.databinding.DialogCommonSettingBindingImpl;
import com.belvirex.lib_common_ui.databinding.ItemBottomPopupListBindingImpl;
import com.belvirex.lib_common_ui.databinding.ItemDatePickerBindingImpl;
import com.belvirex.lib_common_ui.databinding.ItemDatePickerSmallBindingImpl;
import com.belvirex.lib_common_ui.databinding.ItemEventTypePopupListBindingImpl;
import com.belvirex.lib_common_ui.databinding.ItemFaceBindingImpl;
import com.belvirex.lib_common_ui.databinding.PopupDatePickerBindingImpl;
import com.belvirex.lib_common_ui.databinding.PopupDatePickerBottomBindingImpl;
import com.belvirex.lib_common_ui.databinding.PopupEventScreenBindingImpl;
import com.belvirex.lib_common_ui.databinding.PopupFaceBindingImpl;
import com.belvirex.lib_common_ui.databinding.TitleIncludeWhiteBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal codes run from 1 to 12 and never use 0, because SparseIntArray.get returns 0 for a
   * missing key and getDataBinder treats only values above 0 as this module's layouts.
   */
  private static final int LAYOUT_CAM720LANDPOPUPSELECTQUALITY = 1;

  private static final int LAYOUT_DIALOGCOMMONSETTING = 2;

  private static final int LAYOUT_ITEMBOTTOMPOPUPLIST = 3;

  private static final int LAYOUT_ITEMDATEPICKER = 4;

  private static final int LAYOUT_ITEMDATEPICKERSMALL = 5;

  private static final int LAYOUT_ITEMEVENTTYPEPOPUPLIST = 6;

  private static final int LAYOUT_ITEMFACE = 7;

  private static final int LAYOUT_POPUPDATEPICKER = 8;

  private static final int LAYOUT_POPUPDATEPICKERBOTTOM = 9;

  private static final int LAYOUT_POPUPEVENTSCREEN = 10;

  private static final int LAYOUT_POPUPFACE = 11;

  private static final int LAYOUT_TITLEINCLUDEWHITE = 12;

  /**
   * Maps each R.layout id of this module to its internal code; it is filled once in the static
   * block below, and the initial capacity of 12 matches the twelve entries.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(12);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cam720_land_popup_select_quality, LAYOUT_CAM720LANDPOPUPSELECTQUALITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_common_setting, LAYOUT_DIALOGCOMMONSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_bottom_popup_list, LAYOUT_ITEMBOTTOMPOPUPLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_date_picker, LAYOUT_ITEMDATEPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_date_picker_small, LAYOUT_ITEMDATEPICKERSMALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_event_type_popup_list, LAYOUT_ITEMEVENTTYPEPOPUPLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_face, LAYOUT_ITEMFACE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_date_picker, LAYOUT_POPUPDATEPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_date_picker_bottom, LAYOUT_POPUPDATEPICKERBOTTOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_event_screen, LAYOUT_POPUPEVENTSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_face, LAYOUT_POPUPFACE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.title_include_white, LAYOUT_TITLEINCLUDEWHITE);
  }

  /**
   * Builds the binding for a layout with a single root view. It returns null when the layout id is
   * not one of this module's, and otherwise either returns a new binding or throws, so a known
   * layout never yields null here.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An id from outside this module misses the lookup and gets 0, which skips the whole block and
    // reaches the final return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The root view's tag must equal the key string of the matching case, e.g.
      // "layout/item_face_0" for R.layout.item_face; a null tag throws a RuntimeException before
      // any case is tried.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_CAM720LANDPOPUPSELECTQUALITY: {
          // A known layout id with a different tag is treated as an error, not a miss: it throws
          // IllegalArgumentException naming the layout and the tag received. The other eleven
          // cases follow the same pattern.
          if ("layout/cam720_land_popup_select_quality_0".equals(tag)) {
            return new Cam720LandPopupSelectQualityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cam720_land_popup_select_quality is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCOMMONSETTING: {
          if ("layout/dialog_common_setting_0".equals(tag)) {
            return new DialogCommonSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_common_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMBOTTOMPOPUPLIST: {
          if ("layout/item_bottom_popup_list_0".equals(tag)) {
            return new ItemBottomPopupListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_bottom_popup_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDATEPICKER: {
          if ("layout/item_date_picker_0".equals(tag)) {
            return new ItemDatePickerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_date_picker is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDATEPICKERSMALL: {
          if ("layout/item_date_picker_small_0".equals(tag)) {
            return new ItemDatePickerSmallBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_date_picker_small is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMEVENTTYPEPOPUPLIST: {
          if ("layout/item_event_type_popup_list_0".equals(tag)) {
            return new ItemEventTypePopupListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_event_type_popup_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFACE: {
          if ("layout/item_face_0".equals(tag)) {
            return new ItemFaceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_face is invalid. Received: " + tag);
        }
        case  LAYOUT_POPUPDATEPICKER: {
          if ("layout/popup_date_picker_0".equals(tag)) {
            return new PopupDatePickerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popup_date_picker is invalid. Received: " + tag);
        }
        case  LAYOUT_POPUPDATEPICKERBOTTOM: {
          if ("layout/popup_date_picker_bottom_0".equals(tag)) {
            return new PopupDatePickerBottomBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popup_date_picker_bottom is invalid. Received: " + tag);
        }
        case  LAYOUT_POPUPEVENTSCREEN: {
          if ("layout/popup_event_screen_0".equals(tag)) {
            return new PopupEventScreenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popup_event_screen is invalid. Received: " + tag);
        }
        case  LAYOUT_POPUPFACE: {
          if ("layout/popup_face_0".equals(tag)) {
            return new PopupFaceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popup_face is invalid. Received: " + tag);
        }
        case  LAYOUT_TITLEINCLUDEWHITE: {
          if ("layout/title_include_white_0".equals(tag)) {
            return new TitleIncludeWhiteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for title_include_white is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId is absent from INTERNAL_LAYOUT_ID_LOOKUP, since each case above
    // either returns or throws.
    return null;
  }

  /**
   * Variant for layouts whose content is several root views. A null or empty array returns null at
   * once; otherwise only the first view's tag is checked, and because the switch has no cases, a
   * known layout id with a non-null tag still returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a root tag string to its R.layout id through InnerLayoutIdLookup; null or
   * an unknown tag gives 0. For example "layout/popup_face_0" gives R.layout.popup_face, while
   * "layout/popup_face_1" gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a binding variable id into its name through InnerBrLookup; ids 0 to 4 map to names, and
   * any other id returns null because SparseArray.get yields null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The base adapters mapper and the com.belvirex.basic mapper cover layouts and BR ids from those
    // libraries. The capacity of 2 matches the two entries.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.belvirex.basic.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the id-to-name table; as a nested class it is initialized on its first use from
   * convertBrIdToString rather than when the outer class loads. Id 0 is "_all" and ids 1 to 4 are
   * variable names.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(5);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "bottomListBean");
      sKeys.put(2, "dateBean");
      sKeys.put(3, "faceBean");
      sKeys.put(4, "position");
    }
  }

  /**
   * Tag-to-layout table read by getLayoutId, also initialized on first use. Its keys are the same
   * strings tested in getDataBinder, so a tag accepted there resolves here to the same layout id;
   * a key added to one place must be added to the other.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(12);

    static {
      sKeys.put("layout/cam720_land_popup_select_quality_0", com.belvirex.lib_common_ui.R.layout.cam720_land_popup_select_quality);
      sKeys.put("layout/dialog_common_setting_0", com.belvirex.lib_common_ui.R.layout.dialog_common_setting);
      sKeys.put("layout/item_bottom_popup_list_0", com.belvirex.lib_common_ui.R.layout.item_bottom_popup_list);
      sKeys.put("layout/item_date_picker_0", com.belvirex.lib_common_ui.R.layout.item_date_picker);
      sKeys.put("layout/item_date_picker_small_0", com.belvirex.lib_common_ui.R.layout.item_date_picker_small);
      sKeys.put("layout/item_event_type_popup_list_0", com.belvirex.lib_common_ui.R.layout.item_event_type_popup_list);
      sKeys.put("layout/item_face_0", com.belvirex.lib_common_ui.R.layout.item_face);
      sKeys.put("layout/popup_date_picker_0", com.belvirex.lib_common_ui.R.layout.popup_date_picker);
      sKeys.put("layout/popup_date_picker_bottom_0", com.belvirex.lib_common_ui.R.layout.popup_date_picker_bottom);
      sKeys.put("layout/popup_event_screen_0", com.belvirex.lib_common_ui.R.layout.popup_event_screen);
      sKeys.put("layout/popup_face_0", com.belvirex.lib_common_ui.R.layout.popup_face);
      sKeys.put("layout/title_include_white_0", com.belvirex.lib_common_ui.R.layout.title_include_white);
    }
  }
}
