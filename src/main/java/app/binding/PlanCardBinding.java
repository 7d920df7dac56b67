package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingAccess;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;

import app.R;

/**
 * Binding of layout item_match (tournament/component/ItemMatchComponent, which names it
 * ItemMatchBinding): one match row, its teams, score, date, place and listen button. Its
 * implementation is PlanCardBindingImpl.
 */
public abstract class PlanCardBinding extends ViewDataBinding {
    public final MaterialButton listenButton;
    public final LottieAnimationView loadingAnimation;
    public final AppCompatTextView matchDate;
    public final AppCompatTextView matchGroup;
    public final AppCompatTextView matchLocal;
    public final AppCompatTextView team1;
    public final AppCompatImageView team1FlagImage;
    public final AppCompatTextView team1Points;
    public final AppCompatTextView team2;
    public final AppCompatImageView team2FlagImage;
    public final AppCompatTextView team2Points;
    public final AppCompatTextView vsLabel;

    protected PlanCardBinding(DataBindingComponent component, View root, MaterialButton listenButton,
            LottieAnimationView loadingAnimation, AppCompatTextView matchDate, AppCompatTextView matchGroup,
            AppCompatTextView matchLocal, AppCompatTextView team1, AppCompatImageView team1FlagImage,
            AppCompatTextView team1Points, AppCompatTextView team2, AppCompatImageView team2FlagImage,
            AppCompatTextView team2Points, AppCompatTextView vsLabel) {
        super((Object) component, root, 0);
        this.listenButton = listenButton;
        this.loadingAnimation = loadingAnimation;
        this.matchDate = matchDate;
        this.matchGroup = matchGroup;
        this.matchLocal = matchLocal;
        this.team1 = team1;
        this.team1FlagImage = team1FlagImage;
        this.team1Points = team1Points;
        this.team2 = team2;
        this.team2FlagImage = team2FlagImage;
        this.team2Points = team2Points;
        this.vsLabel = vsLabel;
    }

    /** Inflates item_match and binds its views by the indexes PlanCardBindingImpl gives them. */
    public static PlanCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_match, parent, false);
        if (attachToParent) parent.addView(root);
        Object[] v = ViewDataBindingAccess.mapBindings(null, root, 14, null, PlanCardBindingImpl.VIEW_INDEXES);
        return new PlanCardBindingImpl(null, root, (MaterialButton) v[12], (LottieAnimationView) v[13],
                (AppCompatTextView) v[1], (AppCompatTextView) v[3], (AppCompatTextView) v[2],
                (AppCompatTextView) v[5], (AppCompatImageView) v[6], (AppCompatTextView) v[7],
                (AppCompatTextView) v[11], (AppCompatImageView) v[10], (AppCompatTextView) v[9],
                (AppCompatTextView) v[8]);
    }
}
