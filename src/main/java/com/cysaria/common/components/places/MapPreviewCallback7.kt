/*
 * A singleton String-taking function that does nothing and returns Unit.
 */
package com.cysaria.common.components.places

private object MapPreviewCallback7 : (String) -> Unit {
    override fun invoke(it: String) = Unit
}
