/*
 * Builds data bindings for three tournament layouts: fragment_tournament, item_match and
 * item_round. layoutIds gives each of three resource ids a local id. getDataBinder checks the
 * root's tag for that id, maps the views and constructs the binding class that tag selects. Every
 * branch then runs the same closing steps in order: mark all expressions dirty, clear the root's
 * tag, attach the binding to the root, and invalidate. Tag and variable-name lookups go through
 * TournamentLayoutIdMap and TournamentBrIdMap, and no dependent mappers are declared.
 */
package com.telsano.sydaro.tournament;

import app.tournament.TournamentBrIdMap;
import app.tournament.TournamentLayoutIdMap;

import app.binding.ErrorLayoutBindingImpl;
import app.binding.PlanCardAltBindingImpl;
import app.binding.PlanCardBindingImpl;
import app.binding.TextLayoutBindingImpl;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.telsano.sydaro.base.component.ErrorComponent;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  // layout resource id -> local layout id used in getDataBinder
  public static final SparseIntArray layoutIds;

  static {
    // Three resource ids map to local ids 1, 2 and 3; any unregistered id reads back as 0.
    layoutIds = new SparseIntArray(3);
    layoutIds.put(2097479680, 1);
    layoutIds.put(2097479681, 2);
    layoutIds.put(2097479682, 3);
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // No other mappers are consulted through this one.
    return new ArrayList<DataBinderMapper>(0);
  }

  @Override
  public final String convertBrIdToString(int localId) {
    // The cast assumes the TournamentBrIdMap table stores strings for its values.
    return (String) TournamentBrIdMap.names.get(localId);
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view,
      int layoutId) {
    // For example, the second registered resource id yields 2 and reaches the item_match case,
    // while an unregistered id yields 0 and the method returns null.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Without a tag the variant cannot be told apart, which matters for item_match where one
      // local id covers two binding classes.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          if ("layout/fragment_tournament_0".equals(tag)) {
            // Six slots are returned, and the five non-root views are passed in the order 4, 3, 5,
            // 2, 1, which the ErrorLayoutBindingImpl constructor expects.
            Object[] bindings = ViewDataBinding.mapBindings(component, view, 6, null, ErrorLayoutBindingImpl.viewsWithIds);
            ErrorComponent errorComponent4 = (ErrorComponent) bindings[4];
            View view3 = (View) bindings[3];
            LottieAnimationView animationView5 = (LottieAnimationView) bindings[5];
            RecyclerView recyclerView2 = (RecyclerView) bindings[2];
            TextView textView1 = (TextView) bindings[1];
            ErrorLayoutBindingImpl binding = new ErrorLayoutBindingImpl(component, view, errorComponent4, view3,
                animationView5, recyclerView2, textView1);
            // All bits set makes the first evaluation cover every expression.
            binding.dirtyFlags = -1L;
            ((ConstraintLayout) bindings[0]).setTag(null);
            // Attaches the binding to the root view after that view's tag has been cleared.
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for fragment_tournament is invalid. Received: " + tag);
        }
        case  2: {
          // Both item_match variants share local id 2, so the tag alone chooses the class: the
          // sw600dp tag maps 16 slots into PlanCardAltBindingImpl, and the plain tag below maps 14
          // into PlanCardBindingImpl.
          if ("layout-sw600dp/item_match_0".equals(tag)) {
            Object[] bindings = ViewDataBinding.mapBindings(component, view, 16, null, PlanCardAltBindingImpl.viewsWithIds);
            // type-checked only, not kept by the binding
            Guideline guideline1 = (Guideline) bindings[1];
            Guideline guideline2 = (Guideline) bindings[2];
            // Most of the arguments passed below are AppCompatTextView, so a reordering would
            // still compile yet tie views to the wrong fields; the constructor's order is button,
            // animation, then slots 3, 5, 4, 7, 8, 9, 13, 12, 11, 10.
            MaterialButton button14 = (MaterialButton) bindings[14];
            LottieAnimationView animationView15 = (LottieAnimationView) bindings[15];
            AppCompatTextView textView3 = (AppCompatTextView) bindings[3];
            // type-checked only, not kept by the binding
            ConstraintLayout layout6 = (ConstraintLayout) bindings[6];
            AppCompatTextView textView5 = (AppCompatTextView) bindings[5];
            AppCompatTextView textView4 = (AppCompatTextView) bindings[4];
            AppCompatTextView textView7 = (AppCompatTextView) bindings[7];
            AppCompatImageView imageView8 = (AppCompatImageView) bindings[8];
            AppCompatTextView textView9 = (AppCompatTextView) bindings[9];
            AppCompatTextView textView13 = (AppCompatTextView) bindings[13];
            AppCompatImageView imageView12 = (AppCompatImageView) bindings[12];
            AppCompatTextView textView11 = (AppCompatTextView) bindings[11];
            AppCompatTextView textView10 = (AppCompatTextView) bindings[10];
            PlanCardAltBindingImpl binding = new PlanCardAltBindingImpl(component, view, button14, animationView15,
                textView3, textView5, textView4, textView7, imageView8, textView9, textView13, imageView12,
                textView11, textView10);
            // Marks every expression dirty before the shared closing steps.
            binding.dirtyFlags = -1L;
            ((ConstraintLayout) bindings[0]).setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          if ("layout/item_match_0".equals(tag)) {
            // This variant has no guidelines, so each slot sits two lower than in the sw600dp
            // variant; for example, the button moves from slot 14 there to slot 12 here.
            Object[] bindings = ViewDataBinding.mapBindings(component, view, 14, null, PlanCardBindingImpl.viewsWithIds);
            MaterialButton button12 = (MaterialButton) bindings[12];
            LottieAnimationView animationView13 = (LottieAnimationView) bindings[13];
            AppCompatTextView textView1 = (AppCompatTextView) bindings[1];
            // type-checked only, not kept by the binding
            ConstraintLayout layout4 = (ConstraintLayout) bindings[4];
            AppCompatTextView textView3 = (AppCompatTextView) bindings[3];
            AppCompatTextView textView2 = (AppCompatTextView) bindings[2];
            AppCompatTextView textView5 = (AppCompatTextView) bindings[5];
            AppCompatImageView imageView6 = (AppCompatImageView) bindings[6];
            AppCompatTextView textView7 = (AppCompatTextView) bindings[7];
            AppCompatTextView textView11 = (AppCompatTextView) bindings[11];
            AppCompatImageView imageView10 = (AppCompatImageView) bindings[10];
            AppCompatTextView textView9 = (AppCompatTextView) bindings[9];
            AppCompatTextView textView8 = (AppCompatTextView) bindings[8];
            PlanCardBindingImpl binding = new PlanCardBindingImpl(component, view, button12, animationView13,
                textView1, textView3, textView2, textView5, imageView6, textView7, textView11, imageView10,
                textView9, textView8);
            // Marks every expression dirty, as in the other branches.
            binding.dirtyFlags = -1L;
            ((ConstraintLayout) bindings[0]).setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          // Reached when the tag matches neither item_match variant, for example a tag for another
          // screen qualifier.
          throw new IllegalArgumentException("The tag for item_match is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/item_round_0".equals(tag)) {
            // Two slots: the root ConstraintLayout in slot 0 and the single TextView in slot 1.
            Object[] bindings = ViewDataBinding.mapBindings(component, view, 2, null, TextLayoutBindingImpl.viewsWithIds);
            TextView textView1 = (TextView) bindings[1];
            TextLayoutBindingImpl binding = new TextLayoutBindingImpl(component, view, textView1);
            // Full dirty mask so the lone TextView is bound on the first pass.
            binding.dirtyFlags = -1L;
            ((ConstraintLayout) bindings[0]).setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          // Any tag other than item_round's is rejected here.
          throw new IllegalArgumentException("The tag for item_round is invalid. Received: " + tag);
        }
      }
    }
    // Registered ids that match a case always return or throw above, so only unregistered ids
    // arrive here.
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // Empty or null input returns null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked, and null is returned afterwards in every case.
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
    Integer tmpVal = (Integer) TournamentLayoutIdMap.ids.get(tag);
    // A missing table entry gives 0, the same "not found" value as a null tag.
    return tmpVal == null ? 0 : tmpVal;
  }

}
