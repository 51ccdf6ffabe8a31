/*
 * Stores the selected title in the builder with no validation or side effects.
 */
package com.cysaria.createAccount

internal class TitleChangedUpdate /* constructor */(private val value: String) : Function1<CreateAccountState.Builder, Unit> {
        public override operator fun invoke(builder: CreateAccountState.Builder) {
          builder.title = value
        }
      }
