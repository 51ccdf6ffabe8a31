/*
 * Provides a singleton zero-argument function; each invocation just returns Unit.
 */
package com.cysaria.common.components.places

private object MapPreviewCallback2 : () -> Unit {
    override fun invoke() = Unit
}
