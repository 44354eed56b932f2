/*
 * Creates IgualaRepository objects for Dagger. get() pulls an ElPenitenteAPI from the held
 * provider and passes it to newInstance(), which invokes the repository constructor. create() just
 * stores the provider in a new factory.
 */
package com.pelvovo.elpenitente.v2.ui.iguala;

import com.pelvovo.elpenitente.v2.api.ElPenitenteAPI;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class IgualaRepository_Factory implements Factory<IgualaRepository> {
  private final Provider<ElPenitenteAPI> elPenitenteAPIProvider;

  public IgualaRepository_Factory(Provider<ElPenitenteAPI> elPenitenteAPIProvider) {
    this.elPenitenteAPIProvider = elPenitenteAPIProvider;
  }

  @Override
  public IgualaRepository get() {
    // Each call yields a new repository; the API object is shared only if its provider is scoped
    // that way.
    return newInstance(elPenitenteAPIProvider.get());
  }

  public static IgualaRepository_Factory create(Provider<ElPenitenteAPI> elPenitenteAPIProvider) {
    return new IgualaRepository_Factory(elPenitenteAPIProvider);
  }

  public static IgualaRepository newInstance(ElPenitenteAPI elPenitenteAPI) {
    return new IgualaRepository(elPenitenteAPI);
  }
}
