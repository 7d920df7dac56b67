/*
 * Holds a subscription as parsed from JSON, with every field nullable and mutable, and derives its
 * Recurrence from paymentCycle.
 */
package com.telsano.sydaro.data.model

import com.google.gson.annotations.SerializedName
import com.telsano.sydaro.domain.model.UserSubscription

data class UserSubscriptionSource(
    @SerializedName("Active") var isActive: Boolean? = null, @SerializedName(
        "Observations"
    ) var observations: List<String?>? = null, @SerializedName("PaymentCycle") var paymentCycle: Int? = null, @SerializedName(
        "Price"
    ) var price: Float? = null, @SerializedName("SubscriptionTierId") var subscriptionTierId: Int? = null, @SerializedName(
        "Title"
    ) var title: String? = null,
) {
    /**
     * paymentCycle is compared with each Recurrence's cycle in the listed order, and the first
     * match is returned. A null or unmatched value falls back to Monthly, so a response without
     * PaymentCycle still reads as Monthly. A Recurrence with no branch here will also read as
     * Monthly.
     */
    val recurrence: UserSubscription.Recurrence
        get() = when (paymentCycle) {
            UserSubscription.Recurrence.Quarter.cycle -> UserSubscription.Recurrence.Quarter
            UserSubscription.Recurrence.Monthly.cycle -> UserSubscription.Recurrence.Monthly
            UserSubscription.Recurrence.TwiceAMonth.cycle -> UserSubscription.Recurrence.TwiceAMonth
            UserSubscription.Recurrence.TwiceAYear.cycle -> UserSubscription.Recurrence.TwiceAYear
            UserSubscription.Recurrence.Weekly.cycle -> UserSubscription.Recurrence.Weekly
            UserSubscription.Recurrence.Yearly.cycle -> UserSubscription.Recurrence.Yearly
            else -> {
                UserSubscription.Recurrence.Monthly
            }
        }
}
