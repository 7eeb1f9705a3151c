/*
 * Builds the application's dependency graph from an ApplicationHolder and an AppModule, then fills
 * the injected fields of the app object and several fragments. initialize wraps every factory in
 * DoubleCheck, so each binding is created on first request and the same object is handed out
 * afterwards for the component's lifetime. Each public inject method forwards to a private helper
 * that pulls from these shared providers and assigns through a static injector class. Construction
 * goes only through Builder, which requires the ApplicationHolder and falls back to a new
 * AppModule.
 */
package org.dalrovio.myla311;

import android.content.SharedPreferences;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import org.dalrovio.myla311.repository.AttachmentRepository;
import org.dalrovio.myla311.repository.CityServiceDirectoryRepository;
import org.dalrovio.myla311.repository.DeviceRepository;
import org.dalrovio.myla311.repository.EmailValidationRepository;
import org.dalrovio.myla311.repository.ProfileRepository2;
import org.dalrovio.myla311.repository.ServiceDetailsRepository;
import org.dalrovio.myla311.repository.SignUpRepository;
import org.dalrovio.myla311.repository.UserIdValidationRepository;
import org.dalrovio.myla311.ui.fragment.ContactInfoFragment2;
import org.dalrovio.myla311.ui.fragment.ContactInfoFragment2Injector;
import org.dalrovio.myla311.ui.fragment.DirectoryFragment;
import org.dalrovio.myla311.ui.fragment.DirectoryFragmentMembersInjector;
import org.dalrovio.myla311.ui.fragment.EditProfileAddressFragment;
import org.dalrovio.myla311.ui.fragment.EditServiceAddressFragment;
import org.dalrovio.myla311.ui.fragment.FragmentMembersInjector;
import org.dalrovio.myla311.ui.fragment.MyAccountFragment;
import org.dalrovio.myla311.ui.fragment.NotificationSettingsFragment;
import org.dalrovio.myla311.ui.fragment.SecurityDetailsFragment;
import org.dalrovio.myla311.ui.fragment.SecurityDetailsRepositoryInjector;
import org.dalrovio.myla311.ui.fragment.SignInFragment;
import org.dalrovio.myla311.ui.fragment.SignUpFragment;
import org.dalrovio.myla311.ui.fragment.SignUpFragmentInjector;
import org.dalrovio.myla311.ui.fragment.UpdateAccountFragmentInjector;
import org.dalrovio.myla311.ui.fragment.UserAccountInjector;
import org.dalrovio.myla311.ui.fragment.UserAccountUpdateInjector;
import org.dalrovio.myla311.ui.fragment.UserAccountUpdateInjector2;

public final class DaggerAppComponent implements AppComponent {
  private final DaggerAppComponent appComponent = this;

  /**
   * Cached application object; it is also the input to the SharedPreferences binding.
   */
  private Provider<MyLA311App> provideApplicationProvider;

  private Provider<SharedPreferences> provideSharedPreferencesProvider;

  private Provider<DeviceRepository> provideSignInRepositoryProvider;

  private Provider<AttachmentRepository> provideUserAccountRepositoryProvider;

  private Provider<EmailValidationRepository> provideEmailValidationRepositoryProvider;

  private Provider<SignUpRepository> provideSignUpRepositoryProvider;

  private Provider<UserIdValidationRepository> provideUserIdValidationRepositoryProvider;

  private Provider<ProfileRepository2> provideUserAccountUpdateRepositoryProvider;

  private Provider<ServiceDetailsRepository> provideSecurityDetailsRepositoryProvider;

  private Provider<CityServiceDirectoryRepository> provideCityServiceListDirectoryRepositoryProvider;

