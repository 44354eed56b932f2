/*
 * Builds NoticiaViewModel objects for Dagger. get() takes a NoticiaRepository from the stored
 * provider and passes it to newInstance, which calls the view model constructor. create() wraps a
 * provider, and newInstance is for callers that already have a repository.
 */
package com.pelvovo.elpenitente.v2.ui.noticias;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NoticiaViewModel_Factory implements Factory<NoticiaViewModel> {
  private final Provider<NoticiaRepository> noticiaRepositoryProvider;

  public NoticiaViewModel_Factory(Provider<NoticiaRepository> noticiaRepositoryProvider) {
    this.noticiaRepositoryProvider = noticiaRepositoryProvider;
  }

  @Override
  public NoticiaViewModel get() {
    // The repository is fetched again on every call, so each new view model gets whatever the
    // provider returns then.
    return newInstance(noticiaRepositoryProvider.get());
  }

  public static NoticiaViewModel_Factory create(
      Provider<NoticiaRepository> noticiaRepositoryProvider) {
    return new NoticiaViewModel_Factory(noticiaRepositoryProvider);
  }

  public static NoticiaViewModel newInstance(NoticiaRepository noticiaRepository) {
    return new NoticiaViewModel(noticiaRepository);
  }
}
