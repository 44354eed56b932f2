/*
 * Declares the one method through which a GeoListActivity receives its injected members.
 */
package com.pelvovo.elpenitente.v2.ui.geolocalizacion;

public interface GeoListActivity_GeneratedInjector {
  void injectGeoListActivity(GeoListActivity geoListActivity);
}
