/*
 * Wraps KeyModule's class-name string as a Dagger Factory. get() and the static provide() both
 * call KeyModule.provide() and reject a null result. create() returns one shared instance.
 */
package com.pelvovo.elpenitente.v2.ui.cofradias;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CofradiaViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static CofradiaViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(CofradiaViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Loaded only on the first create() call, so the shared factory is built lazily, and the JVM's
   * class initialization guards against concurrent creation.
   */
  private static final class InstanceHolder {
    private static final CofradiaViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CofradiaViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
