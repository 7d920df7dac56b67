package app.metadata.refs

import app.metadata.model.ItemGroup
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

/** Returns the number of items in an [ItemGroup]. */
class ListSizeLambda(i: Int) : Lambda<Int>(i), Function1<ItemGroup, Int> {

    /**
     * Returns 0 for an empty group.
     */
    override fun invoke(it: ItemGroup): Int {
        return it.items.size
    }

    companion object {
        /**
         * One stateless shared instance is enough.
         */
        @JvmField
        val INSTANCE = ListSizeLambda(1)
    }
}
