/*
 * Coroutine body that sorts a list of items and launches a RadioSuggestionsLoader for the owning
 * radio fragment and channel. invoke builds a fresh instance through create, runs invokeSuspend
 * once with Unit, and returns Unit. invokeSuspend never suspends: it finishes its work and returns
 * Unit directly.
 */
package app.radio;

import app.base.Unit;
import app.cast.Continuation;
import app.carousel.CarouselLayoutHelpers;
import app.concurrent.CoroutineScope;
import app.functions.Function2;
import app.intrinsics.CoroutineSingletons;
import app.lambda.CollectionUtils;
import app.model.Channel;
import app.result.ResultHelper;
import app.sorting.ActivityComparator;
import app.suspend.SuspendLambda;

import java.util.List;

public final class FetchPodcastsContinuation extends SuspendLambda implements Function2 {
    public final Channel listener;
    public final List items;
    public final BannerButtonContentLambda owner;
    public FetchPodcastsContinuation(BannerButtonContentLambda bannerButtonContentLambda, Channel channel, List list, Continuation continuation) {
        super(2, continuation);
        this.owner = bannerButtonContentLambda;
        this.listener = channel;
        this.items = list;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new FetchPodcastsContinuation(this.owner, this.listener, this.items, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        FetchPodcastsContinuation coroutine = (FetchPodcastsContinuation) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.instance;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // The incoming result goes through ResultHelper.throwOnFailure before any work starts.
        ResultHelper.throwOnFailure(result);
        RadioFragment radioFragment = this.owner.fragment;
        // Once the fragment is no longer added, nothing is sorted or launched.
        if (!radioFragment.isAdded()) {
            return Unit.instance;
        }
        // Sort the items before handing them to the loader.
        Iterable items = this.items;
        // The order comes from an ActivityComparator constructed with 1.
        List list = CollectionUtils.sortedWith(new ActivityComparator(1), items);
        Channel channel = this.listener;
        CarouselLayoutHelpers.launch(new RadioSuggestionsLoader(radioFragment, channel, list, null));
        return Unit.instance;
    }
}
