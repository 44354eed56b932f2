/*
 * Presents IgualaViewModel_HiltModules.KeyModule's string as a Dagger Factory. get() and the
 * static provide() both call KeyModule.provide() and reject null. create() returns one shared
 * instance.
 */
package com.pelvovo.elpenitente.v2.ui.iguala;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class IgualaViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static IgualaViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(IgualaViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Initialized on the first create() call, which gives lazy, thread-safe construction of the
   * single factory instance.
   */
  private static final class InstanceHolder {
    private static final IgualaViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new IgualaViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
