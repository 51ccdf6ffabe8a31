/*
 * Supplies a column body as a plain function object that emits no content.
 */
package com.cysaria.vldl.drivingLicenseNew.learningFile.modify.category.payment.result

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer

// Empty column content used by the payment result screen.
internal object ModifyPermitCategoryPaymentResultScreenLambda1 :
    Function3<ColumnScope, Composer, Int, Unit> {
	override fun invoke(
		scope: ColumnScope, composer: Composer, changed: Int
	) {
		// Skips the group when the masked change flags equal 16 and the composer can skip;
		// otherwise it returns with nothing emitted.
		if ((changed and 0x11) == 16 && composer.skipping) {
			composer.skipToGroupEnd()
			return
		}
	}

}
