/*
 * Implements AppComponent by wiring providers in initialize. A one-entry map from MainActivity to
 * its subcomponent builder feeds a DispatchingAndroidInjector, which is injected into App. The
 * Gson, OkHttp cache and client, Retrofit and GoogleApiClient providers are wrapped in
 * DoubleCheck, so each object is created once and shared. Each MainActivity injection builds a
 * fresh subcomponent that reuses those shared providers along with a view provider seeded from
 * that activity.
 */
package com.welderex.pointweather.component;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.welderex.pointweather.App;
import com.welderex.pointweather.App_MembersInjector;
import com.welderex.pointweather.Services.LocationService;
import com.welderex.pointweather.Services.LocationService_Factory;
import com.welderex.pointweather.activities.MainActivity;
import com.welderex.pointweather.activities.MainActivity_MembersInjector;
import com.welderex.pointweather.module.AppModule;
import com.welderex.pointweather.module.AppModule_ProvideContextFactory;
import com.welderex.pointweather.module.AppModule_ProvidesApplicationFactory;
import com.welderex.pointweather.module.BuilderModule_BindMainActivity;
import com.welderex.pointweather.module.LocationModule;
import com.welderex.pointweather.module.LocationModule_ProvidesGoogleApiClientFactory;
import com.welderex.pointweather.module.MainModule;
import com.welderex.pointweather.module.MainModule_ProvideMainViewFactory;
import com.welderex.pointweather.module.NetModule;
import com.welderex.pointweather.module.NetModule_ProvideGsonFactory;
import com.welderex.pointweather.module.NetModule_ProvideOKHttpFactory;
import com.welderex.pointweather.module.NetModule_ProvideOkHttpCacheFactory;
import com.welderex.pointweather.module.NetModule_ProvideRetrofitFactory;
import com.welderex.pointweather.presenter.MainActivityPresenter;
import com.welderex.pointweather.presenter.MainActivityPresenter_Factory;
import com.welderex.pointweather.view.MainActivityView;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class DaggerAppComponent implements AppComponent {
  /**
   * Each get returns a new builder, so every MainActivity injection gets its own subcomponent and
   * seed.
   */
  private Provider<BuilderModule_BindMainActivity.MainActivitySubcomponent.Builder>
      mainActivitySubcomponentBuilderProvider;

  private Provider<App> applicationProvider;

  private Provider<Context> provideContextProvider;

  /**
   * Holds one key, MainActivity.class; an activity of any other class has no injector factory
   * here.
   */
  private Provider<Map<Class<? extends Activity>, Provider<AndroidInjector.Factory<? extends Activity>>>>
      mapOfClassOfAndProviderOfFactoryOfProvider;

  private Provider<DispatchingAndroidInjector<Activity>> dispatchingAndroidInjectorProvider;

  private MembersInjector<App> appMembersInjector;

  private Provider<Gson> provideGsonProvider;

  private Provider<Application> providesApplicationProvider;

  private Provider<Cache> provideOkHttpCacheProvider;

  private Provider<OkHttpClient> provideOKHttpProvider;

  private Provider<Retrofit> provideRetrofitProvider;

  private Provider<GoogleApiClient> providesGoogleApiClientProvider;

  private Provider<AndroidInjector.Factory<? extends Activity>> bindAndroidInjectorFactoryProvider;

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.mainActivitySubcomponentBuilderProvider =
        new Factory<BuilderModule_BindMainActivity.MainActivitySubcomponent.Builder>() {
          @Override
          public BuilderModule_BindMainActivity.MainActivitySubcomponent.Builder get() {
            return new MainActivitySubcomponentBuilder();
          }
        };
    // The raw cast reuses the builder provider as a provider of AndroidInjector.Factory, since the
    // subcomponent builder serves as that factory but its generic type differs.
    this.bindAndroidInjectorFactoryProvider =
        (Provider) mainActivitySubcomponentBuilderProvider;
    // The map is sized for one entry, matching the single put below.
    this.mapOfClassOfAndProviderOfFactoryOfProvider =
        MapProviderFactory
            .<Class<? extends Activity>, AndroidInjector.Factory<? extends Activity>>
                builder(1)
            .put(MainActivity.class, bindAndroidInjectorFactoryProvider)
            .build();

    this.dispatchingAndroidInjectorProvider =
        DispatchingAndroidInjector_Factory.create(
            mapOfClassOfAndProviderOfFactoryOfProvider);

    this.appMembersInjector = App_MembersInjector.create(dispatchingAndroidInjectorProvider);

    // DoubleCheck memoizes the result: the first get calls the module method and later gets return
    // that same instance.
    this.provideGsonProvider =
        DoubleCheck.provider(NetModule_ProvideGsonFactory.create(builder.netModule));

    // Wraps the App passed to Builder.application, so every get returns that one instance.
    this.applicationProvider = InstanceFactory.create(builder.application);

    // The order of assignments matters: each factory is given the provider fields as they stand,
    // so a dependency such as providesApplicationProvider must be assigned before the cache,
    // client and Google API providers that take it.
    this.providesApplicationProvider =
        DoubleCheck.provider(
            AppModule_ProvidesApplicationFactory.create(
                builder.appModule, applicationProvider));

    this.provideOkHttpCacheProvider =
        DoubleCheck.provider(
            NetModule_ProvideOkHttpCacheFactory.create(
                builder.netModule, providesApplicationProvider));

    this.provideOKHttpProvider =
        DoubleCheck.provider(
            NetModule_ProvideOKHttpFactory.create(
                builder.netModule, provideOkHttpCacheProvider));

    this.provideRetrofitProvider =
        DoubleCheck.provider(
            NetModule_ProvideRetrofitFactory.create(
                builder.netModule, provideGsonProvider, provideOKHttpProvider));

    this.providesGoogleApiClientProvider =
        DoubleCheck.provider(
            LocationModule_ProvidesGoogleApiClientFactory.create(
                builder.locationModule, providesApplicationProvider));

    // Not wrapped in DoubleCheck, so each get calls AppModule again; it is read only by the
    // subcomponent, which is built after initialize has finished.
    this.provideContextProvider =
        AppModule_ProvideContextFactory.create(builder.appModule, applicationProvider);
  }

  public static AppComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Private, so instances come only from Builder.build, which guarantees a non-null App and
   * non-null modules.
   */
  private DaggerAppComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  @Override
  public void inject(App app) {
    appMembersInjector.injectMembers(app);
  }

  /**
   * No setters exist for the modules, so build always creates NetModule, AppModule and
   * LocationModule with their default constructors.
   */
  private static final class Builder implements AppComponent.Builder {
    private NetModule netModule;

    private App application;

    private AppModule appModule;

    private LocationModule locationModule;

    @Override
    public AppComponent build() {
      if (netModule == null) {
        this.netModule = new NetModule();
      }
      if (appModule == null) {
        this.appModule = new AppModule();
      }
      if (locationModule == null) {
        this.locationModule = new LocationModule();
      }
      // The App is the only input that is required; building without calling application throws
      // here.
      if (application == null) {
        throw new IllegalStateException(App.class.getCanonicalName() + " must be set");
      }
      return new DaggerAppComponent(this);
    }

    @Override
    public Builder application(App application) {
      // Rejects null right away, so a null App fails at this call and not later in build.
      this.application = Preconditions.checkNotNull(application);
      return this;
    }
  }

  /**
   * An inner class, so initialize can reach the parent's shared providers through
   * DaggerAppComponent.this.
   */
  private final class MainActivitySubcomponentImpl
      implements BuilderModule_BindMainActivity.MainActivitySubcomponent {
    private Provider<MainActivity> seedInstanceProvider;

    private Provider<MainActivityView.View> provideMainViewProvider;

    private Provider<MainActivityPresenter> mainActivityPresenterProvider;

    private Provider<LocationService> locationServiceProvider;

    private MembersInjector<MainActivity> mainActivityMembersInjector;

    private MainActivitySubcomponentImpl(MainActivitySubcomponentBuilder builder) {
      assert builder != null;
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final MainActivitySubcomponentBuilder builder) {
      // Supplies the activity being injected; the view provider below is derived from it, so the
      // view is tied to that activity.
      this.seedInstanceProvider = InstanceFactory.create(builder.seedInstance);

      this.provideMainViewProvider =
          MainModule_ProvideMainViewFactory.create(builder.mainModule, seedInstanceProvider);

      // The presenter provider is not memoized here; it combines the shared Retrofit with this
      // activity's view.
      this.mainActivityPresenterProvider =
          MainActivityPresenter_Factory.create(
              DaggerAppComponent.this.provideRetrofitProvider, provideMainViewProvider);

      // The location service combines the shared GoogleApiClient, this activity's view and the
      // parent's unscoped context.
      this.locationServiceProvider =
          LocationService_Factory.create(
              DaggerAppComponent.this.providesGoogleApiClientProvider,
              provideMainViewProvider,
              DaggerAppComponent.this.provideContextProvider);

      this.mainActivityMembersInjector =
          MainActivity_MembersInjector.create(mainActivityPresenterProvider, locationServiceProvider);
    }

    @Override
    public void inject(MainActivity activity) {
      mainActivityMembersInjector.injectMembers(activity);
    }
  }

  /**
   * seedInstance must be called before build; MainModule is always created with its default
   * constructor because no setter assigns it.
   */
  private final class MainActivitySubcomponentBuilder
      extends BuilderModule_BindMainActivity.MainActivitySubcomponent.Builder {
    private MainModule mainModule;

    private MainActivity seedInstance;

    @Override
    public BuilderModule_BindMainActivity.MainActivitySubcomponent build() {
      if (mainModule == null) {
        this.mainModule = new MainModule();
      }
      if (seedInstance == null) {
        throw new IllegalStateException(MainActivity.class.getCanonicalName() + " must be set");
      }
      return new MainActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(MainActivity seedInstance) {
      // A null activity is rejected here, before build's own check for a missing seed.
      this.seedInstance = Preconditions.checkNotNull(seedInstance);
    }
  }
}
