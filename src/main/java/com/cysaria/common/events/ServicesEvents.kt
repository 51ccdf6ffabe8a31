/*
 * Three services keys; the login and create-account keys share names with MainModuleEventKeys but
 * are separate values.
 */
package com.cysaria.common.events

enum class ServicesEvents {
    NavigateToLogin,
    NavigateToCreateAccount,
    LinkTrafficFile

}
