/*
 * One method through which a Dagger component injects a MagnaActivity.
 */
package com.pelvovo.elpenitente.v2.ui.magna_sevilla_2024;

public interface MagnaActivity_GeneratedInjector {
  void injectMagnaActivity(MagnaActivity magnaActivity);
}
