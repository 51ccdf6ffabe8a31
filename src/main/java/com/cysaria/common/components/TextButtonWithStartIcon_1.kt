/*
 * A no-op function object: each call does nothing and returns Unit.
 */
package com.cysaria.common.components

internal object TextButtonWithStartIcon_1 : () -> Unit {
    override fun invoke() {

    }
}
