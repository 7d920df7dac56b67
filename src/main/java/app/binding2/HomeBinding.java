/*
 * Concrete binding on HomeBindingBase that binds no data, observes no fields and keeps one dirty
 * flag. invalidateAll sets the flag to 1 under the binding's lock and schedules a rebind. The
 * framework then runs executeBindings, which only clears the flag, so hasPendingBindings goes from
 * true back to false. The constructor forwards seventeen views to the base and tags the root.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;

import app.R;

public final class HomeBinding extends HomeBindingBase {
    /**
     * Seventeen view ids mapped to slots 1 to 17; the static block fills the table once and
     * nothing in this class reads it.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();

    public long dirtyFlags;

    static {
        viewIds.put(R.id.formField, 1);
        viewIds.put(R.id.fieldBackground, 2);
        viewIds.put(R.id.fieldIcon, 3);
        viewIds.put(R.id.fieldLabel, 4);
        viewIds.put(R.id.fieldAvatar, 5);
        viewIds.put(R.id.formSettingsIcon, 6);
        viewIds.put(R.id.formHeader, 7);
        viewIds.put(R.id.formSupportMonkeyLayout, 8);
        viewIds.put(R.id.formLabelSupportMonkey, 9);
        viewIds.put(R.id.headerTextView, 10);
        viewIds.put(R.id.formHeading, 11);
        viewIds.put(R.id.headerField, 12);
        viewIds.put(R.id.topDivider, 13);
        viewIds.put(R.id.headerSubText, 14);
        viewIds.put(R.id.formIntroductionText, 15);
        viewIds.put(R.id.formIntroductionLabel, 16);
        viewIds.put(R.id.formHeroTitle, 17);
    }

    public HomeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, AppCompatImageView avatar, AppCompatTextView headerTitle, View topDivider, View bottomDivider,
                       AppCompatTextView subtitle, AppCompatTextView caption, View spacer, ConstraintLayout headerLayout, ConstraintLayout bodyLayout, LottieAnimationView animationView,
                       AppCompatImageView closeIcon, MaterialButton actionButton, ConstraintLayout footerLayout, AppCompatImageView badge, AppCompatTextView primaryLabel,
                       AppCompatTextView secondaryLabel, RecyclerView listView) {
        // The arguments keep their order, and the base assigns them by position, so avatar lands
        // in contentDetailBackButton and listView in relatedContentsLinear.
        super(bindingComponent, root, avatar, headerTitle, topDivider, bottomDivider, subtitle, caption, spacer, headerLayout, bodyLayout, animationView, closeIcon, actionButton,
                footerLayout, badge, primaryLabel, secondaryLabel, listView);
        // setRootTag stores this binding on root, so DataBindingUtil.getBinding on that view
        // returns it.
        setRootTag(root);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }

        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }

        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Keeps no variable; returns true for any id and value.
        return true;
    }

    /**
     * Returns false because no observable field is registered; the base passes 0 as its field
     * count.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, @androidx.annotation.Nullable Object object, int fieldId) {
        return false;
    }

}
