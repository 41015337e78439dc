/*
 * Connects layout resource ids and view tags to the generated binding classes for this module.
 * getDataBinder first turns the framework layout id into a local index through
 * INTERNAL_LAYOUT_ID_LOOKUP. It then checks the root view's tag and only after that constructs
 * ItemNumberBindingImpl. getLayoutId works in the other direction, from tag string to layout id,
 * and convertBrIdToString turns a binding-variable id into its name. collectDependencies returns
 * the base adapters mapper as the one dependency.
 */
package com.draretia.template;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.draretia.template.binding.ItemNumberBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TemplateDataBinderMapper extends DataBinderMapper {
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

  static {
    // Local index 1 stands for item_number. SparseIntArray.get returns 0 for any layout id not put
    // here, and getDataBinder treats 0 as not handled.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.draretia.randomnumber.R.layout.item_number, 1);
  }

  private static class BrIds {
    /**
     * Binding-variable ids to names: 0 is "_all" and 1 is "item", the id used by
     * ItemNumberBindingImpl.setVariable and notifyPropertyChanged.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "item");
    }
  }

  private static class LayoutIds {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(1);

    static {
      // The tag "layout/item_number_0" is the one getDataBinder requires on an item_number root
      // before it builds a binding.
      sKeys.put("layout/item_number_0", com.draretia.randomnumber.R.layout.item_number);
    }
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Unknown layouts give 0 and fall through to the final null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose root has no tag is treated as an error rather than as a null result.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          // The tag must match exactly; any other tag string on an item_number root throws
          // IllegalArgumentException.
          if ("layout/item_number_0".equals(tag)) {
            return new ItemNumberBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_number is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // No layout here has several roots, so this overload either throws on a missing tag or returns
    // null.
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

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIds.sKeys.get(tag);
    // A null or unknown tag gives 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // An id that is not in BrIds gives null.
    String tmpVal = BrIds.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }
}
