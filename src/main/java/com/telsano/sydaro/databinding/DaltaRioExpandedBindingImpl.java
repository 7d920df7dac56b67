/*
 * Concrete binding for the expanded player layout. It maps fourteen views that carry ids, plus the
 * root, into array slots and casts each slot into the matching parameter of its parent's
 * constructor. It keeps a dirty flag that marks a pending rebind. With no variables or observable
 * fields in the layout, executing bindings only clears that flag.
 */
package com.telsano.sydaro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.telsano.sydaro.R;

public class DaltaRioExpandedBindingImpl extends DaltaRioExpandedBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The ids fill slots 1 to 14 and slot 0 holds the root, hence the 15 slots requested from
        // mapBindings. Changing a number here moves that view to another slot, and the constructor
        // casts must change to match.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.background_top, 1);
        sViewsWithIds.put(R.id.channel_gradient, 2);
        sViewsWithIds.put(R.id.background_bot, 3);
        sViewsWithIds.put(R.id.lineart_background, 4);
        sViewsWithIds.put(R.id.podcast_close_button, 5);
        sViewsWithIds.put(R.id.collapse_expand_button, 6);
        sViewsWithIds.put(R.id.podcast_tag_line, 7);
        sViewsWithIds.put(R.id.podcast_title, 8);
        sViewsWithIds.put(R.id.viewpager, 9);
        sViewsWithIds.put(R.id.podcast_favorite_button, 10);
        sViewsWithIds.put(R.id.podcast_share_button, 11);
        sViewsWithIds.put(R.id.circleIndicator, 12);
        sViewsWithIds.put(R.id.cast_control_view, 13);
        sViewsWithIds.put(R.id.loading_animation, 14);
    }

    public DaltaRioExpandedBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private DaltaRioExpandedBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast takes its slot from the numbers above: backgroundBot reads slot 3 because
        // background_bot was put at 3, and playerRoot reads slot 0, the root.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[1]
            , (androidx.media3.ui.LegacyPlayerControlView) bindings[13]
            , (android.view.View) bindings[2]
            , (me.relex.circleindicator.CircleIndicator) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (com.airbnb.lottie.LottieAnimationView) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (com.telsano.sydaro.util.FavoriteDialogButton) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (com.telsano.sydaro.base.CustomViewPager) bindings[9]
            );
        // Clears the tag mapBindings used to identify the root, then setRootTag stores this
        // binding on the root so the view can later be resolved back to it.
        this.playerRoot.setTag(null);
        setRootTag(root);
        // Field initializers run after super returns, so mDirtyFlags is all ones here;
        // invalidateAll narrows it to 1 and schedules a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from construction or any invalidateAll call until executeBindings resets the flag
        // to 0.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
