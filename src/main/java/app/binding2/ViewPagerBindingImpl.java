/*
 * Concrete binding over a pager screen's views, among them a CustomViewPager, a CircleIndicator, a
 * LegacyPlayerControlView, a FavoriteDialogButton and a LottieAnimationView. It binds no variables
 * and leaves every view untouched when it rebinds. The dirty flag shared by invalidateAll,
 * hasPendingBindings and executeBindings only records whether a rebind is pending.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.media3.ui.LegacyPlayerControlView;

import com.airbnb.lottie.LottieAnimationView;
import com.telsano.sydaro.base.CustomViewPager;
import com.telsano.sydaro.util.FavoriteDialogButton;

import me.relex.circleindicator.CircleIndicator;

public final class ViewPagerBindingImpl extends PagerLayoutBinding  {

    /**
     * Fourteen keys mapped to slot indexes 1 to 14, filled once when the class loads. A repeated
     * key would overwrite its earlier index, because SparseIntArray holds one value per key.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(2131361909, 1);
        viewIds.put(2131361979, 2);
        viewIds.put(2131361906, 3);
        viewIds.put(2131362285, 4);
        viewIds.put(2131362470, 5);
        viewIds.put(2131361991, 6);
        viewIds.put(2131362490, 7);
        viewIds.put(2131362491, 8);
        viewIds.put(2131362743, 9);
        viewIds.put(2131362485, 10);
        viewIds.put(2131362489, 11);
        viewIds.put(2131361983, 12);
        viewIds.put(2131361957, 13);
        viewIds.put(2131362294, 14);
    }

    public ViewPagerBindingImpl(DataBindingComponent bindingComponent, View root, View view1, View view2,
            LegacyPlayerControlView playerControlView, View view3, CircleIndicator indicator,
            AppCompatImageView imageView1, LottieAnimationView animationView, ConstraintLayout layout,
            AppCompatImageView imageView2, FavoriteDialogButton favoriteButton, AppCompatImageView imageView3,
            AppCompatTextView textView1, AppCompatTextView textView2, CustomViewPager viewPager) {
        // Fourteen views go to PagerLayoutBinding by position. Three View, three
        // AppCompatImageView and two AppCompatTextView parameters mean a reordered argument list
        // still compiles but binds the wrong view.
        super(bindingComponent, root, view1, view2, playerControlView, view3, indicator, imageView1, animationView,
            layout, imageView2, favoriteButton, imageView3, textView1, textView2, viewPager);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Assigning 0x1 under the lock marks the binding dirty, and requestRebind then
                // schedules the rebind.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // The field starts at 0, so nothing is pending until invalidateAll runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        // Only the flag is cleared: hasPendingBindings turns false, and no view is touched.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags;
}
