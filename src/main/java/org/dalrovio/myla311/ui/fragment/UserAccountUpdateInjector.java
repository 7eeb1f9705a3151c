/*
 * Sets the profile repository on an EditServiceAddressFragment by writing its package-visible
 * field directly; the static method uses no instance state.
 */
package org.dalrovio.myla311.ui.fragment;

import javax.inject.Provider;

import org.dalrovio.myla311.repository.ProfileRepository2;

public final class UserAccountUpdateInjector {

  private Provider<ProfileRepository2> userAccountUpdateRepositoryProvider;

  public static void injectUserAccountUpdateRepository(
      EditServiceAddressFragment instance,
      ProfileRepository2 userAccountUpdateRepository) {
    instance.userAccountUpdateRepository = userAccountUpdateRepository;
  }

}
