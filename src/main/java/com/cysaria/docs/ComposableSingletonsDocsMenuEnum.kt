/*
 * Exposes the four docs tab screens as shared composable lambdas that the DocsMenuTab entries
 * reference.
 */
package com.cysaria.docs

import androidx.compose.runtime.Composable

object ComposableSingletonsDocsMenuEnum {
    @JvmField
    val `lambda-1`: @Composable () -> Unit = DocsMenuEnumLambda1

    @JvmField
    val `lambda-2`: @Composable () -> Unit = DocsMenuEnumLambda2

    @JvmField
    val `lambda-3`: @Composable () -> Unit = DocsMenuEnumLambda3

    @JvmField
    val `lambda-4`: @Composable () -> Unit = DocsMenuEnumLambda4
}
