/*
 * Dagger factory that builds a new MainActivityPresenter on each get, pulling a Retrofit and a
 * View from its providers every time, so any scoping or reuse comes from those providers or from
 * callers.
 */
package com.welderex.pointweather.presenter;

import com.welderex.pointweather.view.MainActivityView;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class MainActivityPresenter_Factory implements Factory<MainActivityPresenter> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<MainActivityView.View> mViewProvider;

  public MainActivityPresenter_Factory(
      Provider<Retrofit> retrofitProvider, Provider<MainActivityView.View> mViewProvider) {
    // The asserts guard against null providers only when assertions are enabled.
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
    assert mViewProvider != null;
    this.mViewProvider = mViewProvider;
  }

  @Override
  public MainActivityPresenter get() {
    return new MainActivityPresenter(retrofitProvider.get(), mViewProvider.get());
  }

  public static Factory<MainActivityPresenter> create(
      Provider<Retrofit> retrofitProvider, Provider<MainActivityView.View> mViewProvider) {
    return new MainActivityPresenter_Factory(retrofitProvider, mViewProvider);
  }

  /**
   * Proxies {@link MainActivityPresenter#MainActivityPresenter(Retrofit, MainActivityView.View)}.
   */
  public static MainActivityPresenter newMainActivityPresenter(
      Retrofit retrofit, MainActivityView.View mView) {
    // Builds the presenter directly from given instances, skipping the providers and the factory.
    return new MainActivityPresenter(retrofit, mView);
  }
}
