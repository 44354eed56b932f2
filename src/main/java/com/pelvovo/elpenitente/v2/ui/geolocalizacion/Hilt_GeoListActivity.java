/*
 * Base activity for GeoListActivity. It injects the subclass once, when the context becomes
 * available during ComponentActivity's onCreate. The ActivityComponentManager is created on its
 * first request and supplies the component for that injection. The default view-model factory is
 * wrapped so view models of this activity can take Hilt dependencies.
 */
package com.pelvovo.elpenitente.v2.ui.geolocalizacion;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * What Hilt's processor would generate for GeoListActivity: injects it and supplies Hilt's
 * view-model factory.
 */
public abstract class Hilt_GeoListActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
  private ActivityComponentManager componentManager;

  /**
   * Makes inject idempotent if the context-available callback runs more than once.
   */
  private boolean injected = false;

  Hilt_GeoListActivity() {
    super();
    // Running inject from this listener puts injection inside super.onCreate, ahead of the
    // subclass's body.
    addOnContextAvailableListener(context -> inject());
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final ActivityComponentManager componentManager() {
    // Lazily created on first use, then reused for every generatedComponent call.
    if (componentManager == null) {
      componentManager = new ActivityComponentManager(this);
    }
    return componentManager;
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((GeoListActivity_GeneratedInjector) generatedComponent()).injectGeoListActivity(UnsafeCasts.<GeoListActivity>unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the activity's ordinary factory, which remains the fallback for view models Hilt does
    // not know.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
