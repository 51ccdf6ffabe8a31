/*
 * Content-type lambda that ignores its item and always returns null.
 */
package com.cysaria.transaction_history.parking

internal class NullContentType: (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? {
        return null
    }
}
