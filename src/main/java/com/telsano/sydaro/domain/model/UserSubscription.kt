package com.telsano.sydaro.domain.model

data class UserSubscription(
    val isActive: Boolean = false,
    val nextPaymentText: String = "",
    val price: Float = 0.0f,
    val recurrence: Recurrence = Recurrence.Monthly,
    val subscriptionTierId: Int = 0,
    val title: String = "",
) {
    /**
     * The cycle values are not in declaration order and are not month counts, so compare or
     * persist by cycle rather than by ordinal.
     */
    enum class Recurrence(val cycle: Int) {
        Quarter(3), Monthly(2), TwiceAMonth(1), TwiceAYear(4), Weekly(0), Yearly(5),
    }

    // A tier id of 0 means the user has no subscription
    val hasSubscription: Boolean = subscriptionTierId != 0
}
