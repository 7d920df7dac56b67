/*
 * Lambda-based ClickHandler that tests the declaration behind an ItemHolder; each of the two
 * shared instances picks its test through kind.
 */
package app.descriptor.filter

import app.descriptor.model.FunctionDeclaration
import app.descriptor.model.ItemHolder
import app.descriptor.model.PropertyDeclaration
import app.ui.ClickHandler
import kotlin.jvm.internal.Lambda

class DescriptorFilter private constructor(
    arity: Int,
    private val kind: Int,
) : ClickHandler, Lambda<Any?>(arity) {
    override fun invoke(item: Any?): Any? = when (kind) {
        // Kind 0 is true only for a property whose own declaration is a function.
        0 -> {
            // Throws ClassCastException if item is not an ItemHolder.
            val descriptor = (item as ItemHolder).getSource().getDeclaration()
            descriptor != null && descriptor is PropertyDeclaration && descriptor.declaration is FunctionDeclaration
        }
        else -> {
            val descriptor = (item as ItemHolder).getSource().getDeclaration()
            descriptor != null && (descriptor is FunctionDeclaration || descriptor is PropertyDeclaration)
        }
    }

    companion object {
        val PROPERTY_FILTER = DescriptorFilter(arity = 1, kind = 0)
        val DECLARATION_FILTER = DescriptorFilter(arity = 1, kind = 1)
    }
}
