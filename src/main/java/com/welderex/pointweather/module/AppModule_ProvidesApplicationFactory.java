/*
 * Supplies the Application on each get() by passing the provided App to
 * AppModule.providesApplication. NetModule's cache factory and LocationModule's client factory
 * both take their Application from a provider of this type.
 */
package com.welderex.pointweather.module;

import android.app.Application;

import com.welderex.pointweather.App;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesApplicationFactory implements Factory<Application> {
  private final AppModule module;

  private final Provider<App> applicationProvider;

  public AppModule_ProvidesApplicationFactory(AppModule module, Provider<App> applicationProvider) {
    assert module != null;
    this.module = module;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Application get() {
    // A null from the module throws a NullPointerException here instead of being passed on.
    return Preconditions.checkNotNull(
        module.providesApplication(applicationProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Application> create(AppModule module, Provider<App> applicationProvider) {
    return new AppModule_ProvidesApplicationFactory(module, applicationProvider);
  }
}
