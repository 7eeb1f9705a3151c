/*
 * Declares how a step reads, checks, stores and displays the person reporting a request, plus
 * entry and exit hooks for a request state. All eight signatures also appear in
 * FormFieldPresenter, so one method can serve both.
 */
package org.dalrovio.myla311.model.photo;

import android.widget.TextView;

import org.dalrovio.myla311.servicerequest2.ServiceRequest2;

public interface ReporterAccess<SR extends ServiceRequest2> {
	void bindReporter(TextView textView, ReporterInfo info);
	ReporterInfo.ReporterType getReporterType(ReporterInfo info);
	ReporterInfo getReporter();
	boolean isReporterValid(RequestWrapper<SR> state, ReporterInfo info);
	void onEnter(RequestWrapper<SR> state);
	void onExit(RequestWrapper<SR> state);
	void setReporter(RequestWrapper<SR> state, ReporterInfo info);
	ReporterInfo loadReporter(RequestWrapper<SR> state);
}
