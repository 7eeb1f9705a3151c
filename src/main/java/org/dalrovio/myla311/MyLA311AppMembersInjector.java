/*
 * Writes the component's SharedPreferences directly into the application object's prefs field,
 * replacing any earlier value.
 */
package org.dalrovio.myla311;

import android.content.SharedPreferences;

import javax.inject.Provider;

public final class MyLA311AppMembersInjector {
  private Provider<SharedPreferences> prefsProvider;

  public static void injectSharedPreferences(MyLA311App instance, SharedPreferences sharedPreferences) {
    instance.prefs = sharedPreferences;
  }
}
