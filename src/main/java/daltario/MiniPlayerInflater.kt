/*
 * A function object that creates the collapsed binding through its generated inflate. It fits
 * anywhere a (LayoutInflater, ViewGroup?, Boolean) factory is expected.
 */
package daltario

import android.view.LayoutInflater
import android.view.ViewGroup

import app.binding2.DaltaRioCollapsedBinding

object MiniPlayerInflater : (LayoutInflater, ViewGroup?, Boolean) -> DaltaRioCollapsedBinding {
    override fun invoke(inflater: LayoutInflater, container: ViewGroup?, attachToRoot: Boolean): DaltaRioCollapsedBinding {
        return DaltaRioCollapsedBinding.inflate(inflater, container, attachToRoot)
    }
}
