/*
 * Splits a character sequence into an unmodifiable list of strings, taking the separator test from
 * the Crashlytics strategy object. split drives a fresh SplittingIterator to exhaustion. Because
 * limit is Integer.MAX_VALUE, tail merging only starts after that many pieces minus one.
 */
package app.base;

import app.auth.Crashlytics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Splitter {
    public final Crashlytics strategy;
    public final BeaconLifecycleCallbacks trimmer;
    public final int limit;

    public Splitter(Crashlytics crashlytics) {
        strategy = crashlytics;
        trimmer = BeaconLifecycleCallbacks.INSTANCE;
        limit = Integer.MAX_VALUE;
    }

    public final List split(CharSequence charSequence) {
        // A null input fails here with NullPointerException before any iterator is built.
        charSequence.getClass();
        SplittingIterator splittingIterator = new SplittingIterator(strategy, this, charSequence);
        ArrayList arrayList = new ArrayList();
        while (splittingIterator.hasNext()) {
            arrayList.add(splittingIterator.next());
        }
        return Collections.unmodifiableList(arrayList);
    }
}
