/*
 * Offers four sidewalk options in a drawer selector, three of which become a typed
 * SidewalkRequest. Each of those three builds a wrapper from the incoming request and sets its
 * type, plus owner Department.BOE for access and rebate. It then schedules onFinish 400 ms later
 * on the selector view and closes and locks the drawer at once. The fourth option starts an
 * auxiliary navigation activity showing a city service description after 300 ms, and finishes no
 * request.
 */
package org.dalrovio.myla311.t.m.i.selector;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.LA.MyLA311.R;

import lib.support.ui.core.SubDrawerSupport;

import org.dalrovio.myla311.servicerequest.Department;
import org.dalrovio.myla311.model.photo.BaseFlowStep;
import org.dalrovio.myla311.model.photo.FormFieldPresenter;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.model.photo.ServiceRequestCallbacks;
import org.dalrovio.myla311.servicerequest2.SidewalkRequest;
import org.dalrovio.myla311.ui.MenuRoutes;
import org.dalrovio.myla311.ui.activity.AuxNavigationDrawerActivity;
import org.dalrovio.myla311.ui.fragment.CityServiceDescriptionFragment;

public class SidewalkRepairStep extends BaseFlowStep<SidewalkRequest> {

    public SidewalkRepairStep(FormFieldPresenter<SidewalkRequest> delegate) {
        super(delegate);
    }

    /**
     * Closes then locks the drawer. Every option calls it right after scheduling its delayed work,
     * so the drawer is already shut when that work runs.
     */
    private void resetFlow(SubDrawerSupport host) {
        host.closeSubDrawer();
        host.lockSubDrawer();
    }

    /**
     * Example: REBATE_PROGRAM falls through to ACCESS_REQUEST, so both get owner Department.BOE.
     * SIMPLE_SIDEWALK matches no case and keeps whatever owner createRequest gave it. The type
     * itself is set after the switch for every value.
     */
    private RequestWrapper<SidewalkRequest> createRequestForType(
            org.dalrovio.myla311.model2.ServiceRequest2 request,
            SidewalkRequest.RequestType requestType
    ) {
        RequestWrapper<SidewalkRequest> wrapper = createRequest(delegate, request);
        SidewalkRequest model = wrapper.getServiceRequest();

        switch (requestType) {
            case REBATE_PROGRAM:
                /* fall-through */
            case ACCESS_REQUEST:
                model.setOwner(Department.BOE);
                break;
        }
        model.setType(requestType);
        return wrapper;
    }

    /**
     * Runs 300 ms after the tap and reads the Context from the view when the runnable fires. A
     * fixed service name is passed as the fragment argument.
     */
    private void openSafeSidewalksProgram(final View parentView) {
        parentView.postDelayed(new Runnable() {
            @Override
            public void run() {
                Context context = parentView.getContext();
                Bundle arguments = new Bundle();
                arguments.putString(CityServiceDescriptionFragment.Companion.getExtraCityService(), "Safe Sidewalks LA Program");

                // The builder sets the context, the arguments and the
                // POPULAR_CITY_SERVICE_DESCRIPTION route before build produces the Intent that is
                // started.
                context.startActivity(new AuxNavigationDrawerActivity.IntentBuilder()
                        .withContext(context)
                        .withArguments(arguments)
                        .withNavigationItem(MenuRoutes.POPULAR_CITY_SERVICE_DESCRIPTION)
                        .build());
            }
        }, 300L);
    }

    private void advanceAfterDelay(
            View parentView,
            final ServiceRequestCallbacks<SidewalkRequest> callbacks,
            final RequestWrapper<SidewalkRequest> wrapper
    ) {
        // onFinish fires 400 ms after the tap. By then the synchronous resetFlow call that follows
        // has already closed and locked the drawer.
        parentView.postDelayed(new Runnable() {
            @Override
            public void run() {
                callbacks.onFinish(wrapper);
            }
        }, 400L);
    }

    @Override
    public void dispatch(final org.dalrovio.myla311.model2.ServiceRequest2 request, final SubDrawerSupport host, final ServiceRequestCallbacks<SidewalkRequest> callbacks) {
        View parentView = host.inflateSubDrawerView(R.layout.include_sidewalk_repair_selector);
        host.addSubDrawerView(parentView);
        host.unlockSubDrawer();
        host.openSubDrawer();

        View viewAccessRequestProgram = parentView.findViewById(R.id.viewAccessRequestProgram);
        viewAccessRequestProgram.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new wrapper is built on every tap, so repeated taps within the delay each
                // schedule their own onFinish call.
                RequestWrapper<SidewalkRequest> wrapper = createRequestForType(request, SidewalkRequest.RequestType.ACCESS_REQUEST);
                advanceAfterDelay(parentView, callbacks, wrapper);
                resetFlow(host);
            }
        });

        View viewRebateProgram = parentView.findViewById(R.id.viewRebateProgram);
        viewRebateProgram.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RequestWrapper<SidewalkRequest> wrapper = createRequestForType(request, SidewalkRequest.RequestType.REBATE_PROGRAM);
                advanceAfterDelay(parentView, callbacks, wrapper);
                resetFlow(host);
            }
        });

        View viewReportSidewalkProblem = parentView.findViewById(R.id.viewReportSidewalkProblem);
        viewReportSidewalkProblem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RequestWrapper<SidewalkRequest> wrapper = createRequestForType(request, SidewalkRequest.RequestType.SIMPLE_SIDEWALK);
                advanceAfterDelay(parentView, callbacks, wrapper);
                resetFlow(host);
            }
        });

        View viewIAmNotSure = parentView.findViewById(R.id.viewIAmNotSure);
        viewIAmNotSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Receives the tapped view rather than parentView, so the delayed start uses that
                // view's context and message queue.
                openSafeSidewalksProgram(v);
                resetFlow(host);
            }
        });
    }
}
