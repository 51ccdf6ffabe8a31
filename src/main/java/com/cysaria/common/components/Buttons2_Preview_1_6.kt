/*
 * A singleton () -> Unit implementation whose invoke body is empty, so calls change nothing.
 */
package com.cysaria.common.components

internal object Buttons2_Preview_1_6 : () -> Unit {
    override fun invoke() {

    }
}
