/*
 * Static setter that assigns a ProfileRepository2 to the userAccountUpdateRepository field of an
 * EditProfileAddressFragment, overwriting any earlier value.
 */
package org.dalrovio.myla311.ui.fragment;

import javax.inject.Provider;

import org.dalrovio.myla311.repository.ProfileRepository2;

public final class UpdateAccountFragmentInjector {

    private Provider<ProfileRepository2> userAccountUpdateRepositoryProvider;

    public static void injectUserAccountUpdateRepository(EditProfileAddressFragment instance, ProfileRepository2 userAccountUpdateRepository) {
        instance.userAccountUpdateRepository = userAccountUpdateRepository;
    }

}
