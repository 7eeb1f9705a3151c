/*
 * Collects the water waste report details and writes them back onto the service request that the
 * host activity passed in. onViewCreated reads the wrapper and builds the form helper, then wires
 * the date and time pickers, the violation list and Done; on a first creation it fills the form
 * from items already on the request. The pickers call back into onDateSelected and onTimeSelected,
 * which keep selectedDate and selectedTime only while their joined moment is not in the future.
 * Done checks those two fields and the checked violations, then rebuilds the container through the
 * helper. It finishes the activity with the wrapper as its result.
 */
package org.dalrovio.myla311.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.app.ActivityCompat;

import com.LA.MyLA311.R;
import com.welmelio.android.support.app.NavigationDrawerFragment;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import lib.support.ui.core.NavigationMode;

import org.dalrovio.myla311.complaints.ReportWaterWaste;
import org.dalrovio.myla311.complaints.ReportWaterWasteContainer;
import org.dalrovio.myla311.dao.WaterWasteViolationDao;
import org.dalrovio.myla311.dialog.DatePickerFragment;
import org.dalrovio.myla311.dialog.MessageDialog;
import org.dalrovio.myla311.dialog.TimePickerFragment;
import org.dalrovio.myla311.model.photo.FormFieldPresenter;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.model2.MessageItem;
import org.dalrovio.myla311.model3.SelectableItem;
import org.dalrovio.myla311.servicerequest.ServiceRequests;
import org.dalrovio.myla311.servicerequest2.ReportWaterWasteRequest;
import org.dalrovio.myla311.ui.ToolbarHelper;
import org.dalrovio.myla311.ui.ToolbarStyle;
import org.dalrovio.myla311.ui.adapter.WaterWasteViolationAdapter;
import org.dalrovio.myla311.utils.AnalyticsUtils;

/**
 * Details form for a water waste report: whether this is the reporter's first report, when the
 * waste was seen, and which violations. Done stores one item per chosen violation, all with the
 * same flag and time, and returns the wrapper as the activity result.
 */
