/*
 * Hint made of the sidewalk repair access text followed by the shared appendHint suffix, returned
 * as a plain String without styling.
 */
package org.dalrovio.myla311.t.m.i.requesthints;

import android.content.Context;

import com.LA.MyLA311.R;

public class SidewalkRepairHint extends BssWarningHint {
	@Override
	protected CharSequence getHintText(Context context) {

		return new StringBuilder().append(context.getText(R.string.sr_main_description_sidewalk_repair_access_request_hint)).append(appendHint(context)).toString();
	}
}
