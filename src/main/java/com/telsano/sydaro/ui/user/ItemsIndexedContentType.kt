package com.telsano.sydaro.ui.user

import com.telsano.sydaro.domain.model.SubscriptionBill

/**
 * Always yields null, so every bill row shares a single content type.
 */
private class ItemsIndexedContentType(
    private val items: List<SubscriptionBill>
) : (Int) -> Any? {

    override fun invoke(index: Int): Any? {
        // Reads the item so an out-of-range index still fails; no content type is used
        items[index]
        return null
    }

}
