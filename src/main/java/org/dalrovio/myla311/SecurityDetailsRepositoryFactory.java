/*
 * Turns AppModule.provideSecurityDetailsRepository into a Provider of ServiceDetailsRepository,
 * which DaggerAppComponent caches and injects into SecurityDetailsFragment.
 */
package org.dalrovio.myla311;

import dagger.internal.Preconditions;
import javax.inject.Provider;

import org.dalrovio.myla311.repository.ServiceDetailsRepository;

/**
 * Supplies the repository from AppModule.provideSecurityDetailsRepository(); every get() calls the module
 * again, and nothing is kept here.
 */
public final class SecurityDetailsRepositoryFactory implements Provider {
  private final AppModule module;

  public SecurityDetailsRepositoryFactory(AppModule module) { 
    this.module = module;
  }

  @Override 
  public ServiceDetailsRepository get() {  
    return provideSecurityDetailsRepository(module);
  }

  /**
   * Equivalent to the public constructor; DaggerAppComponent.initialize uses this form.
   */
  public static SecurityDetailsRepositoryFactory create(AppModule module) {
    return new SecurityDetailsRepositoryFactory(module);
  }

  public static ServiceDetailsRepository provideSecurityDetailsRepository(AppModule instance) {
    // Converts a null from the module into a NullPointerException at first use, since DoubleCheck
    // defers the call until get().
    return Preconditions.checkNotNullFromProvides(instance.provideSecurityDetailsRepository());
  }
}
