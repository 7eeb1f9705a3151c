/*
 * Adapts AppModule.provideUserAccountRepository into a Provider of AttachmentRepository; after
 * DoubleCheck caching, the sign-in, sign-up and my-account fragments share its result.
 */
package org.dalrovio.myla311;

import dagger.internal.Preconditions;
import javax.inject.Provider;

import org.dalrovio.myla311.repository.AttachmentRepository;

/**
 * Supplies the repository from AppModule.provideUserAccountRepository(); every get() calls the module
 * again, with nothing kept here.
 */
public final class UserAccountRepositoryFactory implements Provider {
  private final AppModule module;

  public UserAccountRepositoryFactory(AppModule module) { 
    this.module = module;
  }

  @Override 
  public AttachmentRepository get() {  
    return provideUserAccountRepository(module);
  }

  /**
   * Called once per component from DaggerAppComponent.initialize.
   */
  public static UserAccountRepositoryFactory create(AppModule module) {
    return new UserAccountRepositoryFactory(module);
  }

  public static AttachmentRepository provideUserAccountRepository(AppModule instance) {
    // Rejects a null return from the module with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideUserAccountRepository());
  }
}
