/*
 * Static setters that assign an email validation repository and a profile repository straight onto
 * the fields of a ContactInfoFragment2 instance.
 */
package org.dalrovio.myla311.ui.fragment;

import javax.inject.Provider;

import org.dalrovio.myla311.repository.EmailValidationRepository;
import org.dalrovio.myla311.repository.ProfileRepository2;

public final class ContactInfoFragment2Injector {

    private Provider<EmailValidationRepository> emailValidationRepositoryProvider;

    private Provider<ProfileRepository2> userAccountUpdateRepositoryProvider;

    // Sets the injected repositories on ContactInfoFragment2
    public static void injectEmailValidationRepository(ContactInfoFragment2 fragment, EmailValidationRepository repository) {
        // Writes the fragment's field directly, so the field must be visible in this package and
        // set before the fragment uses it.
        fragment.emailValidationRepository = repository;
    }

    public static void injectUserAccountUpdateRepository(ContactInfoFragment2 fragment, ProfileRepository2 repository) {
        fragment.userAccountUpdateRepository = repository;
    }
}
