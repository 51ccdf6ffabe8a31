/*
 * Holds a listener that takes a boolean and ignores it.
 */
package com.cysaria.vldl.common.courier

import kotlin.Unit

private val shippingContentBooleanListener: (Boolean) -> Unit = {}
