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
 * Coroutine body that sets the favourite icon on a DaltaRioController's pager binding to match the
 * isFavorite flag captured at creation. invoke builds a fresh copy bound to the given completion
 * through create and runs its body once with Unit. The body never suspends and returns Unit, and
 * it changes nothing when the binding or its favourite button is null.
 */
public final class FavoriteClearCoroutine extends SuspendLambda implements Function2 {
    public final boolean isFavorite;
    public final DaltaRioController daltaRioController;

    public FavoriteClearCoroutine(DaltaRioController daltaRioController, boolean isFavorite, Continuation continuation) {
        // Arity 2 matches Function2, whose two arguments are a scope and a continuation.
        super(2, continuation);
        this.daltaRioController = daltaRioController;
        this.isFavorite = isFavorite;
    }

    @Override
    public final Continuation create(Object o, Continuation completion) {
        return new FavoriteClearCoroutine(this.daltaRioController, this.isFavorite, completion);
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        // The scope argument is only cast here, and the body does not use it.
        FavoriteClearCoroutine favoriteClearCoroutineInvoke = (FavoriteClearCoroutine) create((CoroutineScope) o, (Continuation) o2);
        Unit unit = Unit.INSTANCE;
        favoriteClearCoroutineInvoke.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        Unit unit = Unit.INSTANCE;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // The incoming result goes through ResultHelper.throwOnFailure before the icon is touched.
        ResultHelper.throwOnFailure(o);
        PagerLayoutBinding pagerLayoutBinding = this.daltaRioController.binding;
        // The binding and the button are each checked for null, so an absent binding skips the
        // update instead of throwing.
        FavoriteDialogButton favoriteDialogButton = pagerLayoutBinding != null ? pagerLayoutBinding.favoriteButton : null;
        if (favoriteDialogButton != null) {
            favoriteDialogButton.showFavoriteIcon(this.isFavorite);
        }
        return unit;
    }
}
