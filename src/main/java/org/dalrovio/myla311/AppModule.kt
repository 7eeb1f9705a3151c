/*
 * Dagger module that builds the app's repositories, each around a remote data source it constructs
 * itself, plus the SharedPreferences instance. Every provider is @Singleton, so the component
 * creates each object once and hands that same instance to every injection site. Only
 * provideSharedPreferences takes an input from the graph: the MyLA311App supplied by
 * ApplicationHolder.
 */
package org.dalrovio.myla311

import android.content.Context
import android.content.SharedPreferences
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import org.dalrovio.myla311.remotedatasource.EditDetailsApi
import org.dalrovio.myla311.remotedatasource.LoginService
import org.dalrovio.myla311.remotedatasource.RegistrationEmailValidationDataSource
import org.dalrovio.myla311.remotedatasource.RegistrationQueryApi
import org.dalrovio.myla311.remotedatasource.RegistrationRemoteSource
import org.dalrovio.myla311.remotedatasource.RegistrationValidationApi
import org.dalrovio.myla311.remotedatasource.SecurityQuestionDataSource
import org.dalrovio.myla311.remotedatasource.SrSearchV2Service
import org.dalrovio.myla311.repository.AttachmentRepository
import org.dalrovio.myla311.repository.CityServiceDirectoryRepository
import org.dalrovio.myla311.repository.DeviceRepository
import org.dalrovio.myla311.repository.EmailValidationRepository
import org.dalrovio.myla311.repository.ProfileRepository2
import org.dalrovio.myla311.repository.ServiceDetailsRepository
import org.dalrovio.myla311.repository.SignUpRepository
import org.dalrovio.myla311.repository.UserIdValidationRepository

// Module providing app-wide dependencies
@Module
class AppModule {

    /**
     * Dagger binds providers by return type, so these method names need not match the types they
     * return, and two providers of the same type would be a duplicate binding.
     */
    @Provides
    @Singleton
    fun provideCityServiceListDirectory(): CityServiceDirectoryRepository {
        return CityServiceDirectoryRepository(SrSearchV2Service())
    }

    @Provides
    @Singleton
    fun provideEmailValidationRepository(): EmailValidationRepository {
        return EmailValidationRepository(RegistrationEmailValidationDataSource())
    }
    @Provides
    @Singleton
    fun provideSecurityDetailsRepository(): ServiceDetailsRepository {
        return ServiceDetailsRepository(SecurityQuestionDataSource())
    }

    /**
     * Opens the file named packageName plus "_preferences" in private mode, the same file
     * PreferenceManager.getDefaultSharedPreferences uses, so both routes read and write one store.
     */
    @Provides
    @Singleton
    fun provideSharedPreferences(application: MyLA311App): SharedPreferences {
        return application.getSharedPreferences(application.packageName + "_preferences", Context.MODE_PRIVATE)
    }

    /**
     * The data source is created here with a constructor call rather than injected, so replacing
     * it means changing this method.
     */
    @Provides
    @Singleton
    fun provideSignInRepository(): DeviceRepository {
        return DeviceRepository(LoginService())
    }


    @Provides
    @Singleton
    fun provideSignUpRepository(): SignUpRepository {
        return SignUpRepository(RegistrationRemoteSource())
    }

    @Provides
    @Singleton
    fun provideUserAccountRepository(): AttachmentRepository {
        return AttachmentRepository(RegistrationQueryApi())
    }

    @Provides
    @Singleton
    fun provideUserAccountUpdateRepository(): ProfileRepository2 {
        return ProfileRepository2(EditDetailsApi())
    }

    @Provides
    @Singleton
    fun provideUserIdValidationRepository(): UserIdValidationRepository {
        return UserIdValidationRepository(RegistrationValidationApi())
    }

}