  /**
   * Private, so the only way in is Builder.build, which has already checked the ApplicationHolder.
   */
  private DaggerAppComponent(ApplicationHolder androidModuleParam, AppModule dataModuleParam) {
    initialize(androidModuleParam, dataModuleParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The factories implement raw Provider, so assigning DoubleCheck.provider results to typed
   * fields is an unchecked conversion; this suppresses those warnings.
   */
  @SuppressWarnings("unchecked")
  private void initialize(ApplicationHolder androidModuleParam, AppModule dataModuleParam) {
    // Must run before the SharedPreferences line, which receives this field; swapping them would
    // hand that factory a null provider.
    this.provideApplicationProvider = DoubleCheck.provider(ProvideApplicationFactory.create(androidModuleParam));
    // Prefs depend on the app object; both are memoized, so the first get() here calls
    // getApplication and provideSharedPreferences once each, and later calls return the stored
    // SharedPreferences.
    this.provideSharedPreferencesProvider = DoubleCheck.provider(SharedPreferencesFactory.create(dataModuleParam, provideApplicationProvider));
    // No work happens here: each repository is built lazily by the module on the first get() of
    // its provider, not when the component is constructed.
    this.provideSignInRepositoryProvider = DoubleCheck.provider(SignInRepositoryFactory.create(dataModuleParam));
    this.provideUserAccountRepositoryProvider = DoubleCheck.provider(UserAccountRepositoryFactory.create(dataModuleParam));
    this.provideEmailValidationRepositoryProvider = DoubleCheck.provider(EmailValidationRepositoryFactory.create(dataModuleParam));
    this.provideUserIdValidationRepositoryProvider = DoubleCheck.provider(UserIdValidationRepositoryFactory.create(dataModuleParam));
    this.provideSignUpRepositoryProvider = DoubleCheck.provider(SignUpRepositoryFactory.create(dataModuleParam));
    this.provideUserAccountUpdateRepositoryProvider = DoubleCheck.provider(UserAccountUpdateRepositoryFactory.create(dataModuleParam));
    this.provideSecurityDetailsRepositoryProvider = DoubleCheck.provider(SecurityDetailsRepositoryFactory.create(dataModuleParam));
    this.provideCityServiceListDirectoryRepositoryProvider = DoubleCheck.provider(CityServiceListDirectoryFactory.create(dataModuleParam));
  }

  /**
   * Every inject overload only forwards to a private helper; the helper's returned instance is
   * discarded.
   */
  @Override
  public void inject(NotificationSettingsFragment fragment) {
    injectNotificationSettingsFragment(fragment);
  }

  @Override
  public void inject(EditProfileAddressFragment fragment) {
    injectEditProfileAddressFragment(fragment);
  }

  @Override
  public void inject(DirectoryFragment fragment) {
    injectDirectoryFragment(fragment);
  }

  @Override
  public void inject(SignInFragment fragment) {
    injectSignInFragment(fragment);
  }

  @Override
  public void inject(MyLA311App myLA311App) {
    injectMyLA311App(myLA311App);
  }

  @Override
  public void inject(EditServiceAddressFragment fragment) {
    injectEditServiceAddressFragment(fragment);
  }

  @Override
  public void inject(SecurityDetailsFragment fragment) {
    injectSecurityDetailsFragment(fragment);
  }

  @Override
  public void inject(ContactInfoFragment2 fragment) {
    injectContactInfoFragment2(fragment);
  }

  @Override
  public void inject(SignUpFragment fragment) {
    injectSignUpFragment(fragment);
  }

  @Override
  public void inject(MyAccountFragment fragment) {
    injectMyAccountFragment(fragment);
  }

  /**
   * A second DirectoryFragment injected by this component gets the same cached repository, not a
   * new one.
   */
  private DirectoryFragment injectDirectoryFragment(DirectoryFragment instance) {
    DirectoryFragmentMembersInjector.injectRepository(instance, provideCityServiceListDirectoryRepositoryProvider.get());
    return instance;
  }

  /**
   * Gets the same ProfileRepository2 object as the notification-settings, profile-address and
   * service-address fragments, since all four read provideUserAccountUpdateRepositoryProvider.
   */
  private ContactInfoFragment2 injectContactInfoFragment2(ContactInfoFragment2 instance) {
    // Same EmailValidationRepository instance that SignUpFragment receives.
    ContactInfoFragment2Injector.injectEmailValidationRepository(instance, provideEmailValidationRepositoryProvider.get());
    ContactInfoFragment2Injector.injectUserAccountUpdateRepository(instance, provideUserAccountUpdateRepositoryProvider.get());
    return instance;
  }

  /**
   * Example: inject SignInFragment, then MyAccountFragment; provideUserAccountRepository runs
   * once, on the first call, and both receive that same AttachmentRepository.
   */
  private MyAccountFragment injectMyAccountFragment(MyAccountFragment instance) {
    UserAccountInjector.injectUserAccountRepository(instance, provideUserAccountRepositoryProvider.get());
    return instance;
  }

  private NotificationSettingsFragment injectNotificationSettingsFragment(NotificationSettingsFragment instance) {
    UserAccountUpdateInjector2.injectUserAccountUpdateRepository(instance, provideUserAccountUpdateRepositoryProvider.get());
    return instance;
  }

  private EditProfileAddressFragment injectEditProfileAddressFragment(EditProfileAddressFragment instance) {
    UpdateAccountFragmentInjector.injectUserAccountUpdateRepository(instance, provideUserAccountUpdateRepositoryProvider.get());
    return instance;
  }

  private SecurityDetailsFragment injectSecurityDetailsFragment(SecurityDetailsFragment instance) {
    SecurityDetailsRepositoryInjector.injectSecurityDetailsRepository(instance, provideSecurityDetailsRepositoryProvider.get());
    return instance;
  }

  private EditServiceAddressFragment injectEditServiceAddressFragment(EditServiceAddressFragment instance) {
    UserAccountUpdateInjector.injectUserAccountUpdateRepository(instance, provideUserAccountUpdateRepositoryProvider.get());
    return instance;
  }

  private MyLA311App injectMyLA311App(MyLA311App instance) {
    // The first call here also triggers the application lookup through provideApplicationProvider,
    // since the prefs factory needs the app object.
    MyLA311AppMembersInjector.injectSharedPreferences(instance, provideSharedPreferencesProvider.get());
    return instance;
  }

  /**
   * Receives the sign-in binding, a DeviceRepository, plus the shared AttachmentRepository.
   */
  private SignInFragment injectSignInFragment(SignInFragment instance) {
    FragmentMembersInjector.injectSignInRepository(instance, provideSignInRepositoryProvider.get());
    FragmentMembersInjector.injectUserAccountRepository(instance, provideUserAccountRepositoryProvider.get());
    return instance;
  }

  /**
   * Needs four bindings; its EmailValidationRepository matches ContactInfoFragment2's, and its
   * AttachmentRepository matches those of SignInFragment and MyAccountFragment.
   */
  private SignUpFragment injectSignUpFragment(SignUpFragment instance) {
    SignUpFragmentInjector.injectEmailValidationRepository(instance, provideEmailValidationRepositoryProvider.get());
    SignUpFragmentInjector.injectUserIdValidationRepository(instance, provideUserIdValidationRepositoryProvider.get());
    SignUpFragmentInjector.injectSignUpRepository(instance, provideSignUpRepositoryProvider.get());
    SignUpFragmentInjector.injectUserAccountRepository(instance, provideUserAccountRepositoryProvider.get());
    return instance;
  }

  /**
   * Collects the two modules before construction; setters can be called in any order and
   * repeatedly, with the last value winning.
   */
  public static final class Builder {
    private ApplicationHolder androidModule;

    private AppModule dataModule;

    private Builder() {
    }

    public AppComponent build() {
      // Throws IllegalStateException when setAndroidModule was never called, because the
      // application binding has no default.
      Preconditions.checkBuilderRequirement(androidModule, ApplicationHolder.class);
      // The fallback is stored in the builder, so a second build() reuses this AppModule but gets
      // fresh DoubleCheck caches and therefore new repositories.
      if (dataModule == null) {
        this.dataModule = new AppModule();
      }
      return new DaggerAppComponent(androidModule, dataModule);
    }

    public Builder setAndroidModule(ApplicationHolder androidModule) {
      // Rejects null immediately with a NullPointerException, so build() only sees null when the
      // setter was skipped.
      this.androidModule = Preconditions.checkNotNull(androidModule);
      return this;
    }

    public Builder setDataModule(AppModule dataModule) {
      // Same null check; passing an AppModule here replaces the default one build() would create.
      this.dataModule = Preconditions.checkNotNull(dataModule);
      return this;
    }
  }
}
