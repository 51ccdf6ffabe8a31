/*
 * Gives Gson the runtime type TransitResponseWrapper<TransitApplyPersonalCardFeeResponse>, so
 * respData parses as that class.
 */
package unnamed

import com.google.gson.reflect.TypeToken
import com.elterix.transit.rta.module.transit.TransitApplyPersonalCardFeeResponse

class ApplyPersonalCardFeeTypeToken : TypeToken<TransitResponseWrapper<TransitApplyPersonalCardFeeResponse>>()
