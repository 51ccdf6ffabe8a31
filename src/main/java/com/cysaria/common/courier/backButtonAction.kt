/*
 * Returns a lambda that forwards each call to the given back-click callback.
 */
package com.cysaria.common.courier

internal fun backButtonAction(onBackButtonClicked: () -> Unit): () -> Unit = { onBackButtonClicked() }
