/*
 * Suspend lambda that reports playback of the current episode to analytics. It reads EpisodeState
 * from a Compose State, replaces a blank show name or custom name with a fallback, and passes
 * section, show, name, pid and title to trackPlayback$default. invoke builds a fresh copy through
 * create and runs it at once; the body never suspends.
 */
package app.ui.live;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import app.analytics.AnalyticsHelper;
import tracking.AnalyticsKt;
import episode.EpisodeState;
import app.navigation2.LiveScreenRoute;

import androidx.compose.runtime.State;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function2;

public final class ShareChannelSuspendLambda extends SuspendLambda implements Function2 {
    /**
     * Used as the custom name when the episode's customName is empty.
     */
    public final String $defaultName;
    public final State $episodeState$delegate;
    public final AnalyticsHelper $navigator;

    public ShareChannelSuspendLambda(AnalyticsHelper analyticsHelper, String str, State state, Continuation continuation) {
        super(2, continuation);
        this.$navigator = analyticsHelper;
        this.$defaultName = str;
        this.$episodeState$delegate = state;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        String str = this.$defaultName;
        return new ShareChannelSuspendLambda(this.$navigator, str, this.$episodeState$delegate, continuation);

    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // create ignores its scope argument, and the copy carries only the captured helper, name
        // and state, so invoke's first argument is used only in the cast.
        ShareChannelSuspendLambda LiveScreenSuspendLambda = (ShareChannelSuspendLambda) create((CoroutineScope) obj, (Continuation) obj2);
        Unit actionunit = Unit.INSTANCE;
        LiveScreenSuspendLambda.invokeSuspend(actionunit);
        return actionunit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons actioncoroutinesingletons;
        actioncoroutinesingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // state.getValue() is read again at each use below, so each field comes from the value the
        // State holds at that moment.
        State state = this.$episodeState$delegate;
        // Only tracked once the current item has a pid
        if (((EpisodeState) state.getValue()).metadata.getPid().length() != 0) {
            LiveScreenRoute liveScreenRoute = LiveScreenRoute.LIVE;
            String section = liveScreenRoute.section;
            String showName = ((EpisodeState) state.getValue()).episode.showName;
            // A showName of length 0 becomes null and then falls back to LIVE's defaultTitle; any
            // non-empty name is used as it is. customName follows the same rule, falling back to
            // $defaultName.
            if (showName.length() <= 0) {
                showName = null;
            }
            if (showName == null) {
                showName = liveScreenRoute.defaultTitle;
            }
            String show = showName;
            String customName = ((EpisodeState) state.getValue()).episode.customName;
            if (customName.length() <= 0) {
                customName = null;
            }
            if (customName == null) {
                customName = this.$defaultName;
            }
            AnalyticsKt.trackPlayback$default(this.$navigator, section, show, customName, ((EpisodeState) state.getValue()).metadata.getPid(), ((EpisodeState) state.getValue()).metadata.getTitle(), null, 32);
        }
        return Unit.INSTANCE;
    }
}
