/*
 * Moves a RequestWrapper between screens through Intent extras and Bundles under one key, and
 * builds the helper objects a request type needs. The readers prefer a saved instance Bundle over
 * the Intent or arguments Bundle, and return null when neither holds a wrapper. The helper
 * builders check the type's RequestTemplate and throw IllegalArgumentException on a mismatch, then
 * delegate to ServiceRequestType.newServiceRequestHelper. Each wrapper overload just takes the
 * type out of the wrapper. Return types are inferred at the call site through unchecked casts, so
 * a wrong expected type only fails, with a ClassCastException, where the result is used.
 */
package org.dalrovio.myla311.servicerequest;

import android.content.Intent;
import android.os.Bundle;

import org.dalrovio.myla311.model.photo.FormFieldPresenter;
import org.dalrovio.myla311.model.photo.FragmentStepExtended;
import org.dalrovio.myla311.model.photo.HandlerFactory;
import org.dalrovio.myla311.model.photo.ItemOptionsSource;
import org.dalrovio.myla311.model.photo.ItemPickerDelegate;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.lookup.DefaultRequestHelper;
import org.dalrovio.myla311.lookup.RequestHelperBase;
import org.dalrovio.myla311.servicerequest2.ServiceRequest2;

public final class ServiceRequests {

    /**
     * putWrapper and every reader use this one key, so a wrapper stored under any other key is
     * never found here.
     */
    private static final String EXTRA_SERVICE_REQUEST_WRAPPER = "org.myla311.extras.SRWrapper";

    public static <SR extends ServiceRequest2> RequestWrapper<SR> getWrapperFromIntent(Intent intent) {
        return getWrapperFromIntent(intent, null);
    }

    public static <SR extends ServiceRequest2> RequestWrapper<SR> getWrapperFromIntent(Intent intent, Bundle instanceBundle) {
        // Saved state wins: if both instanceBundle and intent hold a wrapper, the one from
        // instanceBundle is returned.
        if (instanceBundle != null) {
            RequestWrapper<SR> wrapper = (RequestWrapper<SR>) instanceBundle.getSerializable(EXTRA_SERVICE_REQUEST_WRAPPER);
            if (wrapper != null)
                return wrapper;
        }

        if (intent != null)
            return (RequestWrapper<SR>) intent.getSerializableExtra(EXTRA_SERVICE_REQUEST_WRAPPER);

        return null;
    }

    public static <SR extends ServiceRequest2> RequestWrapper<SR> getWrapperFromBundle(Bundle bundle) {
        return getWrapperFromBundle(bundle, null);
    }

    public static <SR extends ServiceRequest2> RequestWrapper<SR> getWrapperFromBundle(Bundle bundle, Bundle instanceBundle) {
        // Uses the same precedence as the Intent reader, with bundle in place of the intent.
        if (instanceBundle != null) {
            RequestWrapper<SR> wrapper = (RequestWrapper<SR>) instanceBundle.getSerializable(EXTRA_SERVICE_REQUEST_WRAPPER);
            if (wrapper != null)
                return wrapper;
        }

        if (bundle != null)
            return (RequestWrapper<SR>) bundle.getSerializable(EXTRA_SERVICE_REQUEST_WRAPPER);

        return null;
    }

    public static <SR extends ServiceRequest2, SRH extends FragmentStepExtended<SR>>
    SRH createBosHelper(ServiceRequestType type) {
        // For example, a type whose template is DOUBLE_PICKER throws here with a message ending in
        // "'s template is not BOS".
        if (type.getTemplate() != RequestTemplate.BOS)
            throw new IllegalArgumentException(type + "'s template is not BOS");

        return type.newServiceRequestHelper();
    }

    public static <SR extends ServiceRequest2, SRH extends FragmentStepExtended<SR>>
    SRH createBosHelper(RequestWrapper<SR> wrapper) {
        // Needs a non-null wrapper whose getServiceRequestType() is also non-null; otherwise a
        // NullPointerException is thrown before the template check runs.
        return createBosHelper(wrapper.getServiceRequestType().getType());
    }

    public static <SR extends ServiceRequest2>
    HandlerFactory<SR> createDepartmentHelper(Department department) {
        return department.getDepartmentHelper();
    }

    public static <SR extends ServiceRequest2> HandlerFactory<SR>
    createDepartmentHelper(RequestWrapper wrapper) {
        return createDepartmentHelper(wrapper.getServiceRequestType().getDepartment());
    }

    public static <SR extends ServiceRequest2, SRH extends ItemOptionsSource<SR>>
    SRH createDoublePickerHelper(ServiceRequestType type) {
        if (type.getTemplate() != RequestTemplate.DOUBLE_PICKER)
            throw new IllegalArgumentException(type + "'s template is not DOUBLE_PICKER");

        return type.newServiceRequestHelper();
    }

    public static <SR extends ServiceRequest2, SRH extends ItemOptionsSource<SR>>
    SRH createDoublePickerHelper(RequestWrapper<SR> wrapper) {
        return createDoublePickerHelper(wrapper.getServiceRequestType().getType());
    }

    /**
     * Ignores the request type and returns a new DefaultRequestHelper on each call.
     */
    public static RequestHelperBase createDefaultHelper() {
        return new DefaultRequestHelper();
    }

    /**
     * Unlike the picker and BOS builders, this performs no template check, so it accepts any type.
     */
    public static <SR extends ServiceRequest2, SRH extends FormFieldPresenter<SR>>
    SRH createHelper(ServiceRequestType type) {
        return type.newServiceRequestHelper();
    }

    public static <SR extends ServiceRequest2, SRH extends FormFieldPresenter<SR>>
    SRH createHelper(RequestWrapper<SR> wrapper) {
        return createHelper(wrapper.getServiceRequestType().getType());
    }

    public static <SR extends ServiceRequest2, SRH extends ItemPickerDelegate<SR>>
    SRH createSinglePickerHelper(ServiceRequestType type) {

        if (type.getTemplate() != RequestTemplate.SINGLE_PICKER)
            throw new IllegalArgumentException(type + "'s template is not SINGLE_PICKER");

        return type.newServiceRequestHelper();
    }

    public static <SR extends ServiceRequest2, SRH extends ItemPickerDelegate<SR>>
    SRH createSinglePickerHelper(RequestWrapper<SR> wrapper) {
        return createSinglePickerHelper(wrapper.getServiceRequestType().getType());
    }

    public static Intent putWrapper(Intent intent, RequestWrapper wrapper) {
        // Returns the same Intent that putExtra returns, so calls can be chained.
        return intent.putExtra(EXTRA_SERVICE_REQUEST_WRAPPER, wrapper);
    }

    public static Bundle putWrapper(Bundle bundle, RequestWrapper wrapper) {
        bundle.putSerializable(EXTRA_SERVICE_REQUEST_WRAPPER, wrapper);
        // Returns the bundle that was passed in, so calls can be chained.
        return bundle;
    }

}
