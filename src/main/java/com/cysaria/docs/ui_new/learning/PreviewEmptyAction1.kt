/*
 * Provides a stateless singleton no-argument callback whose invoke returns immediately without any
 * effect.
 */
package com.cysaria.docs.ui_new.learning

object PreviewEmptyAction1 : ()-> Unit{
    override operator fun invoke() {

    }
}
