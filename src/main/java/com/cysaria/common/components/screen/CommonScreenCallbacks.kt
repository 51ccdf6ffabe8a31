/*
 * Declares the back-button and error-sheet reset callbacks that screen callback interfaces extend.
 * Also provides a reflection helper that builds instances for tests.
 */
package com.cysaria.common.components.screen

import java.lang.reflect.Proxy

interface CommonScreenCallbacks {

    val onClickBackButton: () -> Unit
    val onResetIsShowErrorBottomSheet: () -> Unit

    companion object {
        // Builds a proxy whose callback properties all return a no-op function.
        inline fun <reified T : CommonScreenCallbacks> getTestScreenCallbacksInstance(): T {
            val testInterface = Proxy.newProxyInstance(
                T::class.java.classLoader,
                arrayOf(T::class.java)
            ) { _, method, _ ->
                if (method.returnType == Function0::class.java) {
                    return@newProxyInstance {}
                }
                return@newProxyInstance null
            }
            return testInterface as T
        }
    }
}
