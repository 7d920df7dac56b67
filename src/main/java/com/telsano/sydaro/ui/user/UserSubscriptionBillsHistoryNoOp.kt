/*
 * Parameterless callback object whose invocation has no effect at all.
 */
package com.telsano.sydaro.ui.user

private object UserSubscriptionBillsHistoryNoOp : () -> Unit {

    override fun invoke() {
        // do nothing
    }

}
