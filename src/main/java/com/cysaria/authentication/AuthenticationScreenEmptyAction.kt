/*
 * A no-argument action whose invocation does nothing.
 */
package com.cysaria.authentication

internal object AuthenticationScreenEmptyAction : () -> Unit {
    override fun invoke() {
    }
}
