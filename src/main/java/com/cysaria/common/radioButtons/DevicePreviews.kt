/*
 * Declares a marker annotation whose retention keeps it readable through reflection at runtime.
 */
package com.cysaria.common.radioButtons

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Retention(AnnotationRetention.RUNTIME)
annotation class DevicePreviews
