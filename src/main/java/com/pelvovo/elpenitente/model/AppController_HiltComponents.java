/*
 * Declares the Dagger Hilt component tree. A singleton root is built from the Retrofit client and
 * application-context modules, with activity-retained, activity, view-model, fragment, view and
 * service components beneath it. A parent reaches each child through a small builder module that
 * binds the child's Builder to the matching Hilt builder interface; Hilt's component managers use
 * that binding to create the child at run time. View models are wired in two halves: the
 * activity-retained component lists their key modules and the view-model component lists their
 * binding modules, and Hilt's view-model factory reads both. Each component has a scope
 * annotation, so a scoped binding lives exactly as long as its component.
 */
package com.pelvovo.elpenitente.model;

import com.pelvovo.elpenitente.v2.retrofit.RetrofitClient;
import com.pelvovo.elpenitente.v2.ui.cofradias.CofradiaViewModel_HiltModules;
import com.pelvovo.elpenitente.v2.ui.cofradias.CofradiasListActivity_GeneratedInjector;
import com.pelvovo.elpenitente.v2.ui.geolocalizacion.GeoListActivity_GeneratedInjector;
import com.pelvovo.elpenitente.v2.ui.geolocalizacion.GeoViewModel_HiltModules;
import com.pelvovo.elpenitente.v2.ui.iguala.IgualaListActivity_GeneratedInjector;
import com.pelvovo.elpenitente.v2.ui.iguala.IgualaViewModel_HiltModules;
import com.pelvovo.elpenitente.v2.ui.magna_sevilla_2024.MagnaActivity_GeneratedInjector;
import com.pelvovo.elpenitente.v2.ui.magna_sevilla_2024.MagnaViewModel_HiltModules;
import com.pelvovo.elpenitente.v2.ui.noticias.NoticiaDetailActivity_GeneratedInjector;
import com.pelvovo.elpenitente.v2.ui.noticias.NoticiaViewModel_HiltModules;

import dagger.Binds;
import dagger.Component;
import dagger.Module;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.android.scopes.ActivityRetainedScoped;
import dagger.hilt.android.scopes.ActivityScoped;
import dagger.hilt.android.scopes.FragmentScoped;
import dagger.hilt.android.scopes.ServiceScoped;
import dagger.hilt.android.scopes.ViewModelScoped;
import dagger.hilt.android.scopes.ViewScoped;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

/**
 * Serves only as a container for the nested components and modules, and its private constructor
 * keeps it from being instantiated.
 */
public final class AppController_HiltComponents {
  private AppController_HiltComponents() {
  }

  @Component(
      modules = {
          ActivityRetainedCBuilderModule.class,
          ServiceCBuilderModule.class,
          ApplicationContextModule.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
          RetrofitClient.class
      }
  )
  @Singleton
  public abstract static class SingletonC implements AppController_GeneratedInjector,
      FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      SingletonComponent,
      GeneratedComponent {
  }

  @Module(
      subcomponents = ActivityRetainedC.class
  )
  interface ActivityRetainedCBuilderModule {
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  /**
   * Makes ServiceC a child of SingletonC and exposes its Builder as ServiceComponentBuilder for
   * Hilt's service component manager.
   */
  @Module(
      subcomponents = ServiceC.class
  )
  interface ServiceCBuilderModule {
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }

  @Subcomponent(
      modules = {
          FragmentCBuilderModule.class,
          ViewCBuilderModule.class,
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class
      }
  )
  @ActivityScoped
  public abstract static class ActivityC implements CofradiasListActivity_GeneratedInjector,
      GeoListActivity_GeneratedInjector,
      IgualaListActivity_GeneratedInjector,
      MagnaActivity_GeneratedInjector,
      NoticiaDetailActivity_GeneratedInjector,
      ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint,
      GeneratedComponent {
    // Hilt's activity component manager gets this builder through ActivityCBuilderModule to create
    // an ActivityC for each activity.
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * This component is retained across an activity's configuration changes and is the parent of
   * both ActivityC and ViewModelC. Its five KeyModule entries register which view models Hilt's
   * factory may build. If a view model's KeyModule is missing here, that view model is not created
   * through Hilt's bindings, even when its BindsModule is listed in ViewModelC.
   */
  @Subcomponent(
      modules = {
          CofradiaViewModel_HiltModules.KeyModule.class,
          IgualaViewModel_HiltModules.KeyModule.class,
          MagnaViewModel_HiltModules.KeyModule.class,
          NoticiaViewModel_HiltModules.KeyModule.class,
          GeoViewModel_HiltModules.KeyModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          ActivityCBuilderModule.class,
          ViewModelCBuilderModule.class
      }
  )
  @ActivityRetainedScoped
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    // Reached through ActivityRetainedCBuilderModule, which SingletonC installs.
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  @Subcomponent(
      modules = {
          CofradiaViewModel_HiltModules.BindsModule.class,
          IgualaViewModel_HiltModules.BindsModule.class,
          MagnaViewModel_HiltModules.BindsModule.class,
          NoticiaViewModel_HiltModules.BindsModule.class,
          GeoViewModel_HiltModules.BindsModule.class,
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class
      }
  )
  @ViewModelScoped
  public abstract static class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint,
      GeneratedComponent {
    // Bound through ViewModelCBuilderModule, which ActivityRetainedC installs.
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * The per-fragment component, created under ActivityC. Its only module lets it build
   * ViewWithFragmentC. FragmentEntryPoint gives fragments the default view-model factories.
   */
  @Subcomponent(
      modules = ViewWithFragmentCBuilderModule.class
  )
  @FragmentScoped
  public abstract static class FragmentC implements FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * A view component created under ActivityC. It installs no modules, so it offers only the
   * bindings it inherits from its ancestors.
   */
  @Subcomponent
  @ViewScoped
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  @Subcomponent
  @ViewScoped
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * Makes ActivityC a child of ActivityRetainedC, which installs this module, and exposes its
   * Builder as ActivityComponentBuilder.
   */
  @Module(
      subcomponents = ActivityC.class
  )
  interface ActivityCBuilderModule {
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * Makes ViewModelC a child of ActivityRetainedC and exposes its Builder as
   * ViewModelComponentBuilder.
   */
  @Module(
      subcomponents = ViewModelC.class
  )
  interface ViewModelCBuilderModule {
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  /**
   * Makes FragmentC a child of ActivityC and exposes its Builder as FragmentComponentBuilder.
   */
  @Module(
      subcomponents = FragmentC.class
  )
  interface FragmentCBuilderModule {
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  /**
   * Makes ViewC a child of ActivityC and exposes its Builder as ViewComponentBuilder.
   */
  @Module(
      subcomponents = ViewC.class
  )
  interface ViewCBuilderModule {
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * Makes ViewWithFragmentC a child of FragmentC and exposes its Builder as
   * ViewWithFragmentComponentBuilder.
   */
  @Module(
      subcomponents = ViewWithFragmentC.class
  )
  interface ViewWithFragmentCBuilderModule {
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  @Subcomponent
  @ServiceScoped
  public abstract static class ServiceC implements ServiceComponent, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }
}
