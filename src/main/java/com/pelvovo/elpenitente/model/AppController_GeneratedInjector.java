package com.pelvovo.elpenitente.model;

/**
 * Singleton-level injector that Hilt's component for the application implements, so fields of
 * AppController are filled in from that component.
 */
public interface AppController_GeneratedInjector {
  /**
   * Injects dependencies into the annotated {@link AppController} instances.
   */
  void injectAppController(AppController appController);
}
