/*
 * Coroutine body that receives a UiAppState, stores it on a fresh instance and refreshes the cast
 * overlay from it. If the activity's cast view model has a current movie, a BindHeaderJob is
 * launched to fill the header. Separately, the cast icon's image is chosen by whether the state's
 * cast content option is enabled.
 */
package app.cast2;

import androidx.appcompat.widget.AppCompatImageView;

import app.carousel.CarouselLayoutHelpers;

import app.filter.FilterOption;

import app.model.Movie;

import sydaro.ui.app.UiAppState;

import app.util.ResultHelper;

import com.telsano.sydaro.base.MainActivity;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

public final class UpdateIconJob extends SuspendLambda implements Function2 {

    public final MainActivity activity;
    public final CastOverlayFragment holder;

    /**
     * Set only by create, from the value passed to invoke; invokeSuspend casts it back to
     * UiAppState.
     */
    public Object uiState;

    public UpdateIconJob(MainActivity activity, CastOverlayFragment holder, Continuation completion) {
        super(2, completion);
        this.activity = activity;
        this.holder = holder;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        UpdateIconJob job = new UpdateIconJob(activity, holder, completion);
        job.uiState = value;
        return job;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Unlike the other jobs, the first argument is the state itself rather than a scope, and
        // create keeps it on the new instance.
        return ((UpdateIconJob)create((UiAppState)scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultHelper.throwOnFailure(result);
        UiAppState state = (UiAppState)uiState;
        // The movie is read when the job runs, not when it was created, so it reflects the view
        // model at that moment.
        Movie movie = activity.getCastViewModel().currentMovie;
        CastOverlayFragment fragment = holder;
        if (movie != null) {
            // A null completion is passed and no result is used, so this method goes straight on
            // to the icon update.
            CarouselLayoutHelpers.launch(new BindHeaderJob(fragment, movie, null));
        }
        FilterOption castOption = state.castContentState;
        AppCompatImageView icon = fragment.castIcon;
        if (icon != null) {
            // An enabled option selects the first drawable and a disabled one the second.
            int drawableRes = castOption.enabled ? 2131231266 : 2131231267;
            icon.setImageResource(drawableRes);
        }
        return Unit.INSTANCE;
    }
}
