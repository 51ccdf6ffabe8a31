/*
 * Ignores its argument, null included, and always returns null for every input.
 */
package com.cysaria.services.fines.main

internal object PayableFineNoKey : Function1<Any?, Nothing?> {

    override fun invoke(p1: Any?): Nothing? {
        return null
    }

}
