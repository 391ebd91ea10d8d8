/*
 * Supplies an OkHttpClient on each get() by asking its provider for the Cache and passing it to
 * NetModule.provideOKHttp.
 */
package com.welderex.pointweather.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

public final class NetModule_ProvideOKHttpFactory implements Factory<OkHttpClient> {
  private final NetModule module;

  private final Provider<Cache> cacheProvider;

  public NetModule_ProvideOKHttpFactory(NetModule module, Provider<Cache> cacheProvider) {
    assert module != null;
    this.module = module;
    assert cacheProvider != null;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public OkHttpClient get() {
    // The cache is fetched first, so a failure building it surfaces before the client is built; a
    // null client throws with this message.
    return Preconditions.checkNotNull(
        module.provideOKHttp(cacheProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OkHttpClient> create(NetModule module, Provider<Cache> cacheProvider) {
    return new NetModule_ProvideOKHttpFactory(module, cacheProvider);
  }
}
