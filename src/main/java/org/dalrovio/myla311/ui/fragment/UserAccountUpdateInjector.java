package org.dalrovio.myla311.ui.fragment;

import i.a.a;

import org.dalrovio.myla311.repository.ProfileRepository2;

public final class UserAccountUpdateInjector {

  private a<ProfileRepository2> userAccountUpdateRepositoryProvider;

  /**
   * Sets the repository directly on the fragment instance; it must run before the fragment uses
   * that field.
   */
  public static void injectUserAccountUpdateRepository(
      EditServiceAddressFragment instance,
      ProfileRepository2 userAccountUpdateRepository) {
    instance.userAccountUpdateRepository = userAccountUpdateRepository;
  }

}
