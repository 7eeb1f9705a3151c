/*
 * Static setters that write repositories straight into fields of a SignUpFragment, one method per
 * dependency, each assigning exactly the value it receives. The methods work on the given instance
 * and need no injector object; each call must come before the fragment uses the repository it
 * sets.
 */
package org.dalrovio.myla311.ui.fragment;

import javax.inject.Provider;

import org.dalrovio.myla311.repository.AttachmentRepository;
import org.dalrovio.myla311.repository.EmailValidationRepository;
import org.dalrovio.myla311.repository.SignUpRepository;
import org.dalrovio.myla311.repository.UserIdValidationRepository;

public final class SignUpFragmentInjector {

    private Provider<EmailValidationRepository> emailValidationRepositoryProvider;
    private Provider<SignUpRepository> signUpRepositoryProvider;
    private Provider<AttachmentRepository> userAccountRepositoryProvider;
    private Provider<UserIdValidationRepository> userIdValidationRepositoryProvider;

    public static void injectEmailValidationRepository(SignUpFragment instance, EmailValidationRepository emailValidationRepository) {
        instance.emailValidationRepository = emailValidationRepository;
    }

    public static void injectSignUpRepository(SignUpFragment instance, SignUpRepository signUpRepository) {
        instance.signUpRepository = signUpRepository;
    }

    /**
     * Assigns the given AttachmentRepository to userAccountRepository, overwriting any value
     * already there.
     */
    public static void injectUserAccountRepository(SignUpFragment instance, AttachmentRepository userAccountRepository) {
        instance.userAccountRepository = userAccountRepository;
    }

    public static void injectUserIdValidationRepository(SignUpFragment instance, UserIdValidationRepository userIdValidationRepository) {
        instance.userIdValidationRepository = userIdValidationRepository;
    }

}
