/*
 * Base class of AppController that owns the application-wide Dagger component through an
 * ApplicationComponentManager. The manager is built from a supplier that uses this Application as
 * the context module. In onCreate, AppController's members are injected once, before
 * Application.onCreate runs. Because AppController.onCreate calls super first, the injection also
 * comes before AppController stores its instance.
 */
package com.pelvovo.elpenitente.model;

import android.app.Application;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * The base Hilt's processor would generate for AppController: it owns the singleton component.
 */
public abstract class Hilt_AppController extends Application implements GeneratedComponentManagerHolder {
  /**
   * Guards hiltInternalInject so that a second call does not inject the same object twice.
   */
  private boolean injected = false;

  /**
   * The supplier is handed to the manager, which calls it to build the singleton component with
   * this Application as its context.
   */
  private final ApplicationComponentManager componentManager = new ApplicationComponentManager(
      () -> DaggerAppController_HiltComponents_SingletonC.builder()
          .applicationContextModule(new ApplicationContextModule(Hilt_AppController.this))
          .build());

  @Override
  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @CallSuper
  @Override
  public void onCreate() {
    // Injection comes first, so injected members are ready before any code after super.onCreate
    // uses them.
    hiltInternalInject();
    super.onCreate();
  }

  protected void hiltInternalInject() {
    if (!injected) {
      injected = true;
      ((AppController_GeneratedInjector) generatedComponent()).injectAppController(UnsafeCasts.<AppController>unsafeCast(this));
    }
  }
}
