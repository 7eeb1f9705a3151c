/*
 * Base Runnable for social work that keeps only the application context, so a task never holds an
 * Activity passed to it; subclasses supply run.
 */
package org.dalrovio.myla311.core.social;

import android.content.Context;

public abstract class SocialTask implements Runnable {

  private Context context;

  public SocialTask(Context context) {
    this.context = context.getApplicationContext();
  }

  protected Context getContext() {
    return context;
  }
}
