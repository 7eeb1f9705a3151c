package org.dalrovio.myla311;

import g.a.Preconditions;
import i.a.Provider;

/**
 * Supplies the application held by the module; get() asks the module again each time, keeping
 * nothing here.
 */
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
    return Preconditions.c(instance.getApplication());
  }
}
