// The two theme colours that callers import from com.cysaria.common.utils: the theme's own values.
package com.cysaria.common.utils

val color_A7A9A9 = com.cysaria.common.ui.theme.Color_A7A9A9
val color_4FAE5E = com.cysaria.common.ui.theme.Color_4FAE5E
