/*
 * Exposes GeoViewModel_HiltModules.KeyModule's string as a Dagger Factory. Both get() and
 * provide() delegate to KeyModule.provide() and fail on a null result. create() always returns the
 * single instance held in InstanceHolder.
 */
package com.pelvovo.elpenitente.v2.ui.geolocalizacion;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GeoViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static GeoViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(GeoViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class is initialized on first access, so the singleton is created lazily, and the
   * JVM makes that creation thread-safe.
   */
  private static final class InstanceHolder {
    private static final GeoViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new GeoViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
