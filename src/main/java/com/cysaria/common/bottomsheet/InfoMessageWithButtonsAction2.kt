/*
 * Singleton no-argument callback whose empty invoke body makes each call a no-op.
 */
package com.cysaria.common.bottomsheet

internal object InfoMessageWithButtonsAction2 : () -> Unit {
    override fun invoke() {
    }
}
