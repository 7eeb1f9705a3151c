/*
 * Renders and manages the feedback note on an assignment request, keeping it among the request's
 * notes rather than in an item container. prepareStep removes the note with comment type
 * "Feedback", and applyStepSelection finds that note in the chosen notes and hands it to the
 * injected FormFieldPresenter. getItemText prints the feedback's request type, its comment and,
 * when present, the parent request number.
 */
package org.dalrovio.myla311.requestdetails;

import com.LA.MyLA311.R;

import org.dalrovio.myla311.complaints.ServiceRequestItems;
import org.dalrovio.myla311.complaints.ServiceRequestNote;
import org.dalrovio.myla311.complaints.ServiceRequestNotes;
import org.dalrovio.myla311.dao.ServiceRequestTypeDao;
import org.dalrovio.myla311.model.photo.FormFieldPresenter;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.model.photo.ServiceStepBase;
import org.dalrovio.myla311.servicerequest2.AssignmentRequest;
import org.dalrovio.myla311.ui.MenuRoutes;
import org.dalrovio.myla311.utils.ResourceUtils;
import org.dalrovio.myla311.utils.StringUtils;

public class FeedbackDetails extends ServiceStepBase<AssignmentRequest> {

	private final FormFieldPresenter<AssignmentRequest> helper;

	public FeedbackDetails(FormFieldPresenter<AssignmentRequest> helper) {
		this.helper = helper;
	}

	private String toLookupKey(String input) {
		// Turns a type name into an upper-case key with spaces replaced by underscores, so "Bulky
		// Items" becomes "BULKY_ITEMS".
		return input.toUpperCase().replace(" ", "_");
	}

	@Override
	public lib.support.ui.core.NavigationItem getIconStyle(RequestWrapper<AssignmentRequest> request) {
		return MenuRoutes.SERVICE_REQUEST_FEEDBACK_OR_COMPLIMENT;
	}

	@Override
	protected void applyStepSelection(RequestWrapper<AssignmentRequest> request, ServiceRequestItems item) {
		// The item must be a ServiceRequestNotes; the cast throws ClassCastException otherwise.
		ServiceRequestNotes notes = (ServiceRequestNotes) item;
		ServiceRequestNote requestNote = notes.findNoteByCommentType("Feedback");
		helper.applyStyle(request, requestNote);
	}

	@Override
	protected void prepareStep(RequestWrapper<AssignmentRequest> request) {
		request.getServiceRequest().getServiceRequestNotesList().removeNoteByCommentType("Feedback");
	}

	@Override
	protected String getItemText(AssignmentRequest aRequest) {
		String summary = "";
		ServiceRequestNotes list = aRequest.getServiceRequestNotesList();
		// A request with no notes list, or with no feedback note, yields an empty summary.
		if (list != null) {
			ServiceRequestNote feedbackNote = list.findNoteByCommentType("Feedback");
			if (feedbackNote != null) {
				String typeName = feedbackNote.getFeedbackSRType();
				String key = toLookupKey(typeName);
				// The name lookup gets both the derived key and the original name. The type line
				// ends in a newline so the description starts on its own line.
				String text = ResourceUtils.getFormattedString(R.string.my_sr_details_str_format_feedback_sr_type,
						new ServiceRequestTypeDao().findServiceRequestName(key, typeName)+"\n");
				summary += text.concat(ResourceUtils.getFormattedString(R.string.my_sr_details_str_format_feedback_sr_desc,
						feedbackNote.getComment()));
				String srNumber = aRequest.getParentSRNumber();
				// The parent request number line is added only when the number is not blank.
				if (!StringUtils.isBlank(srNumber)) {
					summary += "\n" + ResourceUtils.getFormattedString(R.string
							.my_sr_details_str_format_feedback_sr_no, srNumber);
				}
			}
		}
		return summary;
	}

	@Override
	public void onItemDeselected(AssignmentRequest request) {

	}
}
