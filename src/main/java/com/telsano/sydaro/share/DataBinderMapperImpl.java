/*
 * Builds the data binding for the activity_share layout. Its single registered resource id maps to
 * local id 1, whose root must carry the activity_share tag before its views are mapped and handed
 * to ActivityShareBinding. collectDependencies returns two further mappers, the library's base
 * adapters and a domain-module mapper, so their layouts and variable ids are reachable alongside
 * these. Variable-name and layout-id lookups read the ShareBrIdMap and ShareLayoutIdMap tables.
 */
package com.telsano.sydaro.share;

import app.share.ShareBrIdMap;
import app.share.ShareLayoutIdMap;

import sharebinding.ActivityShareBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingAccess;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  // layout resource id -> local layout id used in getDataBinder
  public static final SparseIntArray layoutIds;

  static {
    layoutIds = new SparseIntArray(1);
    // Only one layout is registered, so any other resource id reads back as 0.
    layoutIds.put(2131558428, 1);
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // The data-binding library merges the mappers returned here, so dropping either one would make
    // its layouts and variable names unreachable through this mapper.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.telsano.sydaro.domain.DataBinderMapperImpl());
    return result;
  }

  @Override
  public final String convertBrIdToString(int localId) {
    return (String) ShareBrIdMap.names.get(localId);
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view,
      int layoutId) {
    // A result of 0 means the layout is not registered here and leads to the null return at the
    // end.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read before anything is bound because it alone confirms which layout file was
      // inflated.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          if ("layout/activity_share_0".equals(tag)) {
            // Six slots are returned, with the root ConstraintLayout in slot 0, and the binding
            // keeps the views in slots 1, 3, 2 and 5 in that argument order.
            Object[] bindings = ViewDataBindingAccess.mapBindings(component, view, 6, null, ActivityShareBinding.viewsWithIds);
            ImageButton button1 = (ImageButton) bindings[1];
            ImageView imageView3 = (ImageView) bindings[3];
            TextView textView2 = (TextView) bindings[2];
            RecyclerView recyclerView5 = (RecyclerView) bindings[5];
            // type-checked only, not kept by the binding
            TextView textView4 = (TextView) bindings[4];
            ActivityShareBinding binding = new ActivityShareBinding(component, view, button1, imageView3, textView2,
                recyclerView5);
            // Setting all bits marks every expression dirty, so invalidateAll triggers a full
            // first bind.
            binding.dirtyFlags = -1L;
            ((ConstraintLayout) bindings[0]).setTag(null);
            // Links the binding to its root view through the access helper.
            ViewDataBindingAccess.setRootTag(binding, view);
            binding.invalidateAll();
            return binding;
          }
          // A tag other than activity_share's fails here instead of binding the wrong view tree.
          throw new IllegalArgumentException("The tag for activity_share is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // No views means no root tag, so null is returned.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag check is the only step; the method returns null whether or not the layout is
      // registered.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public final int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = (Integer) ShareLayoutIdMap.ids.get(tag);
    // Both a null tag and a missing entry give 0.
    return tmpVal == null ? 0 : tmpVal;
  }

}
