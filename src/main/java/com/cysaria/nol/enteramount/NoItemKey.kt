/*
 * A stateless key function that returns null for every item.
 */
package com.cysaria.nol.enteramount

private object NoItemKey : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? {
        return null
    }
}
