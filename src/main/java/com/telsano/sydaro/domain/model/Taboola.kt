/*
 * Content placeholder that hands its title to Content as shortDescription; it is always restricted
 * and without user rights.
 */
package com.telsano.sydaro.domain.model

class Taboola(
    override val orderWeight: Int = 9,
    override val title: String = "",
    override val pid: String = ""
) : Content(
    orderWeight = orderWeight,
    pid = pid,
    shortDescription = title
) {
    override val isRestrictedContent: Boolean
        get() = true
    override val userHasRights: Boolean
        get() = false
}
