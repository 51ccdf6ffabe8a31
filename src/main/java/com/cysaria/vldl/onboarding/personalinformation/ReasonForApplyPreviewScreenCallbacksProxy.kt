package com.cysaria.vldl.onboarding.personalinformation

import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method

internal object ReasonForApplyPreviewScreenCallbacksProxy : InvocationHandler {
    // Every callback returning a no-arg function gets a no-op; equals and hashCode use identity;
    // everything else yields null.
    override fun invoke(
        proxy: Any?,
        method: Method,
        args: Array<out Any?>?
    ): Any? {
        if (method.name == "equals" && method.parameterTypes.size == 1) {
            return proxy === args?.getOrNull(0)
        }
        if (method.name == "hashCode" && method.parameterTypes.isEmpty()) {
            return System.identityHashCode(proxy)
        }
        // Only an exact Function0 return type matches; Function1 callbacks, such as the attachment
        // handlers, still get null.
        if (method.returnType == Function0::class.java) {
            return ReasonForApplyPreviewCallback
        }
        return null
    }
}
