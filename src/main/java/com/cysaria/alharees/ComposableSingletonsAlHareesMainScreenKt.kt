/*
 * Holds four composable lambdas, each created once, that wrap a function object in
 * composableLambdaInstance under a fixed key and are cast to the function shape that object
 * implements.
 */
package com.cysaria.alharees

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

@Suppress("KDocMissingDocumentation", "UNCHECKED_CAST")
object ComposableSingletonsAlHareesMainScreenKt {
	internal val lambda_1: Function3<LazyItemScope, Composer, Int, Unit> = composableLambdaInstance(
		-625467720,
		false,
		ComposableSingletonsAlHareesMainScreenKt1,
	) as Function3<LazyItemScope, Composer, Int, Unit>
	
	/**
	 * Wraps the submit-report label drawn inside a row.
	 */
	internal val lambda_2: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(
		-1450749652,
		false,
		ComposableSingletonsAlHareesMainScreenKt2,
	) as Function3<RowScope, Composer, Int, Unit>
	
	/**
	 * Wraps a body that draws nothing.
	 */
	internal val lambda_3: Function2<Composer, Int, Unit> = composableLambdaInstance(
		-1879080001,
		false,
		ComposableSingletonsAlHareesMainScreenKt3,
	) as Function2<Composer, Int, Unit>
	
	/**
	 * Wraps the OK label drawn inside a row.
	 */
	internal val lambda_4: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(
		961198290,
		false,
		ComposableSingletonsAlHareesMainScreenKt4,
	) as Function3<RowScope, Composer, Int, Unit>
	
}
