/*
 * One method through which a Dagger component injects a NoticiaDetailActivity.
 */
package com.pelvovo.elpenitente.v2.ui.noticias;

public interface NoticiaDetailActivity_GeneratedInjector {
  void injectNoticiaDetailActivity(NoticiaDetailActivity noticiaDetailActivity);
}
