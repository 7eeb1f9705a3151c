/*
 * Adapts AppModule.provideSignInRepository into a Provider of DeviceRepository, cached by
 * DaggerAppComponent and injected into SignInFragment.
 */
package org.dalrovio.myla311;

import dagger.internal.Preconditions;
import javax.inject.Provider;

import org.dalrovio.myla311.repository.DeviceRepository;

/**
 * Supplies the repository from AppModule.provideSignInRepository(); every get() calls the module
 * again, with nothing kept.
 */
public final class SignInRepositoryFactory implements Provider {
  private final AppModule module;

  public SignInRepositoryFactory(AppModule module) { 
    this.module = module;
  }

  @Override 
  public DeviceRepository get() {  
    return provideSignInRepository(module);
  }

  /**
   * Called once per component by DaggerAppComponent.initialize.
   */
  public static SignInRepositoryFactory create(AppModule module) {
    return new SignInRepositoryFactory(module);
  }

  public static DeviceRepository provideSignInRepository(AppModule instance) {
    // Throws NullPointerException if the module returns null, so a fragment never receives a null
    // repository from here.
    return Preconditions.checkNotNullFromProvides(instance.provideSignInRepository());
  }
}
