package org.dalrovio.myla311.ui.fragment;

import org.dalrovio.myla311.repository.CityServiceDirectoryRepository;

/**
 * Sets the directory repository field on a DirectoryFragment.
 */
public final class DirectoryFragmentMembersInjector {
  /**
   * Direct field write, so the fragment field cannot be private; null is stored unchanged.
   */
  public static void injectRepository(DirectoryFragment instance, CityServiceDirectoryRepository repository) {
    instance.cityServiceDirectoryRepository = repository;
  }
}
