package com.cysaria.authentication

import com.cysaria.common.events.CommonEvent

/**
 * An event callback that accepts any CommonEvent and ignores it.
 */
internal object ForgotUsernameOrPasswordEventIgnorer :
    (CommonEvent) -> Unit {
    override fun invoke(it: CommonEvent) {
    }
}
