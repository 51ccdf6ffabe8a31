/*
 * Singleton mapper that returns null for any item, giving every item the same content type.
 */
package com.cysaria.dashboard.more.rtaLocation

internal object DefaultContentTypeNull : (Any?) -> Nothing? {
    override fun invoke(p1: Any?): Nothing? {
        return null
    }
}
