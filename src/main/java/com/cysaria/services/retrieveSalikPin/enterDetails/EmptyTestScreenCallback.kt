/*
 * A shared no-op () -> Unit, returned by TestScreenCallbacksHandler for Function0-typed methods.
 */
package com.cysaria.services.retrieveSalikPin.enterDetails

object EmptyTestScreenCallback : () -> Unit by {}
