/*
 * Content placeholder holding only an order weight and pid, always restricted and without user
 * rights.
 */
package com.telsano.sydaro.domain.model

class Subscription(
    override val orderWeight: Int = 9,
    override val pid: String = ""
) : Content(
    orderWeight = orderWeight,
    pid = pid
) {
    override val isRestrictedContent: Boolean
        get() = true
    override val userHasRights: Boolean
        get() = false
}
