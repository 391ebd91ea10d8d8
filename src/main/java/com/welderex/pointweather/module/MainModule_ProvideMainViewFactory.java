/*
 * Dagger factory for MainActivityView.View: each get pulls a MainActivity from its provider,
 * passes it to MainModule.provideMainView and refuses a null result. create builds the factory,
 * while the static proxy calls the module method directly without any null check.
 */
package com.welderex.pointweather.module;

import com.welderex.pointweather.activities.MainActivity;
import com.welderex.pointweather.view.MainActivityView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainModule_ProvideMainViewFactory implements Factory<MainActivityView.View> {
  private final MainModule module;

  private final Provider<MainActivity> mainActivityProvider;

  public MainModule_ProvideMainViewFactory(
      MainModule module, Provider<MainActivity> mainActivityProvider) {
    // These asserts run only when Java assertions are enabled; otherwise a null module or provider
    // is stored and fails later in get.
    assert module != null;
    this.module = module;
    assert mainActivityProvider != null;
    this.mainActivityProvider = mainActivityProvider;
  }

  @Override
  public MainActivityView.View get() {
    return Preconditions.checkNotNull(
        module.provideMainView(mainActivityProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MainActivityView.View> create(
      MainModule module, Provider<MainActivity> mainActivityProvider) {
    return new MainModule_ProvideMainViewFactory(module, mainActivityProvider);
  }

  /**
   * Proxies {@link MainModule#provideMainView(MainActivity)}.
   */
  public static MainActivityView.View proxyProvideMainView(
      MainModule instance, MainActivity mainActivity) {
    return instance.provideMainView(mainActivity);
  }
}
