/*
 * Hooks for a schedule step: store a chosen ServiceSchedule on the wrapper, tell whether one
 * exists, and render a schedule into a TextView.
 */
package org.dalrovio.myla311.model.photo;

import android.widget.TextView;

import org.dalrovio.myla311.servicerequest2.ServiceRequest2;

public interface ScheduleCallback<SR extends ServiceRequest2> {

    void applySchedule(RequestWrapper<SR> rw, ServiceSchedule serviceSchedule);

    boolean hasSchedule();

    void showSchedule(TextView textView, ServiceSchedule schedule);
}
