/*
 * Lists the reasons for requesting registration; onHandleIntent handles each of the four.
 */
package org.dalrovio.myla311.core.fcm;

public enum FcmRegistrationReason {
  APPLICATION_START,
  USER_LOGIN,
  USER_SIGN_UP,
  ON_FOREGROUND
}
