/*
 * Supplies a GoogleApiClient on each get() by passing the provided Application to
 * LocationModule.providesGoogleApiClient. This factory keeps no instance, so two get() calls make
 * two module calls.
 */
package com.welderex.pointweather.module;

import android.app.Application;

import com.google.android.gms.common.api.GoogleApiClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LocationModule_ProvidesGoogleApiClientFactory
    implements Factory<GoogleApiClient> {
  private final LocationModule module;

  private final Provider<Application> applicationProvider;

  public LocationModule_ProvidesGoogleApiClientFactory(
      LocationModule module, Provider<Application> applicationProvider) {
    // These asserts run only with -ea; otherwise a null module or provider fails at get().
    assert module != null;
    this.module = module;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public GoogleApiClient get() {
    // A null client from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.providesGoogleApiClient(applicationProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GoogleApiClient> create(
      LocationModule module, Provider<Application> applicationProvider) {
    return new LocationModule_ProvidesGoogleApiClientFactory(module, applicationProvider);
  }
}
