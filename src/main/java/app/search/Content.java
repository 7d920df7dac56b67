/*
 * A coroutine body with no work of its own: running it only passes the resume result to
 * throwOnFailure and completes with Unit.
 */
package app.search;

import app.cast.Continuation;

import app.common.Unit;

import app.coroutines.SuspendLambda;

import app.functions.Function2;

import app.scope.CoroutineScope;

import coroutine.CoroutineSingletons;

import app.carousel.CarouselFlags;

public final class Content extends SuspendLambda implements Function2 {
    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The scope argument is dropped, and the new instance keeps arity 2 to match Function2.
        return new Content(2, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each invoke builds a fresh instance and runs invokeSuspend directly with Unit, then
        // returns Unit without suspending.
        Content content = (Content) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        content.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        CarouselFlags.ResultHelper.throwOnFailure(result);
        return Unit.INSTANCE;
    }

    public Content(int i, Continuation continuation) {
        super(i, continuation);
    }
}
