package com.cysaria.vldl.plates.vehiclePlateReplacement.deliveryMethod.aramex

import com.cysaria.common.dao.courier.SetCourierComponentResult

/**
 * Adapts a no-argument callback to accept a courier result it never reads.
 */
class ReplacementAramexNextButtonClick constructor(val onClickNextButton: () -> Unit) :
    Function1<SetCourierComponentResult, Unit> {
    // The courier result itself is not used; any result moves on to the next step.
    override operator fun invoke(result: SetCourierComponentResult) {
        this.onClickNextButton()
    }
}
