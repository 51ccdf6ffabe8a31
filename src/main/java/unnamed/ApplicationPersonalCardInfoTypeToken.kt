/*
 * Subclassing TypeToken keeps the full type
 * TransitResponseWrapper<TransitApplicationPersonalCardInfoResponse> at runtime, so Gson parses
 * respData as that class.
 */
package unnamed

import com.google.gson.reflect.TypeToken
import com.elterix.transit.rta.module.transit.TransitApplicationPersonalCardInfoResponse

internal class ApplicationPersonalCardInfoTypeToken : TypeToken<TransitResponseWrapper<TransitApplicationPersonalCardInfoResponse>>()
