/*
 * Builds CofradiasRepository objects for Dagger. Each get() takes an ElPenitenteAPI from the held
 * provider and hands it to newInstance(), which calls the repository constructor. newInstance()
 * also lets a caller supply the API object directly, with no provider.
 */
package com.pelvovo.elpenitente.v2.ui.cofradias;

import com.pelvovo.elpenitente.v2.api.ElPenitenteAPI;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CofradiasRepository_Factory implements Factory<CofradiasRepository> {
  private final Provider<ElPenitenteAPI> elPenitenteAPIProvider;

  public CofradiasRepository_Factory(Provider<ElPenitenteAPI> elPenitenteAPIProvider) {
    this.elPenitenteAPIProvider = elPenitenteAPIProvider;
  }

  @Override
  public CofradiasRepository get() {
    // A new repository is built on every call; only the API object may be shared, depending on how
    // its provider is scoped.
    return newInstance(elPenitenteAPIProvider.get());
  }

  public static CofradiasRepository_Factory create(
      Provider<ElPenitenteAPI> elPenitenteAPIProvider) {
    return new CofradiasRepository_Factory(elPenitenteAPIProvider);
  }

  public static CofradiasRepository newInstance(ElPenitenteAPI elPenitenteAPI) {
    return new CofradiasRepository(elPenitenteAPI);
  }
}
