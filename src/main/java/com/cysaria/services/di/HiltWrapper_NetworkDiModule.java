/*
 * Brings NetworkDiModule into the Dagger graph by including it unchanged.
 */
package com.cysaria.services.di;

@dagger.Module(
    includes = NetworkDiModule.class
)
public final class HiltWrapper_NetworkDiModule {
}
