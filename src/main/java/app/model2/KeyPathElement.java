/*
 * Contract for elements a KeyPath can reach: they resolve a path at a given depth into a list and
 * accept value callbacks.
 */
package app.model2;

import android.graphics.ColorFilter;

import app.drawing.ValueCallback;

import java.util.ArrayList;

public interface KeyPathElement {
    void addValueCallback(ColorFilter colorFilter, ValueCallback valueCallback);

    void resolveKeyPath(KeyPath keyPath, int i, ArrayList arrayList, KeyPath keyPath2);
}
