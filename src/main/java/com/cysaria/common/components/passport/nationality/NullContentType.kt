/*
 * Returns null as the content type for whatever item it receives.
 */
package com.cysaria.common.components.passport.nationality

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

object NullContentType : Lambda<Nothing?>(1), Function1<Any?, Nothing?> {
    override fun invoke(p1: Any?): Nothing? = null
}
