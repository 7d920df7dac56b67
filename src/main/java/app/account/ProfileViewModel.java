/*
 * Holds profile screen state in two LiveData holders next to a lazily created dependency, and
 * exposes the default Koin container through PlayerOverlay.
 */
package app.account;

import app.lazy.LazyKt;

import app.lang.LazyThreadSafetyMode;

import app.detail.DependencyProvider;

import app.component.PlayerOverlay;

import app.container.KoinContainer;

import app.di2.AppUtils;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class ProfileViewModel extends ViewModel implements PlayerOverlay {
    /**
     * Built on first access under a lock (SYNCHRONIZED), so concurrent readers share one instance.
     */
    public final Object dependency = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new DependencyProvider(this, 10));
    public final MutableLiveData state = new MutableLiveData<>();
    public final MutableLiveData events = new MutableLiveData<>();

    @Override // app.component.PlayerOverlay
    public final KoinContainer getKoin() {
        return AppUtils.defaultKoin();
    }
}
