/*
 * Asks the metal household appliances yes/no question; the parent BosDrawerSelector does all
 * drawer handling, flags and callbacks, and this class only supplies the two strings.
 */
package org.dalrovio.myla311.t.m.i.selector;

import android.widget.TextView;

import com.LA.MyLA311.R;

import org.dalrovio.myla311.model.photo.FormFieldPresenter;
import org.dalrovio.myla311.model.photo.TextViewStyler;
import org.dalrovio.myla311.servicerequest2.MetalHouseholdRequest;

public class MetalAppliancesSelector
  extends BosDrawerSelector<MetalHouseholdRequest>
{
  public MetalAppliancesSelector(FormFieldPresenter<MetalHouseholdRequest> delegate)
  {
    super(delegate);
  }
  
  @Override
  protected TextViewStyler createTextBinder()
  {
    // Primary text fills the drawer title and secondary text fills the message, in the order the
    // parent's dispatch applies them.
    return new TextViewStyler() {
      @Override
      public void applyPrimaryStyle(TextView textView) {
        textView.setText(R.string.sr_type_bos_drawer_title_metal_household_appliances);
      }
      @Override
      public void applySecondaryStyle(TextView textView) {
        textView.setText(R.string.sr_type_bos_drawer_message_metal_household_appliances);
      }
    };
  }
}
