package com.cysaria.authentication

/**
 * A no-op action; invoking it has no effect at all.
 */
internal object SignInContentEmptyAction : () -> Unit {
    override fun invoke() {
    }
}
