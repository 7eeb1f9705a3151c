/*
 * Writes the given ProfileRepository2 straight into a NotificationSettingsFragment's
 * userAccountUpdateRepository field through a static method that needs no injector instance.
 */
package org.dalrovio.myla311.ui.fragment;

import javax.inject.Provider;

import org.dalrovio.myla311.repository.ProfileRepository2;

public final class UserAccountUpdateInjector2 {

  private Provider<ProfileRepository2> userAccountUpdateRepositoryProvider;

  public static void injectUserAccountUpdateRepository(NotificationSettingsFragment instance, ProfileRepository2 userAccountUpdateRepository) {
    instance.userAccountUpdateRepository = userAccountUpdateRepository;
  }
}
