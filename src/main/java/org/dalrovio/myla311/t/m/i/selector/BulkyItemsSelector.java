/*
 * Asks the bulky items yes/no question by giving BosDrawerSelector its title and message strings;
 * all button handling, flags and callbacks come from the parent.
 */
package org.dalrovio.myla311.t.m.i.selector;

import android.widget.TextView;

import com.LA.MyLA311.R;

import org.dalrovio.myla311.model.photo.FormFieldPresenter;
import org.dalrovio.myla311.model.photo.TextViewStyler;
import org.dalrovio.myla311.servicerequest2.BulkyItemRequest;

public class BulkyItemsSelector
  extends BosDrawerSelector<BulkyItemRequest>
{
  public BulkyItemsSelector(FormFieldPresenter<BulkyItemRequest> delegate)
  {
    super(delegate);
  }
  
  @Override
  protected TextViewStyler createTextBinder()
  {
    // A new styler is returned on each call, and it only sets text, so fonts and colors stay as
    // the layout defines them.
    return new TextViewStyler() {
      @Override
      public void applyPrimaryStyle(TextView textView) {
        textView.setText(R.string.sr_type_bos_drawer_title_bulky_items);
      }
      @Override
      public void applySecondaryStyle(TextView textView) {
        textView.setText(R.string.sr_type_bos_drawer_message_bulky_items);
      }
    };
  }
}
