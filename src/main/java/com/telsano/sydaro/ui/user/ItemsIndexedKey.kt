/*
 * Adapts an index-and-item key function to take only an index, fetching the item from items first.
 */
package com.telsano.sydaro.ui.user

import com.telsano.sydaro.domain.model.SubscriptionBill

private class ItemsIndexedKey(
    private val key: (index: Int, SubscriptionBill) -> Any,
    private val items: List<SubscriptionBill>
) : (Int) -> Any {

    override fun invoke(index: Int): Any =
        key(index, items[index])

}
