/*
 * Sets a MyAccountFragment's userAccountRepository field directly through a static method that
 * needs no injector instance.
 */
package org.dalrovio.myla311.ui.fragment;

import javax.inject.Provider;

import org.dalrovio.myla311.repository.AttachmentRepository;

public final class UserAccountInjector {

  private Provider<AttachmentRepository> userAccountRepositoryProvider;

  public static void injectUserAccountRepository(MyAccountFragment instance, AttachmentRepository userAccountRepository) {
    instance.userAccountRepository = userAccountRepository;
  }
}
