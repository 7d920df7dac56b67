/*
 * Hosts a ViewBinding layout in Compose. The caller supplies an inflater and a factory that wraps
 * the binding in a container. The container's factory hook runs when the view is created, update
 * runs on each update pass, and clean runs when the composable leaves composition.
 */
package com.telsano.sydaro.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.viewbinding.ViewBinding

@Composable
fun <T : ViewBinding, V : TelsanoSydaroBindingContainer> TelsanoSydaroBindingContainer(
    inflate: (inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) -> T,
    factory: (T, context: Context) -> V,
    modifier: Modifier,
) {
    // Remembered state rather than plain locals, so the values survive whenever this function body
    // runs anew.
    var bindingContainer by remember { mutableStateOf<V?>(null) }
    // Starts as a no-op, so disposal before any view exists does nothing.
    var cleanView by remember { mutableStateOf<() -> Unit>({}) }

    AndroidView(
        factory = { context ->
            val layoutInflater = LayoutInflater.from(context)
            val binding = inflate(layoutInflater, null, false)
            val container = factory(binding, context)
            container.factory()
            cleanView = { container.clean() }
            bindingContainer = container
            binding.root
        },
        modifier = modifier,
        update = {
            bindingContainer?.update()
        },
    )

    // Keyed on a constant, so it is set up once and disposed only when this call leaves
    // composition.
    DisposableEffect(true) {
        onDispose {
            cleanView()
            bindingContainer = null
        }
    }
}
