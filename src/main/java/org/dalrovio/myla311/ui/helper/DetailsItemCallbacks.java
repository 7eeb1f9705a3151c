package org.dalrovio.myla311.ui.helper;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import org.dalrovio.myla311.complaints.ServiceNotCompleteDetail;
import org.dalrovio.myla311.complaints.ServiceNotCompleteReport;
import org.dalrovio.myla311.dialog.DialogTag;

/**
 * Contract for one answer section of the service-not-complete screen: build its view into the
 * screen's container, keep its state across recreation, show a saved report or detail, write the
 * input into the request and then hand the screen on.
 */
public interface DetailsItemCallbacks {

    /**
     * Builds the section's view inside the screen's container.
     */
    void attachView(LayoutInflater inflater, ViewGroup parent);

    void setOptions(DialogTag host);

    /**
     * The screen that the section reports to: hideLoading when the input is done, showLoading when
     * the request is ready to return, showError with a number to call.
     */
    void setDetailsListener(ProgressView callback);

    void saveState(Bundle outState);

    /**
     * Reads back what saveState wrote.
     */
    void restoreState(Bundle savedInstanceState);

    /**
     * Fills the widgets from a saved report.
     */
    void showDetails(ServiceNotCompleteReport report);

    /**
     * Fills the widgets from a saved detail.
     */
    void bindDetails(ServiceNotCompleteDetail detail);

    /**
     * Writes the input into the request.
     */
    void refresh();

    /**
     * Goes on once the input is written.
     */
    void proceed();
}
