/*
 * Singleton no-argument callback; invoking it has no effect.
 */
package com.cysaria.common.radioButtons

object RadioButtonBoxWithTextAndContentPreviewFirstAction : () -> Unit {
    override fun invoke() {
    }
}
