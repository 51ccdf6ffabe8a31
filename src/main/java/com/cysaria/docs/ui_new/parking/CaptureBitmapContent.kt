/*
 * Wraps a composable lambda in a class whose invoke runs it unchanged.
 */
package com.cysaria.docs.ui_new.parking

import androidx.compose.runtime.Composable

internal class CaptureBitmapContent(private val content: @Composable () -> Unit) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        content()
    }
}
