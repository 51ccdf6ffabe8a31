/*
 * Supplies seven composable lambdas as fields of one object. Each field is built by
 * composableLambdaInstance from a fixed integer key and a separate block object, then cast to a
 * Function3 that takes a scope, the Composer and an Int. The fields are set up when the object is
 * first accessed.
 */
package com.cysaria.dashboard.more

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

/** Holds the composable lambdas used by MoreScreen as singletons, so that each
 *  one is created once under a fixed key and not on every recomposition.
 */
object `ComposableSingletons$MoreScreenKt` {
    /**
     * The key passed first identifies this lambda to the Compose runtime, and each field uses a
     * different one. Passing false asks the runtime not to track the lambda for recomposition.
     */
    internal var lambda_1: Function3<LazyItemScope, Composer, Int, Unit> = composableLambdaInstance(
        -1619611789,
        false,
        `ComposableSingletons$MoreScreenKt$1`,
        ) as Function3<LazyItemScope, Composer, Int, Unit>

    internal var lambda_2: Function3<LazyItemScope, Composer, Int, Unit> = composableLambdaInstance(
        1350757390,
        false,
        `ComposableSingletons$MoreScreenKt$2`,
        ) as Function3<LazyItemScope, Composer, Int, Unit>

    internal var lambda_3: Function3<LazyItemScope, Composer, Int, Unit> = composableLambdaInstance(
        -1325749077,
        false,
        `ComposableSingletons$MoreScreenKt$3`,
        ) as Function3<LazyItemScope, Composer, Int, Unit>

    internal var lambda_4: Function3<LazyItemScope, Composer, Int, Unit> = composableLambdaInstance(
        -1195884499,
        false,
        `ComposableSingletons$MoreScreenKt$4`,
        ) as Function3<LazyItemScope, Composer, Int, Unit>

    internal var lambda_5: Function3<LazyItemScope, Composer, Int, Unit> = composableLambdaInstance(
        -1066019921,
        false,
        `ComposableSingletons$MoreScreenKt$5`,
        ) as Function3<LazyItemScope, Composer, Int, Unit>

    /**
     * Only this lambda takes RowScope, so it fits Row content. The other six take LazyItemScope
     * and fit lazy list items.
     */
    internal var lambda_6: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(
        1422551590,
        false,
        `ComposableSingletons$MoreScreenKt$6`,
        ) as Function3<RowScope, Composer, Int, Unit>

    /**
     * The cast is unchecked, so a block whose parameter types differ would fail only when it is
     * invoked.
     */
    internal var lambda_7: Function3<LazyItemScope, Composer, Int, Unit> = composableLambdaInstance(
        1146396016,
        false,
        `ComposableSingletons$MoreScreenKt$7`,
        ) as Function3<LazyItemScope, Composer, Int, Unit>
}
