/*
 * Another no-argument callback that ignores each call and returns Unit.
 */
package com.cysaria.common.courier

internal val previewNoop1: () -> Unit = {}
