/*
 * Supplies a Context on each get() by asking its provider for the App and passing it to
 * AppModule.provideContext; nothing is cached here. Preconditions.checkNotNull turns a null from
 * the module into a NullPointerException carrying the message below, so callers never receive
 * null.
 */
package com.welderex.pointweather.module;

import android.content.Context;

import com.welderex.pointweather.App;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideContextFactory implements Factory<Context> {
  private final AppModule module;

  private final Provider<App> applicationProvider;

  public AppModule_ProvideContextFactory(AppModule module, Provider<App> applicationProvider) {
    // Asserts run only with -ea, so otherwise a null argument surfaces at the first get().
    assert module != null;
    this.module = module;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Context get() {
    return Preconditions.checkNotNull(
        module.provideContext(applicationProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Context> create(AppModule module, Provider<App> applicationProvider) {
    return new AppModule_ProvideContextFactory(module, applicationProvider);
  }
}
