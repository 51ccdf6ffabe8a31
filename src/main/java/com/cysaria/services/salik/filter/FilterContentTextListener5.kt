/*
 * Function object that takes a String value and performs no action.
 */
package com.cysaria.services.salik.filter

private data object FilterContentTextListener5 : (String) -> Unit {
    override fun invoke(it: String) {

    }
}
