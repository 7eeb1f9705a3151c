/*
 * Names three social networks as constants with no data attached.
 */
package org.dalrovio.myla311.core.social;

public enum SocialNetwork {
  FACEBOOK,

  TWITTER,

  YOUTUBE
}
