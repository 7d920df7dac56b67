package daltario;

import app.binding2.PagerLayoutBinding;

import app.cast.Continuation;

import app.coroutines.SuspendLambda;

import carouselflags.ResultHelper;

import com.telsano.sydaro.util.FavoriteDialogButton;

import concurrency.CoroutineScope;

import core.Unit;

import coroutine.CoroutineSingletons;

import functions.Function2;

/**
 * Coroutine body that shows or hides the favourite state on a DaltaRioController's favourite
 * button according to the captured isFavorite flag. invoke uses create to make a new instance tied
 * to the supplied completion, then runs invokeSuspend once with Unit and returns Unit. Nothing
 * suspends. If the controller has no binding, or the binding has no favourite button, the body
 * returns without effect.
 */
public final class FavoriteUpdateCoroutine extends SuspendLambda implements Function2 {
    public final boolean isFavorite;
    public final DaltaRioController daltaRioController;

    public FavoriteUpdateCoroutine(DaltaRioController daltaRioController, boolean isFavorite, Continuation continuation) {
        // The 2 passed up is the lambda's arity, matching the scope-and-continuation pair that
        // invoke receives.
        super(2, continuation);
        this.daltaRioController = daltaRioController;
        this.isFavorite = isFavorite;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new FavoriteUpdateCoroutine(this.daltaRioController, this.isFavorite, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Only the continuation argument shapes the new instance, since the cast scope is not
        // stored.
        FavoriteUpdateCoroutine favoriteUpdateCoroutineInvoke = (FavoriteUpdateCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        favoriteUpdateCoroutineInvoke.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Unit unit = Unit.INSTANCE;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // ResultHelper.throwOnFailure runs on the incoming result before any UI work.
        ResultHelper.throwOnFailure(obj);
        PagerLayoutBinding pagerLayoutBinding = this.daltaRioController.binding;
        // A null binding short-circuits to a null button, so either being absent skips
        // showFavoriteIcon.
        FavoriteDialogButton favoriteDialogButton = pagerLayoutBinding != null ? pagerLayoutBinding.favoriteButton : null;
        if (favoriteDialogButton != null) {
            favoriteDialogButton.showFavoriteIcon(this.isFavorite);
        }
        return unit;
    }
}
