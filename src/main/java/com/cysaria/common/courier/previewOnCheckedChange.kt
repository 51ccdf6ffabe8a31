/*
 * Boolean callback that discards the value it receives and does nothing.
 */
package com.cysaria.common.courier

internal val previewOnCheckedChange: (Boolean) -> Unit = {}
