package org.dalrovio.myla311

import dagger.Module
import dagger.Provides

/**
 * Exposes the application instance to the graph, which provideSharedPreferences needs.
 */
@Module
class ApplicationHolder(@get:Provides val application: MyLA311App)
