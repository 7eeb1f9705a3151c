/*
 * Adapts AppModule.provideSignUpRepository into a Provider that DaggerAppComponent wraps in
 * DoubleCheck and uses only for SignUpFragment.
 */
package org.dalrovio.myla311;

import dagger.internal.Preconditions;
import javax.inject.Provider;

import org.dalrovio.myla311.repository.SignUpRepository;

/**
 * Supplies the repository from AppModule.provideSignUpRepository(); every get() calls the module
 * again, with nothing kept.
 */
public final class SignUpRepositoryFactory implements Provider {
  private final AppModule module;

  public SignUpRepositoryFactory(AppModule module) { 
    this.module = module;
  }

  @Override 
  public SignUpRepository get() {  
    return provideSignUpRepository(module);
  }

  /**
   * Used by DaggerAppComponent.initialize once per component.
   */
  public static SignUpRepositoryFactory create(AppModule module) {
    return new SignUpRepositoryFactory(module);
  }

  public static SignUpRepository provideSignUpRepository(AppModule instance) {
    // A null from the module fails here with a NullPointerException on the first get().
    return Preconditions.checkNotNullFromProvides(instance.provideSignUpRepository());
  }
}
