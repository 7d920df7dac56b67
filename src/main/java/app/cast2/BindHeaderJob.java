/*
 * Coroutine body that fills the cast overlay's header from one movie. It sets the title text,
 * loads a background image sized to the background view's height through Glide, and shows or hides
 * the cast icon depending on the movie's media. Each fragment view is checked for null first, so
 * absent views are simply skipped. The body finishes in one step without suspending.
 */
package app.cast2;

import android.content.Context;

import android.view.View;

import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import app.location.GlideRequests;

import app.location.ViewTargetRequest;

import app.model.ImageType;

import app.model.Movie;

import app.ui2.ViewUtilsKt;

import app.util.ResultHelper;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import n0.g;

public final class BindHeaderJob extends SuspendLambda implements Function2 {

    public final CastOverlayFragment fragment;
    public final Movie movie;

    public BindHeaderJob(CastOverlayFragment fragment, Movie movie, Continuation completion) {
        super(2, completion);
        this.fragment = fragment;
        this.movie = movie;
    }

    /**
     * Builds a fresh instance carrying the same fragment and movie, bound to the new completion;
     * the value argument is ignored.
     */
    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new BindHeaderJob(fragment, movie, completion);
    }

    /**
     * The scope is only cast, not used; a new instance is created for the call and run at once.
     */
    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((BindHeaderJob)create((CoroutineScope)scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultHelper.throwOnFailure(result);
        CastOverlayFragment fragment2 = fragment;
        TextView title = fragment2.castTitle;
        if (title != null) {
            title.setText(movie.title);
        }
        // Without a context, as when the fragment is not attached, only the image load is skipped;
        // the title and icon updates still run.
        Context ctx = fragment2.getContext();
        if (ctx != null) {
            AppCompatImageView bg = fragment2.castBackground;
            if (bg != null) {
                GlideRequests req = (GlideRequests) com.bumptech.glide.b_2.c(ctx).d(ctx);
                int h = ViewUtilsKt.getHeightOrDp(bg, 48);
                // The URL is built for the height just measured and the Background image type, so
                // the requested image follows the size of the view.
                String url = movie.image.getUrl(h, ImageType.Background);
                int placeholderRes = 2131231111;

                w0.a_2 newRequest = req.load(url).g(placeholderRes).Q(g0.k.b);

                newRequest.getClass();
                ((ViewTargetRequest) newRequest.u(n0.m_2.c, new g(), true)).into(bg);
            }
        }
        // Runs whether or not the image branch above was taken.
        View icon = fragment2.castIcon;
        if (icon != null) {
            // 8 is View.GONE and 0 is View.VISIBLE, so hidden media removes the icon from the
            // layout rather than just making it invisible.
            int visibility = movie.media.hidden ? 8 : 0;
            icon.setVisibility(visibility);
        }
        return Unit.INSTANCE;
    }
}
