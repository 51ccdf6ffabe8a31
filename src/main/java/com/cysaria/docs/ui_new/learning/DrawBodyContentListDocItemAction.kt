/*
 * Provides a stateless singleton with a no-argument invoke that does nothing, usable as a no-op
 * callback.
 */
package com.cysaria.docs.ui_new.learning

object DrawBodyContentListDocItemAction : ()-> Unit{
    override operator fun invoke() {

    }
}
