/*
 * Adapts AppModule.provideUserIdValidationRepository into a Provider that DaggerAppComponent
 * caches and injects only into SignUpFragment.
 */
package org.dalrovio.myla311;

import dagger.internal.Preconditions;
import javax.inject.Provider;

import org.dalrovio.myla311.repository.UserIdValidationRepository;

/**
 * Supplies the repository from AppModule.provideUserIdValidationRepository(); every get() calls the module
 * again, and nothing is kept here.
 */
public final class UserIdValidationRepositoryFactory implements Provider {
  /**
   * The module is the sole state; the same AppModule instance backs every factory in a component.
   */
  private final AppModule module;

  public UserIdValidationRepositoryFactory(AppModule module) { 
    this.module = module;
  }

  @Override 
  public UserIdValidationRepository get() {  
    return provideUserIdValidationRepository(module);
  }

  public static UserIdValidationRepositoryFactory create(AppModule module) {
    return new UserIdValidationRepositoryFactory(module);
  }

  public static UserIdValidationRepository provideUserIdValidationRepository(AppModule instance) {
    // Throws NullPointerException when the module returns null, at the first get() of the cached
    // provider.
    return Preconditions.checkNotNullFromProvides(instance.provideUserIdValidationRepository());
  }
}
