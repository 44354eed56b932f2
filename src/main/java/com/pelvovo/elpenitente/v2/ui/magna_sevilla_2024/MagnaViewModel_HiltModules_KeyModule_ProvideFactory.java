/*
 * Supplies the MagnaViewModel key string to Dagger as a Factory<String>. get() and the static
 * provide() both call KeyModule.provide() and pass the result through checkNotNullFromProvides,
 * which rejects a null return. The factory holds no state, so create() returns one shared
 * instance.
 */
package com.pelvovo.elpenitente.v2.ui.magna_sevilla_2024;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class MagnaViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static MagnaViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(MagnaViewModel_HiltModules.KeyModule.provide());
  }

  // The JVM builds INSTANCE once, the first time create() touches this holder.
  private static final class InstanceHolder {
    private static final MagnaViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MagnaViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
