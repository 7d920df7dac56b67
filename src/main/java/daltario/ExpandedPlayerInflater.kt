/*
 * A function object that creates the expanded binding through its generated inflate. It fits
 * anywhere a (LayoutInflater, ViewGroup?, Boolean) factory is expected.
 */
package daltario

import android.view.LayoutInflater
import android.view.ViewGroup

import app.binding2.DaltaRioExpandedBinding

object ExpandedPlayerInflater : (LayoutInflater, ViewGroup?, Boolean) -> DaltaRioExpandedBinding {
    override fun invoke(inflater: LayoutInflater, container: ViewGroup?, attachToRoot: Boolean): DaltaRioExpandedBinding {
        return DaltaRioExpandedBinding.inflate(inflater, container, attachToRoot)
    }
}
