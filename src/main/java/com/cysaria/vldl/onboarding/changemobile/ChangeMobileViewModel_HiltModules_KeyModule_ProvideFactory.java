/*
 * Exposes KeyModule's boolean map entry as a Factory, and each get() delegates to
 * KeyModule.provide(), which returns true.
 */
package com.cysaria.vldl.onboarding.changemobile;

import dagger.internal.Factory;

@SuppressWarnings("deprecation")
public final class ChangeMobileViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
    @Override
    public Boolean get() {
        return provide();
    }

    public static ChangeMobileViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return ChangeMobileViewModel_HiltModules_KeyModule_ProvideFactory.InstanceHolder.INSTANCE;
    }

    public static boolean provide() {
        return ChangeMobileViewModel_HiltModules.KeyModule.provide();
    }

    /**
     * The holder delays creating the one shared instance until create() first touches it, and the
     * JVM's class initialization runs that setup only once, even under concurrent calls.
     */
    private static final class InstanceHolder {
        static final ChangeMobileViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ChangeMobileViewModel_HiltModules_KeyModule_ProvideFactory();
    }
}
