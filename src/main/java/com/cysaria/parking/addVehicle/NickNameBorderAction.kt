/*
 * A state-builder step that colours the nickname border by whether any nickname text is present.
 */
package com.cysaria.parking.addVehicle

import com.cysaria.common.ui.theme.color_D3D4D4
import com.cysaria.common.ui.theme.pure_blue_color

internal object NickNameBorderAction : (AddNewVehicleState.Builder) -> Unit {
    override fun invoke(oldState: AddNewVehicleState.Builder) {
        // Example: nickname "a" gives pure_blue_color, while an empty nickname gives color_D3D4D4.
        oldState.nickNameBorderColor =
            if (oldState.nickName.length > 0) pure_blue_color else color_D3D4D4
    }
}
