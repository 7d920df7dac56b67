/*
 * Observer for load results that forwards each result's flag and text to a block. It does so
 * through ShowMessageCoroutine, launched in the fragment's lifecycle scope.
 */
package app.player2;

import androidx.lifecycle.LifecycleOwnerKt;

import app.load.LoadResult;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class StateObserver implements Function1 {

    public final PlayerFragment owner;
    public final Function2 block;

    public StateObserver(PlayerFragment owner, Function2 block) {
        this.owner = owner;
        this.block = block;
    }

    @Override
    public final Object invoke(Object obj) {
        LoadResult b = (LoadResult) obj;
        // A null result is replaced with a FALSE/empty-string LoadResult, so the block still
        // receives a value.
        if (b == null) {
            b = new LoadResult(Boolean.FALSE, "");
        }
        boolean z = (Boolean) b.visible;
        String restricted = (String) b.restricted;
        // launchWhenResumed delays the block until the fragment is resumed.
        LifecycleOwnerKt.getLifecycleScope(this.owner).launchWhenResumed(new ShowMessageCoroutine(this.block, z, restricted, null));
        return Unit.INSTANCE;
    }
}
