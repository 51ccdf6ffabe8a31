/*
 * Captures TransitResponseWrapper<Any>, so Gson parses respData into its default maps, lists or
 * primitives.
 */
package unnamed

import com.google.gson.reflect.TypeToken

internal class GenericResponseTypeToken : TypeToken<TransitResponseWrapper<Any>>()
