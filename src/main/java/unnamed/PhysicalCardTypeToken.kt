/*
 * Gives Gson the runtime type TransitResponseWrapper<TransitPhysicalCard>, so respData parses as
 * that class.
 */
package unnamed

import com.google.gson.reflect.TypeToken
import com.elterix.transit.rta.module.transit.TransitPhysicalCard

internal class PhysicalCardTypeToken : TypeToken<TransitResponseWrapper<TransitPhysicalCard>>()
