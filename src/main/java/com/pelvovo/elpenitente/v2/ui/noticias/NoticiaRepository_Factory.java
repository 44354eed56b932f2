/*
 * Builds NoticiaRepository objects for Dagger. get() asks the stored provider for an
 * ElPenitenteAPI and passes it to newInstance, which calls the repository constructor. create()
 * wraps a provider in a factory, and newInstance serves callers that already hold the API.
 */
package com.pelvovo.elpenitente.v2.ui.noticias;

import com.pelvovo.elpenitente.v2.api.ElPenitenteAPI;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NoticiaRepository_Factory implements Factory<NoticiaRepository> {
  private final Provider<ElPenitenteAPI> elPenitenteAPIProvider;

  public NoticiaRepository_Factory(Provider<ElPenitenteAPI> elPenitenteAPIProvider) {
    this.elPenitenteAPIProvider = elPenitenteAPIProvider;
  }

  @Override
  public NoticiaRepository get() {
    // Each call builds a new NoticiaRepository, and the API is whatever the provider returns at
    // that moment.
    return newInstance(elPenitenteAPIProvider.get());
  }

  public static NoticiaRepository_Factory create(Provider<ElPenitenteAPI> elPenitenteAPIProvider) {
    return new NoticiaRepository_Factory(elPenitenteAPIProvider);
  }

  public static NoticiaRepository newInstance(ElPenitenteAPI elPenitenteAPI) {
    return new NoticiaRepository(elPenitenteAPI);
  }
}
