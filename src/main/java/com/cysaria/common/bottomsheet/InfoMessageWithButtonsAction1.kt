/*
 * Singleton no-argument callback; invoking it has no effect, as its body is empty.
 */
package com.cysaria.common.bottomsheet

internal object InfoMessageWithButtonsAction1 : () -> Unit {
    override fun invoke() {
    }
}
