/*
 * Sets MainActivity's presenter and locationService fields from two providers. injectMembers fills
 * both fields in one call. The two static helpers each set a single field. Writing the fields
 * directly needs them to be non-private, which is how MainActivity declares them with @Inject.
 */
package com.welderex.pointweather.activities;

import com.welderex.pointweather.Services.LocationService;
import com.welderex.pointweather.presenter.MainActivityPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<MainActivityPresenter> presenterProvider;
  
  private final Provider<LocationService> locationServiceProvider;
  
  /**
   * As in the factory, these null checks take effect only when assertions are enabled.
   */
  public MainActivity_MembersInjector(Provider<MainActivityPresenter> presenterProvider, Provider<LocationService> locationServiceProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert locationServiceProvider != null;
    this.locationServiceProvider = locationServiceProvider;
  }

  public static MembersInjector<MainActivity> create(Provider<MainActivityPresenter> presenterProvider, Provider<LocationService> locationServiceProvider) {
    return new MainActivity_MembersInjector(presenterProvider, locationServiceProvider);
  }

  /**
   * Each call pulls fresh values from both providers, so injecting twice may replace the presenter
   * and service with new instances.
   */
  @Override
  public void injectMembers(MainActivity instance) {
    // Fails fast on a null target, before either provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
    instance.locationService = locationServiceProvider.get();
  }

  /**
   * Sets only the presenter and leaves locationService untouched; injectLocationService below does
   * the same for the other field.
   */
  public static void injectPresenter(MainActivity instance, Provider<MainActivityPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }

  public static void injectLocationService(MainActivity instance, Provider<LocationService> locationServiceProvider) {
    instance.locationService = locationServiceProvider.get();
  }
}
