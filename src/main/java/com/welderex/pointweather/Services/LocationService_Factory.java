/*
 * Builds LocationService instances for dependency injection from three providers: a
 * GoogleApiClient, the main screen's view contract and a Context. The providers are stored at
 * construction and read only when get() runs. The static create method wraps providers in a
 * factory. The static newLocationService method builds a service straight from ready instances,
 * without providers.
 */
package com.welderex.pointweather.Services;

import android.content.Context;

import com.welderex.pointweather.view.MainActivityView;
import com.google.android.gms.common.api.GoogleApiClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocationService_Factory implements Factory<LocationService> {
  private final Provider<GoogleApiClient> googleApiClientProvider;
  
  private final Provider<MainActivityView.View> mViewProvider;
  
  private final Provider<Context> contextProvider;
  
  public LocationService_Factory(Provider<GoogleApiClient> googleApiClientProvider, Provider<MainActivityView.View> mViewProvider, Provider<Context> contextProvider) {
    // These null checks run only when the JVM has assertions enabled; otherwise a null provider is
    // stored and fails later in get().
    assert googleApiClientProvider != null;
    this.googleApiClientProvider = googleApiClientProvider;
    assert mViewProvider != null;
    this.mViewProvider = mViewProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  /**
   * Calls each provider on every call, so repeated calls can build separate LocationService
   * objects unless the providers return shared instances.
   */
  @Override
  public LocationService get() {
    return new LocationService(googleApiClientProvider.get(), mViewProvider.get(), contextProvider.get());
  }

  /**
   * Gives the same result as the constructor, typed as the Factory interface.
   */
  public static Factory<LocationService> create(Provider<GoogleApiClient> googleApiClientProvider, Provider<MainActivityView.View> mViewProvider, Provider<Context> contextProvider) {
    return new LocationService_Factory(googleApiClientProvider, mViewProvider, contextProvider);
  }

  public static LocationService newLocationService(GoogleApiClient googleApiClient, MainActivityView.View mView, Context context) {
    return new LocationService(googleApiClient, mView, context);
  }
}
