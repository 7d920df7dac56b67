/*
 * One-argument function that casts its input to Item; both kinds behave the same. A non-Item input
 * throws ClassCastException.
 */
package app.sort;

import app.descriptor.Item;

import kotlin.jvm.functions.Function1;

public final class CastFunction implements Function1 {

    public final int kind;

    public CastFunction(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return (Item) obj;
            default:
                return (Item) obj;
        }
    }
}
