/*
 * Singleton callback taking no arguments; its invoke returns immediately without doing anything.
 */
package com.cysaria.common.bottomsheet

internal object InfoMessageWithButtonsPreviewAction2 : () -> Unit {
    override fun invoke() {
    }
}
