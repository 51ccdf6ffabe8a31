/*
 * Provides a singleton that can be passed where a no-argument callback is required, doing nothing
 * when invoked.
 */
package com.cysaria.docs.ui_new.learning

object PreviewEmptyAction4 : ()-> Unit{
    override operator fun invoke() {

    }
}
