/*
 * A no-argument callback whose body does nothing when it is invoked.
 */
package com.cysaria.common.courier

internal val previewNoop0: () -> Unit = {}
