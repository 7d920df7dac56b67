/*
 * Builds data-binding objects for two layouts, player_screen and youtube_webview. layoutIds turns
 * a layout resource id into a small local id. getDataBinder switches on that local id, checks the
 * root view's tag against the expected layout tag, collects the views with mapBindings and passes
 * them to the binding's constructor. getLayoutId goes from a tag string to a layout id, and
 * convertBrIdToString names a variable id; both read tables held in other classes. No dependent
 * mappers are declared.
 */
package com.telsano.sydaro.player;

import app.webview.BindingNames;
import app.webview.LayoutIds;

import playerbinding.PlayerScreenBinding;
import playerbinding.YoutubeWebviewBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  // layout resource id -> local layout id used in getDataBinder
  public static final SparseIntArray layoutIds;

  static {
    // Capacity 2 matches the two entries below; any other resource id is absent, and
    // SparseIntArray.get then yields 0.
    layoutIds = new SparseIntArray(2);
    layoutIds.put(2114125824, 1);
    layoutIds.put(2114125825, 2);
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // An empty list adds no further mappers to consult.
    return new ArrayList<DataBinderMapper>(0);
  }

  @Override
  public final String convertBrIdToString(int localId) {
    // The cast assumes the BindingNames table holds only strings for its values.
    return (String) BindingNames.names.get(localId);
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view,
      int layoutId) {
    // SparseIntArray.get returns 0 for an unknown id, so a layout id from another module skips the
    // switch and reaches the null return, leaving that layout to another mapper.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // The root tag names the inflated layout variant, so the binding cannot be built without it
      // and a missing tag throws instead of returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          if ("layout/player_screen_0".equals(tag)) {
            // mapBindings returns 17 slots with the root in slot 0, and the casts below pick views
            // by index; a view of another type makes its cast throw ClassCastException.
            Object[] bindings = ViewDataBinding.mapBindings(component, view, 17, null, PlayerScreenBinding.viewsWithIds);
            // type-checked only, not kept by the binding
            AppCompatImageView imageView10 = (AppCompatImageView) bindings[10];
            AppCompatImageView imageView3 = (AppCompatImageView) bindings[3];
            AppCompatImageView imageView4 = (AppCompatImageView) bindings[4];
            // type-checked only, not kept by the binding
            LottieAnimationView animationView15 = (LottieAnimationView) bindings[15];
            ComposeView composeView16 = (ComposeView) bindings[16];
            ConstraintLayout layout0 = (ConstraintLayout) bindings[0];
            AppCompatTextView textView11 = (AppCompatTextView) bindings[11];
            AppCompatImageView imageView13 = (AppCompatImageView) bindings[13];
            View view7 = (View) bindings[7];
            FrameLayout frame14 = (FrameLayout) bindings[14];
            View view2 = (View) bindings[2];
            ConstraintLayout layout5 = (ConstraintLayout) bindings[5];
            AppCompatImageView imageView12 = (AppCompatImageView) bindings[12];
            AppCompatImageView imageView9 = (AppCompatImageView) bindings[9];
            AppCompatImageView imageView8 = (AppCompatImageView) bindings[8];
            FrameLayout frame1 = (FrameLayout) bindings[1];
            AppCompatSeekBar seekBar6 = (AppCompatSeekBar) bindings[6];
            PlayerScreenBinding binding = new PlayerScreenBinding(component, view, imageView3, imageView4, composeView16,
                layout0, textView11, imageView13, view7, frame14, view2, layout5, imageView12, imageView9, imageView8,
                frame1, seekBar6);
            // -1L sets every bit, marking all binding expressions dirty so the first evaluation
            // covers all of them.
            binding.dirtyFlags = -1L;
            // The layout tag has already been checked, so it is cleared from the root layout.
            binding.rootLayout.setTag(null);
            // Attaches the binding to its root view so the binding can later be looked up from
            // that view.
            binding.setRootTag(view);
            // Schedules a rebind that applies the dirty expressions.
            binding.invalidateAll();
            return binding;
          }
          // A tagged view whose tag names no known variant of this layout is rejected rather than
          // bound to views it may not contain.
          throw new IllegalArgumentException("The tag for player_screen is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/youtube_webview_0".equals(tag)) {
            // Five slots are returned, and only the view in slot 4 and the WebView in slot 1 reach
            // the binding.
            Object[] bindings = ViewDataBinding.mapBindings(component, view, 5, null, YoutubeWebviewBinding.viewsWithIds);
            // type-checked only, not kept by the binding
            Guideline guideline2 = (Guideline) bindings[2];
            View view4 = (View) bindings[4];
            // type-checked only, not kept by the binding
            Guideline guideline3 = (Guideline) bindings[3];
            WebView webView1 = (WebView) bindings[1];
            YoutubeWebviewBinding binding = new YoutubeWebviewBinding(component, view, view4, webView1);
            binding.dirtyFlags = -1L;
            ((ConstraintLayout) bindings[0]).setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for youtube_webview is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // With no views there is no root tag to check, so null is returned.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked, and every path through this method ends in null.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public final int getLayoutId(String tag) {
    // A null tag gives 0, the same value returned for any unknown tag.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = (Integer) LayoutIds.ids.get(tag);
    // Unboxes the table entry; a missing entry gives 0, matching the "not found" value of
    // SparseIntArray.get.
    return tmpVal == null ? 0 : tmpVal;
  }

}
