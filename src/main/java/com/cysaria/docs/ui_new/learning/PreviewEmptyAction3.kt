/*
 * Provides a shared singleton function object; calling it with no arguments does nothing at all.
 */
package com.cysaria.docs.ui_new.learning

object PreviewEmptyAction3 : ()-> Unit{
    override operator fun invoke() {

    }
}
