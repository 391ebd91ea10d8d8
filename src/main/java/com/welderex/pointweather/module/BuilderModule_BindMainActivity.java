/*
 * The Builder takes the MainActivity being injected as its seed, so MainModule's bindings can
 * depend on that activity, and the subcomponent then injects that same instance.
 */
package com.welderex.pointweather.module;

import com.welderex.pointweather.activities.MainActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * What {@code @ContributesAndroidInjector} on {@link BuilderModule#bindMainActivity()} stands
 * for: a subcomponent with MainModule that injects MainActivity.
 */
public abstract class BuilderModule_BindMainActivity {
  /**
   * Private, so no instance is ever made; only the nested types are used.
   */
  private BuilderModule_BindMainActivity() {}

  @Subcomponent(modules = MainModule.class)
  public interface MainActivitySubcomponent extends AndroidInjector<MainActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<MainActivity> {}
  }
}
