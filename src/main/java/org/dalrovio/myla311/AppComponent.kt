/*
 * Dagger component that wires ApplicationHolder and AppModule into one singleton-scoped graph.
 * Each inject method fills the @Inject fields of the given application or fragment from that
 * graph. MyLA311App builds the component lazily and injects itself first, so @Singleton bindings
 * are shared by every class injected through the same instance.
 */
package org.dalrovio.myla311

import dagger.Component
import javax.inject.Singleton
import org.dalrovio.myla311.ui.fragment.ContactInfoFragment2
import org.dalrovio.myla311.ui.fragment.DirectoryFragment
import org.dalrovio.myla311.ui.fragment.EditProfileAddressFragment
import org.dalrovio.myla311.ui.fragment.EditServiceAddressFragment
import org.dalrovio.myla311.ui.fragment.MyAccountFragment
import org.dalrovio.myla311.ui.fragment.NotificationSettingsFragment
import org.dalrovio.myla311.ui.fragment.SecurityDetailsFragment
import org.dalrovio.myla311.ui.fragment.SignInFragment
import org.dalrovio.myla311.ui.fragment.SignUpFragment

@Singleton
@Component(modules = [ApplicationHolder::class, AppModule::class])
interface AppComponent {
    fun inject(app: MyLA311App)

    fun inject(fragment: EditProfileAddressFragment)
    fun inject(fragment: EditServiceAddressFragment)

    fun inject(fragment: ContactInfoFragment2)
    fun inject(fragment: MyAccountFragment)

    fun inject(fragment: SecurityDetailsFragment)
    fun inject(fragment: SignInFragment)

    fun inject(fragment: SignUpFragment)

    fun inject(fragment: NotificationSettingsFragment)

    fun inject(fragment: DirectoryFragment)
}
