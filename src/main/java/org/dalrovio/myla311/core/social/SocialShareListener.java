/*
 * A single callback with no arguments for a completed share.
 */
package org.dalrovio.myla311.core.social;

public interface SocialShareListener {

  void onShared();
}
