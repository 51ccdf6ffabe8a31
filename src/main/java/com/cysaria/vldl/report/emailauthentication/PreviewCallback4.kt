/*
 * Supplies an internal no-op callback; invoking it has no effect.
 */
package com.cysaria.vldl.report.emailauthentication

internal val PreviewCallback4: () -> Unit = {}
