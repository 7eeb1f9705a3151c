package org.dalrovio.myla311.t.m.i.contactinfo;

import android.content.Context;
import android.widget.TextView;

import com.LA.MyLA311.R;

/**
 * Same as the BOS content, but shows the food waste department info.
 */
public class BosFoodWasteContent extends BosSubmittedContent {
    @Override
    public void bindHint(Context context, TextView departmentInfo) {
        departmentInfo.setText(R.string.sr_submitted_bos_food_waste_dept_info);
    }
}
