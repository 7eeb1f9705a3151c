/*
 * Adapts AppModule.provideUserAccountUpdateRepository into a Provider of ProfileRepository2; once
 * cached by DaggerAppComponent, four fragments receive the same object.
 */
package org.dalrovio.myla311;

import dagger.internal.Preconditions;
import javax.inject.Provider;

import org.dalrovio.myla311.repository.ProfileRepository2;

/**
 * Supplies the repository from AppModule.provideUserAccountUpdateRepository(); every get() calls the module
 * again, with nothing kept here.
 */
public final class UserAccountUpdateRepositoryFactory implements Provider {
  private final AppModule module;

  public UserAccountUpdateRepositoryFactory(AppModule module) { 
    this.module = module;
  }

  @Override 
  public ProfileRepository2 get() {  
    return provideUserAccountUpdateRepository(module);
  }

  /**
   * DaggerAppComponent.initialize builds one of these per component.
   */
  public static UserAccountUpdateRepositoryFactory create(AppModule module) {
    return new UserAccountUpdateRepositoryFactory(module);
  }

  public static ProfileRepository2 provideUserAccountUpdateRepository(AppModule instance) {
    // A null from the module becomes a NullPointerException, so none of those fragments gets a
    // null field.
    return Preconditions.checkNotNullFromProvides(instance.provideUserAccountUpdateRepository());
  }
}
