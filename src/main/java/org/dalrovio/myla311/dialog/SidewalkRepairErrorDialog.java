/*
 * Builds an error dialog for a sidewalk service request; its message and buttons depend on the
 * request type held in the wrapper. createDialog inflates the layout and wires three buttons. Each
 * button closes the dialog, and two of them then report the user's choice to an optional
 * SidewalkRepairListener set through setCallbackListener. The built dialog is kept in a field, so
 * dismiss works only after createDialog has run.
 */
package org.dalrovio.myla311.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.LA.MyLA311.R;

import org.dalrovio.myla311.servicerequest2.SidewalkRequest;
import org.dalrovio.myla311.model.photo.RequestWrapper;

public class SidewalkRepairErrorDialog extends BaseDialog {

    private AppCompatDialog dialog;
    private RequestWrapper<SidewalkRequest> wrapper;
    /**
     * May stay null; both notify methods check it first, so the dialog still works when no
     * listener is set.
     */
    private SidewalkRepairListener sideWalkCallBackListener;

    public SidewalkRepairErrorDialog(RequestWrapper<SidewalkRequest> wrapper) {
        this.wrapper = wrapper;
    }

    private void notifyCancel() {
        if(sideWalkCallBackListener != null)
            sideWalkCallBackListener.onCancel();
    }

    private void notifyReviewEligibility() {
        if(sideWalkCallBackListener != null)
            sideWalkCallBackListener.onReviewEligibility();
    }

    @Override
    protected AppCompatDialog createDialog(Context activity) {
        dialog = new AppCompatDialog(activity);
        // The no-title feature has to be requested before setContentView, because Android rejects
        // window feature requests once content has been added.
        dialog.supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_sidewalk_reapir_error);
        // Makes the window as wide as the screen while its height follows the content.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        TextView textMessage = dialog.findViewById(R.id.textMessage);
        SidewalkRequest.RequestType requestType = wrapper.getServiceRequest().getType();
        // Only the two known request types replace the message; any other type keeps the layout's
        // default text.
        if(requestType == SidewalkRequest.RequestType.REBATE_PROGRAM) {
            textMessage.setText(R.string.sr_details_sidewalk_rebate_error_dialog_message_rebate_program);
        } else if(requestType == SidewalkRequest.RequestType.ACCESS_REQUEST) {
            textMessage.setText(R.string.sr_details_sidewalk_rebate_error_dialog_message_access_request);
        }

        Button btnReviseSr = dialog.findViewById(R.id.btnReviseSr);
        btnReviseSr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Revise only closes the dialog, and the listener is told nothing about this
                // choice.
                dismiss();
            }
        });

        Button btnCancelSr = dialog.findViewById(R.id.btnCancelSr);
        btnCancelSr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is closed before the callback, so the listener runs after it is
                // already gone.
                dismiss();
                notifyCancel();
            }
        });

        Button btnReviewEligibility = dialog.findViewById(R.id.btnReviewEligibility);
        btnReviewEligibility.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                notifyReviewEligibility();
            }
        });
        // The eligibility button is shown for rebate requests and removed from the layout for
        // access requests; for any other type the layout's own visibility stands.
        if(requestType == SidewalkRequest.RequestType.REBATE_PROGRAM) {
            btnReviewEligibility.setVisibility(View.VISIBLE);
        } else if(requestType == SidewalkRequest.RequestType.ACCESS_REQUEST) {
            btnReviewEligibility.setVisibility(View.GONE);
        }
        return dialog;
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public void setCallbackListener(SidewalkRepairListener listener) {
        sideWalkCallBackListener = listener;
    }

    /**
     * Callbacks for the two buttons that report back; the revise button has none.
     */
    public interface SidewalkRepairListener {
        void onReviewEligibility();
        void onCancel();
    }
}
