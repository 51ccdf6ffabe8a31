/*
 * A private callback that takes a Boolean and ignores it.
 */
package com.cysaria.dashboard.more.deleteaccount

private val noOpBooleanCallback: (Boolean) -> Unit = { }
