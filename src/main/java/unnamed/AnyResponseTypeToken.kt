/*
 * Captures TransitResponseWrapper<Any> so Gson can parse responses with an untyped payload.
 */
package unnamed

import com.google.gson.reflect.TypeToken

internal class AnyResponseTypeToken : TypeToken<TransitResponseWrapper<Any>>()
