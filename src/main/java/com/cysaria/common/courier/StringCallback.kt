/*
 * Callback object that accepts a String and ignores it without effect.
 */
package com.cysaria.common.courier

internal object StringCallback: Function1<String, Unit> {
    override fun invoke(it: String) {}
}
