package com.cysaria.services.retrieveSalikPin.enterDetails

import java.lang.reflect.InvocationHandler
import kotlin.jvm.functions.Function0

// Preview proxy handler: every no-arg callback becomes a no-op, everything else returns null.
object TestScreenCallbacksHandler : InvocationHandler by InvocationHandler(
    { _, method, _ ->
        if (method.returnType == Function0::class.java)
            /**
             * The same shared instance is returned for every no-arg callback request, never a new
             * one.
             */
            EmptyTestScreenCallback
        else
            null
    }
)
