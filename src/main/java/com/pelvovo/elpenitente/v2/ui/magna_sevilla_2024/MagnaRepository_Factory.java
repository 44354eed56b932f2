/*
 * Builds MagnaRepository objects for Dagger. get() asks the stored provider for an ElPenitenteAPI
 * and passes it to newInstance, which calls the repository constructor. create() wraps a provider
 * in a factory, and newInstance serves callers that already hold the API.
 */
package com.pelvovo.elpenitente.v2.ui.magna_sevilla_2024;

import com.pelvovo.elpenitente.v2.api.ElPenitenteAPI;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MagnaRepository_Factory implements Factory<MagnaRepository> {
  private final Provider<ElPenitenteAPI> elPenitenteAPIProvider;

  public MagnaRepository_Factory(Provider<ElPenitenteAPI> elPenitenteAPIProvider) {
    this.elPenitenteAPIProvider = elPenitenteAPIProvider;
  }

  @Override
  public MagnaRepository get() {
    // Each call builds a new MagnaRepository, and the API is whatever the provider returns at that
    // moment.
    return newInstance(elPenitenteAPIProvider.get());
  }

  public static MagnaRepository_Factory create(Provider<ElPenitenteAPI> elPenitenteAPIProvider) {
    return new MagnaRepository_Factory(elPenitenteAPIProvider);
  }

  public static MagnaRepository newInstance(ElPenitenteAPI elPenitenteAPI) {
    return new MagnaRepository(elPenitenteAPI);
  }
}
