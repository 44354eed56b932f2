/*
 * Declares the one method through which a CofradiasListActivity receives its injected members.
 */
package com.pelvovo.elpenitente.v2.ui.cofradias;

public interface CofradiasListActivity_GeneratedInjector {
  void injectCofradiasListActivity(CofradiasListActivity cofradiasListActivity);
}
