/*
 * Sets a SecurityDetailsFragment's repository field directly through one static method, assigning
 * the passed instance as it is.
 */
package org.dalrovio.myla311.ui.fragment;

import javax.inject.Provider;

import org.dalrovio.myla311.repository.ServiceDetailsRepository;

public final class SecurityDetailsRepositoryInjector {

    private Provider<ServiceDetailsRepository> securityDetailsRepositoryProvider;

    public static void injectSecurityDetailsRepository(SecurityDetailsFragment instance,
                                                       ServiceDetailsRepository securityDetailsRepository) {
        instance.securityDetailsRepository = securityDetailsRepository;
    }
}
