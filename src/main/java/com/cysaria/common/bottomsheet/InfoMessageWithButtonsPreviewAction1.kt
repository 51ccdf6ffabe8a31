/*
 * No-argument callback object; calling invoke does nothing because the body is empty.
 */
package com.cysaria.common.bottomsheet

internal object InfoMessageWithButtonsPreviewAction1 : () -> Unit {
    override fun invoke() {
    }
}
