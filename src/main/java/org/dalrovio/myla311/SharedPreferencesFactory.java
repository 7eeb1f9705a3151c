/*
 * Provides SharedPreferences by passing the application object from another provider into
 * AppModule.provideSharedPreferences, so this binding depends on the application binding.
 */
package org.dalrovio.myla311;

import android.content.SharedPreferences;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SharedPreferencesFactory implements Provider {
  private final AppModule module;

  private final Provider<MyLA311App> applicationProvider;

  public SharedPreferencesFactory(AppModule module, Provider<MyLA311App> applicationProvider) { 
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override 
  public SharedPreferences get() {  
    // Resolves the application on each call; the component's DoubleCheck wrappers make both
    // lookups happen once.
    return provideSharedPreferences(module, applicationProvider.get());
  }

  public static SharedPreferencesFactory create(AppModule module, Provider<MyLA311App> applicationProvider) {
    return new SharedPreferencesFactory(module, applicationProvider);
  }

  public static SharedPreferences provideSharedPreferences(AppModule instance, MyLA311App application) {
    // A null from the module triggers a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideSharedPreferences(application));
  }
}
