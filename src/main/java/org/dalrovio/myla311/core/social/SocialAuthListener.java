/*
 * A single callback with no arguments for a finished authentication.
 */
package org.dalrovio.myla311.core.social;

public interface SocialAuthListener {

  void onAuthenticated();
}
