/*
 * Turns an item-based content-type function into an index-based one: each call reads the item at
 * that index first, then asks for its type.
 */
package com.cysaria.common.components.passport.nationality

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

class ItemContentTypeFunction(
    private val `$contentType`: Function1<Any?, Any?>,
    private val `$items`: List<Any?>,
) : Lambda<Any?>(1), Function1<Int, Any?> {
    override fun invoke(p1: Int): Any? = `$contentType`.invoke(`$items`[p1])
}
