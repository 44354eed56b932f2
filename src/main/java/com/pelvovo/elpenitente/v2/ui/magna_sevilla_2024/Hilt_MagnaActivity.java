/*
 * Gives NoticiaDetailActivity field injection and Hilt's view-model factory. The first
 * context-available event builds the activity component through ActivityComponentManager and has
 * it inject the activity. Default view-model creation goes through Hilt, with the activity's own
 * factory as the fallback.
 */
package com.pelvovo.elpenitente.v2.ui.magna_sevilla_2024;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * What Hilt's processor would generate for MagnaActivity: injects it and supplies Hilt's
 * view-model factory.
 */
public abstract class Hilt_MagnaActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
  /**
   * Created on first use by componentManager(), so no component exists before injection or a
   * caller asks for one.
   */
  private ActivityComponentManager componentManager;

  private boolean injected = false;

  Hilt_MagnaActivity() {
    super();
    // Context-available listeners run during the activity's onCreate, so fields are injected
    // before a subclass's onCreate code that follows super.onCreate.
    addOnContextAvailableListener(context -> inject());
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final ActivityComponentManager componentManager() {
    if (componentManager == null) {
      componentManager = new ActivityComponentManager(this);
    }
    return componentManager;
  }

  protected void inject() {
    // The flag is set before the injector call, so a repeated context-available event never
    // injects twice. The cast to MagnaActivity holds only when the running object is that
    // subclass.
    if (!injected) {
      injected = true;
      ((MagnaActivity_GeneratedInjector) generatedComponent()).injectMagnaActivity(UnsafeCasts.<MagnaActivity>unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
