/*
 * Wraps AppModule's directory-repository method as a Provider so DaggerAppComponent can cache it
 * behind DoubleCheck.
 */
package org.dalrovio.myla311;

import dagger.internal.Preconditions;
import javax.inject.Provider;

import org.dalrovio.myla311.repository.CityServiceDirectoryRepository;

/**
 * Supplies the repository from AppModule.provideCityServiceListDirectory(); every get() calls the module
 * again, and nothing is kept here.
 */
public final class CityServiceListDirectoryFactory implements Provider {
  private final AppModule module;

  public CityServiceListDirectoryFactory(AppModule module) { 
    this.module = module;
  }

  @Override 
  public CityServiceDirectoryRepository get() {  
    return provideCityServiceListDirectory(module);
  }

  /**
   * Static entry point that DaggerAppComponent.initialize calls once per component.
   */
  public static CityServiceListDirectoryFactory create(AppModule module) {
    return new CityServiceListDirectoryFactory(module);
  }

  public static CityServiceDirectoryRepository provideCityServiceListDirectory(AppModule instance) {
    // Fails with a NullPointerException if the module method returns null, rather than injecting
    // null.
    return Preconditions.checkNotNullFromProvides(instance.provideCityServiceListDirectory());
  }
}