public class ReportWaterWasteFragment extends NavigationDrawerFragment
        implements DatePickerFragment.DatePickerListener, WaterWasteViolationAdapter.ViolationHelpListener {

    /**
     * Stored form of the violation date on each item, in 24-hour time with seconds; the form
     * converts to and from it, so a stored 21:05:00 shows on the time button as 09:05 PM.
     */
    private static final String VIOLATION_DATE_FORMAT = "MM/dd/yyyy HH:mm:ss";
    /**
     * Parses the text of selectedDate and selectedTime joined by a space, so it must match the
     * pieces loadExistingRequest writes: MM/dd/yyyy for the date and hh:mm a for the time.
     */
    private static final String DISPLAY_DATE_TIME_FORMAT = "MM/dd/yyyy hh:mm a";

    /**
     * The request being edited: read from the arguments or the saved state, changed in saveDetails
     * and returned to the caller on Done.
     */
    private RequestWrapper<ReportWaterWasteRequest> wrapper;
    /**
     * Applies the type's screen configuration in onViewCreated and binds the rebuilt container
     * into wrapper in saveDetails.
     */
    private FormFieldPresenter<ReportWaterWasteRequest> helper;

    private SwitchCompat switchFirstTimeReporter;
    private Button btnDate;
    private Button btnTime;
    private WaterWasteViolationAdapter adapterViolations;

    /**
     * Button texts of the chosen date and time. They are null before any pick, and selectedTime is
     * set to the empty string once a time is rejected, so validateInputs checks for both.
     */
    private String selectedDate;
    private String selectedTime;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_report_water_waste_details, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsUtils.INSTANCE.printLog(getString(R.string.fragment_report_water_waste_details), getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Must run before createHelper, which is built from this wrapper.
        wrapper = ServiceRequests.getWrapperFromBundle(getArguments(), savedInstanceState);
        helper = ServiceRequests.createHelper(wrapper);

        bindToolbar(view, R.id.toolbar, ToolbarHelper.INSTANCE);
        setNavigationIcon(ToolbarStyle.BACK_AND_DRAWER);
        helper.applyConfig(wrapper, this);

        switchFirstTimeReporter = (SwitchCompat) view.findViewById(R.id.switchFirstTimeReporter);

        btnDate = (Button) view.findViewById(R.id.btnDate);
        btnDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatePickerFragment datePicker = new DatePickerFragment();
                // A fresh dialog is made on every click, so the listener has to be set each time;
                // this fragment receives the chosen date in onDateSelected.
                datePicker.setListener(ReportWaterWasteFragment.this);
                datePicker.show(getParentFragmentManager(), "Date Picker");
            }
        });

        btnTime = (Button) view.findViewById(R.id.btnTime);
        btnTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TimePickerFragment timePicker = new TimePickerFragment();
                // The chosen time comes back to this fragment in onTimeSelected, which checks it
                // against the date already chosen.
                timePicker.setListener(ReportWaterWasteFragment.this);
                timePicker.show(getParentFragmentManager(), "Time Picker");
            }
        });

        ListView listViolations = view.findViewById(R.id.listViolations);
        adapterViolations = new WaterWasteViolationAdapter(getActivity());
        adapterViolations.setListener(this);
        // Every violation from the DAO starts unchecked; loadExistingRequest later checks the ones
        // already stored on the request.
        adapterViolations.setItems(new WaterWasteViolationDao().listAll());
        listViolations.setAdapter(adapterViolations);

        Button btnDone = view.findViewById(R.id.btnDone);
        btnDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDoneClicked();
            }
        });

        // The form is filled from the stored items only on a first creation; a recreated fragment
        // skips this step.
        if (savedInstanceState == null) {
            loadExistingRequest();
        }
    }

    /**
     * The flag and the time come from the first item; every item checks its violation.
     */
    private void loadExistingRequest() {
        // A missing container or an empty item list leaves the form blank, with no date, no time
        // and nothing checked.
        ReportWaterWasteContainer container = wrapper.getServiceRequest().getReportWaterWasteItemList();
        if (container == null || container.getReportWaterWasteItems() == null
                || container.getReportWaterWasteItems().isEmpty()) {
            return;
        }

        List<ReportWaterWaste> items = container.getReportWaterWasteItems();
        // saveDetails gives every item the same flag and time, so the first item stands for all of
        // them.
        ReportWaterWaste first = items.get(0);
        // Any value other than "Y", including null, leaves the switch off.
        switchFirstTimeReporter.setChecked("Y".equals(first.getIsFirstTimeReporter()));
        try {
            // The stored moment is split into the two button texts; a stored 21:05:00 becomes
            // 09:05 PM, in the same pieces that DISPLAY_DATE_TIME_FORMAT joins back.
            Date date = new SimpleDateFormat(VIOLATION_DATE_FORMAT, Locale.US).parse(first.getViolationDate());
            selectedDate = new SimpleDateFormat("MM/dd/yyyy", Locale.US).format(date);
            selectedTime = new SimpleDateFormat("hh:mm a", Locale.US).format(date);
            btnDate.setText(selectedDate);
            btnTime.setText(selectedTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Each stored item names one violation id, and every list entry with that id gets checked;
        // an id with no list entry is ignored.
        for (ReportWaterWaste item : items) {
            for (SelectableItem<MessageItem> violation : adapterViolations.getCheckableItems()) {
                if (violation.getListItem().getItemId().equals(item.getViolationsType())) {
                    violation.setSelected(true);
                }
            }
        }
        // The selections were changed on the model objects directly, so the list must be told to
        // redraw.
        adapterViolations.notifyDataSetChanged();
    }

    /**
     * A violation cannot be reported for a time still to come.
     */
    private boolean isValidDateTime(String date, String time) {
        // Joins the two texts with a space and parses them as one moment. Today's date with 11:59
        // PM is rejected until that minute has come, while a moment equal to now passes, because
        // only after() fails it.
        try {
            Date dateTime = new SimpleDateFormat(DISPLAY_DATE_TIME_FORMAT, Locale.US).parse(date + " " + time);
            return dateTime != null && !dateTime.after(new Date());
        } catch (ParseException e) {
            // Text that does not parse counts as invalid, so the callers clear the time.
            return false;
        }
    }

    @Override
    public void onDateSelected(String date) {
        // The date is always accepted; only the time already chosen is checked against it.
        selectedDate = date;
        btnDate.setText(date);
        // A new date can put the chosen time in the future, so the time must be picked again.
        if (selectedTime != null && !selectedTime.isEmpty() && !isValidDateTime(date, selectedTime)) {
            // Set to empty rather than null so that validateInputs still asks for a time; the
            // button falls back to its prompt text.
            selectedTime = "";
            btnTime.setText(R.string.sr_details_report_water_waste_btn_time);
            Toast.makeText(getActivity(), R.string.sr_details_report_water_waste_error_select_valid_time, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onTimeSelected(String time) {
        // With no date yet, any time is taken, and onDateSelected checks it once a date arrives. A
        // time that is in the future on the chosen date also clears the time chosen earlier.
        if (selectedDate != null && !isValidDateTime(selectedDate, time)) {
            selectedTime = "";
            btnTime.setText(R.string.sr_details_report_water_waste_btn_time);
            Toast.makeText(getActivity(), R.string.sr_details_report_water_waste_error_select_valid_time, Toast.LENGTH_LONG).show();
            return;
        }
        selectedTime = time;
        btnTime.setText(time);
    }

    @Override
    public void onViolationHelpClicked(String message) {
        // Shows the help text the adapter passes for one violation, with the violations label as
        // the title.
        new MessageDialog(getString(R.string.sr_details_report_water_waste_label_violations), message).show(getContext());
    }

    /**
     * Checks the date, then the time, then the violations, and shows a short toast for only the
     * first one missing; it returns true only when all three are set.
     */
    private boolean validateInputs() {
        if (selectedDate == null || selectedDate.isEmpty()) {
            Toast.makeText(getActivity(), R.string.sr_details_report_water_waste_error_select_date, Toast.LENGTH_SHORT).show();
            return false;
        }
        if (selectedTime == null || selectedTime.isEmpty()) {
            Toast.makeText(getActivity(), R.string.sr_details_report_water_waste_error_select_time, Toast.LENGTH_SHORT).show();
            return false;
        }
        if (adapterViolations.getSelectedViolations().isEmpty()) {
            Toast.makeText(getActivity(), R.string.sr_details_report_water_waste_error_select_violation, Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * Replaces whatever items the request held with one new item per checked violation.
     */
    private void saveDetails() {
        String violationDate = "";
        try {
            // Turns the button texts back into the stored form, so 09:05 PM becomes 21:05:00 with
            // the seconds set to 00.
            Date dateTime = new SimpleDateFormat(DISPLAY_DATE_TIME_FORMAT, Locale.US).parse(selectedDate + " " + selectedTime);
            violationDate = new SimpleDateFormat(VIOLATION_DATE_FORMAT, Locale.US).format(dateTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        String firstTimeReporter = switchFirstTimeReporter.isChecked() ? "Y" : "N";
        // The same type string, taken from the wrapper's request type, goes on every item.
        String type = wrapper.getServiceRequestType().getType().getAsString();

        List<ReportWaterWaste> items = new ArrayList<>();
        // Two checked violations give two items that differ only in violationsType.
        for (MessageItem violation : adapterViolations.getSelectedViolations()) {
            ReportWaterWaste item = new ReportWaterWaste();
            item.setType(type);
            item.setIsFirstTimeReporter(firstTimeReporter);
            item.setViolationDate(violationDate);
            item.setViolationsType(violation.getItemId());
            items.add(item);
        }

        ReportWaterWasteContainer container = new ReportWaterWasteContainer();
        container.setReportWaterWasteItems(items);
        // The helper writes the new container into the wrapper's request, and that wrapper is what
        // onDoneClicked returns.
        helper.bindModel(wrapper, container);
    }

    private void onDoneClicked() {
        // The event fires on every press, before validation, so presses that are rejected are
        // counted too.
        AnalyticsUtils.INSTANCE.fireEvent(getActivity(), "sr_details_done_button", null);

        if (!validateInputs()) {
            return;
        }
        saveDetails();

        // The details are already bound into the wrapper at this point; with no activity, no
        // result is set.
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        // The caller reads the updated request from this intent, and finishAfterTransition lets
        // any exit transition run before the activity closes.
        activity.setResult(Activity.RESULT_OK, ServiceRequests.putWrapper(new Intent(), wrapper));
        ActivityCompat.finishAfterTransition(activity);
    }

    @Override
    public boolean onNavigationClick(View view, NavigationMode mode) {
        // Main navigation goes back without setting the RESULT_OK that Done sets, and sub
        // navigation opens the drawer. Any view returns true, so the click always counts as
        // handled.
        int id = view.getId();
        if (id == R.id.btnMainNavigation) {
            getActivity().onBackPressed();
        } else if (id == R.id.btnSubNavigation) {
            getNavigationHost().openDrawer();
        }
        return true;
    }
}
