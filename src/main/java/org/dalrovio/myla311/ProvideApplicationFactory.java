/*
 * Exposes the app object held by an ApplicationHolder as a Provider; DaggerAppComponent caches it,
 * and the prefs binding consumes it.
 */
package org.dalrovio.myla311;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvideApplicationFactory implements Provider {
  private final ApplicationHolder module;

  public ProvideApplicationFactory(ApplicationHolder module) { 
    this.module = module;
  }

  @Override 
  public MyLA311App get() {  
    return provideApplication(module);
  }

  public static ProvideApplicationFactory create(ApplicationHolder module) {
    return new ProvideApplicationFactory(module);
  }

  public static MyLA311App provideApplication(ApplicationHolder instance) {
    // Throws NullPointerException if the holder returns no application.
    return Preconditions.checkNotNullFromProvides(instance.getApplication());
  }
}
