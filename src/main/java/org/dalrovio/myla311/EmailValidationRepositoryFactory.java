/*
 * Adapts AppModule's email-validation method to a Provider that DaggerAppComponent memoizes and
 * gives to the sign-up and contact-info fragments.
 */
package org.dalrovio.myla311;

import dagger.internal.Preconditions;
import javax.inject.Provider;

import org.dalrovio.myla311.repository.EmailValidationRepository;

/**
 * Supplies the repository from AppModule.provideEmailValidationRepository(); every get() calls the module
 * again, and nothing is kept here.
 */
public final class EmailValidationRepositoryFactory implements Provider {
  private final AppModule module;

  public EmailValidationRepositoryFactory(AppModule module) { 
    this.module = module;
  }

  @Override 
  public EmailValidationRepository get() {  
    return provideEmailValidationRepository(module);
  }

  /**
   * Called by DaggerAppComponent.initialize before DoubleCheck wraps the result.
   */
  public static EmailValidationRepositoryFactory create(AppModule module) {
    return new EmailValidationRepositoryFactory(module);
  }

  public static EmailValidationRepository provideEmailValidationRepository(AppModule instance) {
    // A null from the module becomes a NullPointerException here instead of a null field in a
    // fragment.
    return Preconditions.checkNotNullFromProvides(instance.provideEmailValidationRepository());
  }
}
