/*
 * Returns a lambda that calls setCourier each time it is invoked.
 */
package com.cysaria.common.courier

internal fun setCourierAction(setCourier: () -> Unit): () -> Unit = { setCourier() }
