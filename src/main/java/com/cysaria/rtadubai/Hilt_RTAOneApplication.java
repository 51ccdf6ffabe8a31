package com.cysaria.rtadubai;

import android.app.Application;
import androidx.annotation.CallSuper;
import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * The base that Hilt's Gradle plugin would put under RTAOneApplication (the shape of Hilt 2.55's output): it holds the
 * singleton component and injects the application's fields in onCreate. The component class is made by the Dagger
 * pass after this class is compiled, so it is looked up by name.
 */
public abstract class Hilt_RTAOneApplication extends Application implements GeneratedComponentManagerHolder {
  private boolean injected = false;

  private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
    @Override
    public Object get() {
      try {
        Object builder = Class.forName("com.cysaria.rtadubai.DaggerRTAOneApplication_HiltComponents_SingletonC")
            .getMethod("builder").invoke(null);
        builder.getClass().getMethod("applicationContextModule", ApplicationContextModule.class)
            .invoke(builder, new ApplicationContextModule(Hilt_RTAOneApplication.this));
        return builder.getClass().getMethod("build").invoke(builder);
      } catch (ReflectiveOperationException e) {
        throw new IllegalStateException("The Dagger component of RTAOneApplication is not built", e);
      }
    }
  });

  @Override
  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  @CallSuper
  @Override
  public void onCreate() {
    hiltInternalInject();
    super.onCreate();
  }

  protected void hiltInternalInject() {
    if (!injected) {
      injected = true;
      ((RTAOneApplication_GeneratedInjector) generatedComponent()).injectRTAOneApplication(UnsafeCasts.<RTAOneApplication>unsafeCast(this));
    }
  }
}
