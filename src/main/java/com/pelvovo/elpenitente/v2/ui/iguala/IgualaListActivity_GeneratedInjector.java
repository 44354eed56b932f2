/*
 * Declares the one method through which an IgualaListActivity receives its injected members.
 */
package com.pelvovo.elpenitente.v2.ui.iguala;

public interface IgualaListActivity_GeneratedInjector {
  void injectIgualaListActivity(IgualaListActivity igualaListActivity);
}
