/*
 * Holds static setters that place a device repository and an attachment repository into a
 * SignInFragment's package-visible fields.
 */
package org.dalrovio.myla311.ui.fragment;

import javax.inject.Provider;

import org.dalrovio.myla311.repository.AttachmentRepository;
import org.dalrovio.myla311.repository.DeviceRepository;

public final class FragmentMembersInjector
{
    public static void injectSignInRepository(SignInFragment signInFragment, DeviceRepository repository)
    {
        signInFragment.signInRepository = repository;
    }

    public static void injectUserAccountRepository(SignInFragment signInFragment, AttachmentRepository repository)
    {
        signInFragment.userAccountRepository = repository;
    }

    private Provider<DeviceRepository> signInRepositoryProvider;
    private Provider<AttachmentRepository> userAccountRepositoryProvider;
}
