/*
 * Adapts a key function over items to one over indices: each call fetches the item at that index
 * and returns its key.
 */
package com.cysaria.common.components.passport.nationality

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

class ItemKeyFunction(
    private val `$key`: Function1<Any?, Any?>,
    private val `$items`: List<Any?>,
) : Lambda<Any?>(1), Function1<Int, Any?> {
    override fun invoke(p1: Int): Any? = `$key`.invoke(`$items`[p1])
}
