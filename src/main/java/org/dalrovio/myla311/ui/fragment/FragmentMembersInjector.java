package org.dalrovio.myla311.ui.fragment;

import i.a.a;

import org.dalrovio.myla311.repository.AttachmentRepository;
import org.dalrovio.myla311.repository.DeviceRepository;

/**
 * Assigns repositories straight into the SignInFragment fields, bypassing any constructor.
 */
public final class FragmentMembersInjector
{
    public static void injectDeviceRepository(SignInFragment signInFragment, DeviceRepository repository)
    {
        signInFragment.deviceRepository = repository;
    }

    public static void injectAttachmentRepository(SignInFragment signInFragment, AttachmentRepository repository)
    {
        signInFragment.attachmentRepository = repository;
    }

    private a<DeviceRepository> signInRepositoryProvider;
    private a<AttachmentRepository> userAccountRepositoryProvider;
}
