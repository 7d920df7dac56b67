/*
 * A coroutine body that, when run, posts null to the view model's messages. The view model is its
 * only state and is carried into each copy made by create.
 */
package app.search;

import app.cast.Continuation;

import app.common.Unit;

import app.coroutines.SuspendLambda;

import app.functions.Function2;

import app.scope.CoroutineScope;

import coroutine.CoroutineSingletons;

import app.carousel.CarouselFlags;

public final class SearchCoroutine extends SuspendLambda implements Function2 {
    public final SearchViewModel state;

    public SearchCoroutine(SearchViewModel searchViewModel, Continuation continuation) {
        super(2, continuation);
        this.state = searchViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SearchCoroutine(this.state, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // invoke uses its scope only for the cast, builds a fresh instance and runs it at once
        // with Unit.
        SearchCoroutine searchCoroutine = (SearchCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        searchCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // throwOnFailure receives the result first, so messages is only posted after that call
        // returns normally.
        CarouselFlags.ResultHelper.throwOnFailure(result);
        this.state.messages.postValue(null);
        return Unit.INSTANCE;
    }
}
