/*
 * Maps layout resource ids and layout tags to binding classes for this module, and maps bindable
 * ids back to names. A request first passes through INTERNAL_LAYOUT_ID_LOOKUP to get a local case
 * number. Only the item_today_event layout is known here; any other layout yields null, so the
 * mappers returned by collectDependencies can be tried instead.
 */
package com.belvirex.biz_dm;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belvirex.biz_dm.databinding.ItemTodayEventBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_ITEMTODAYEVENT = 1;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belvirex.biz_dm.R.layout.item_today_event, LAYOUT_ITEMTODAYEVENT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for an absent key, so the check below treats 0 as unknown. That
    // is why local case numbers start at 1.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ITEMTODAYEVENT: {
          // The tag must match exactly, including the _0 suffix. A different non-null tag throws
          // instead of returning null.
          if ("layout/item_today_event_0".equals(tag)) {
            return new ItemTodayEventBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_today_event is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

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
      // No layout in this module is listed for multi-root binding. This path therefore returns
      // null after the tag check, or throws when the first view has no tag.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Tags that are null or unknown both map to 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.belvirex.basic.DataBinderMapperImpl());
    result.add(new com.belvirex.lib_common_ui.DataBinderMapperImpl());
    return result;
  }

  /**
   * Numbers its eight names 0 to 7 in alphabetical order. These are not the values of the
   * same-named fields in BR; for example, position is 7 here and 84 there.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(8);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "bottomListBean");
      sKeys.put(2, "dateBean");
      sKeys.put(3, "eventBean");
      sKeys.put(4, "faceBean");
      sKeys.put(5, "isFavorite");
      sKeys.put(6, "isSelfDevice");
      sKeys.put(7, "position");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(1);

    static {
      sKeys.put("layout/item_today_event_0", com.belvirex.biz_dm.R.layout.item_today_event);
    }
  }
}
