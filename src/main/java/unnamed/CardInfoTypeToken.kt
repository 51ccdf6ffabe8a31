/*
 * Gives Gson the runtime type TransitResponseWrapper<TransitCardInfo>, so respData parses as
 * TransitCardInfo.
 */
package unnamed

import com.google.gson.reflect.TypeToken

internal class CardInfoTypeToken : TypeToken<TransitResponseWrapper<TransitCardInfo>>()
