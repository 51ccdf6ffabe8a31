/*
 * A single shared function object whose invocation does nothing at all.
 */
package com.cysaria.services.salik.summary

private object NoOpAction : () -> Unit {
    override fun invoke() {
    }
}
