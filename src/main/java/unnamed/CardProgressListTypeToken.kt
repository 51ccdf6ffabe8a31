/*
 * Gives Gson the runtime type TransitResponseWrapper<TransitCardProgressListResponse>, so respData
 * parses as that class.
 */
package unnamed

import com.google.gson.reflect.TypeToken
import com.elterix.transit.rta.module.transit.TransitCardProgressListResponse

internal class CardProgressListTypeToken : TypeToken<TransitResponseWrapper<TransitCardProgressListResponse>>()
