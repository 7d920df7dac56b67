/*
 * Draws the list row at a given index by looking the bill up in items, then picks an expanded or
 * compact bill layout from the window width.
 */
package com.telsano.sydaro.ui.user

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.telsano.sydaro.domain.model.SubscriptionBill
import com.telsano.sydaro.domain.ui.util.WindowWidthSize
import app.ui.user.Bill
import app.ui.user.BillExpanded

private class ItemsIndexedItem(
    private val items: List<SubscriptionBill>,
    private val windowWidthSize: WindowWidthSize,
    private val subscriptionBills: List<SubscriptionBill>
) : @Composable (LazyItemScope, Int) -> Unit {

    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        items[index].let { item ->
            if (windowWidthSize.isWidthSizeExpanded) {
                // Only index 0 opens expanded; isLast checks the index against subscriptionBills
                // rather than items, so with three bills only index 2 is marked last.
                BillExpanded(
                    bill = item,
                    expanded = index == 0,
                    isLast = index == subscriptionBills.lastIndex,
                    modifier = Modifier
                )
            } else {
                Bill(
                    bill = item,
                    modifier = Modifier
                )
            }
        }
    }

}
