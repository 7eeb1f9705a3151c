/*
 * Fills a request's reporter fields in one of three modes and keeps the wrapper's contact state in
 * step. setReporter classifies the reporter, writes the matching request fields, stores the
 * reporter under the ContactInfo argument and marks contact info added; onEnter clears both.
 * Session state and the user profile come from SessionManager's store under EXTRA_USER_INFO.
 * Reporters load from that profile when signed in and from locally saved contact info otherwise.
 * onExit replaces that saved info when a signed-out user entered a new contact.
 */
package org.dalrovio.myla311.model.photo;

import android.view.View;
import android.widget.TextView;

import com.LA.MyLA311.R;

import org.dalrovio.myla311.dao.LocalContactInfoDao;
import org.dalrovio.myla311.model2.ContactInfo;
import org.dalrovio.myla311.model2.UserProfile;
import org.dalrovio.myla311.servicerequest2.ServiceRequest2;
import org.dalrovio.myla311.app.session.SessionManager;
import org.dalrovio.myla311.utils.StringJoiner;
import org.dalrovio.myla311.utils.ViewUtils;

/**
 * Contact info step: fills the reporter fields of the service request
 * as anonymous, new contact or account user.
 */
public abstract class ContactInfoStep<SR extends ServiceRequest2> implements ReporterAccess<SR> {

    /**
     * Supplies field requirements and the read-only flag that decides whether the parent link user
     * is set.
     */
    private FormFieldPresenter<SR> helper;

    public ContactInfoStep(FormFieldPresenter<SR> helper) {
        this.helper = helper;
    }

    /**
     * Clears every new-contact field and the login user so no values from an earlier mode survive.
     * Only the created and updated logins follow the session: the user name when signed in, empty
     * strings otherwise.
     */
    private void fillAnonymous(RequestWrapper<SR> rw) {
        SR request = rw.getServiceRequest();
        request.setAnonymous("Y");
        request.setNewContactEmail("");
        request.setNewContactFirstName("");
        request.setNewContactLastName("");
        request.setNewContactPhone("");
        request.setLoginUser("");


        if (SessionManager.isLoggedIn()) {
            UserProfile userInfo = (UserProfile) SessionManager.getSessionStore().getProperty("EXTRA_USER_INFO");
            String userName = userInfo.getUserName();
            request.setCreatedByUserLogin(userName);
            request.setUpdatedByUserLogin(userName);

            // In read-only mode the signed-in user is also recorded as parent link user; otherwise
            // that field is left as it was.
            if (helper.isReadOnly()) {
                request.setParentSrLinkUser(userName);
            }

        } else {
            request.setCreatedByUserLogin("");
            request.setUpdatedByUserLogin("");
        }
    }

    /**
     * The phone is cut to digits before formatting, so "(213) 555-0100" and "213.555.0100" are
     * formatted from the same digits. The login user is cleared because this contact is not the
     * account.
     */
    private void fillNew(RequestWrapper<SR> rw, ReporterInfo reporter) {
        String email     = reporter.getEmail();
        String firstName = reporter.getFirstName();
        String lastName  = reporter.getLastName();
        String phone     = ViewUtils.digitsOnly(reporter.getPhone());
        phone = ViewUtils.formatPhoneNumber(phone);

        SR request = rw.getServiceRequest();
        request.setAnonymous("N");
        request.setNewContactEmail(email);
        request.setNewContactFirstName(firstName);
        request.setNewContactLastName(lastName);
        request.setNewContactPhone(phone);
        request.setLoginUser("");

        if (SessionManager.isLoggedIn()) {
            UserProfile userInfo = (UserProfile) SessionManager.getSessionStore().getProperty("EXTRA_USER_INFO");
            String userName = userInfo.getUserName();
            request.setCreatedByUserLogin(userName);
            request.setUpdatedByUserLogin(userName);

            if (helper.isReadOnly()) {
                request.setParentSrLinkUser(userName);
            }
        } else {
            request.setCreatedByUserLogin("");
            request.setUpdatedByUserLogin("");
        }
    }

    /**
     * Expects a signed-in session, since the profile is read with no login check. The account name
     * becomes login, creator and updater, and the new-contact fields are emptied.
     */
    private void fillAccount(RequestWrapper<SR> rw) {
        SR request = rw.getServiceRequest();
        request.setAnonymous("N");
        request.setNewContactEmail("");
        request.setNewContactFirstName("");
        request.setNewContactLastName("");
        request.setNewContactPhone("");

        UserProfile userInfo = (UserProfile) SessionManager.getSessionStore().getProperty("EXTRA_USER_INFO");
        String userName = userInfo.getUserName();

        request.setLoginUser(userName);
        request.setCreatedByUserLogin(userName);
        request.setUpdatedByUserLogin(userName);

        if (helper.isReadOnly()) {
            request.setParentSrLinkUser(userName);
        }
    }

    @Override
    public boolean isReporterValid(RequestWrapper<SR> rw, ReporterInfo info) {
        FieldRequirements requirements = helper.getRequirements(rw);
        if (requirements.isFirstNameRequired() && info.getFirstName().isEmpty()) {
            return false;
        }

        if (requirements.isLastNameRequired() && info.getLastName().isEmpty()) {
            return false;
        }

        if (requirements.isEmailRequired() && info.getEmail().isEmpty()) {
            return false;
        }

        if (requirements.isPhoneRequired() && info.getPhone().isEmpty()) {
            return false;
        }

        return true;
    }

    @Override
    public void onEnter(RequestWrapper<SR> rw) {
        rw.removeArgument("org.myla311.extras.ContactInfo");
        rw.setContactInfoAdded(false);
    }

    @Override
    public void bindReporter(TextView anchor, ReporterInfo reporter) {
        if (reporter.isAnonymous()) {
            anchor.setText(R.string.sr_contact_info_anonymous);
            anchor.setVisibility(View.VISIBLE);
        } else if (reporter.isEmpty()) {
            anchor.setVisibility(View.GONE);
        } else {
            StringJoiner sb = new StringJoiner();
            anchor.setText(sb.append(reporter.getFirstName())
                    .appendWithSeparator(" ", reporter.getLastName())
                    .appendWithSeparator(", ", reporter.getEmail())
                    .appendWithSeparator(", ", reporter.getPhone())
                    .build());
            anchor.setVisibility(View.VISIBLE);

            // Copies the shown text onto the parent view as its spoken description.
            ViewUtils.setSpokenDescription((View) anchor.getParent(), anchor.getText().toString());
        }
    }

    @Override
    public ReporterInfo.ReporterType getReporterType(ReporterInfo reporter) {
        if (reporter.isAnonymous()) {
            return ReporterInfo.ReporterType.ANONYMOUS;
        } else if (reporter.getType() != null) {
            return reporter.getType();
        } else if (!SessionManager.isLoggedIn()) {
            if (reporter.isEmpty()) {
                return ReporterInfo.ReporterType.ANONYMOUS;
            } else {
                return ReporterInfo.ReporterType.NEW;
            }
        } else {
            UserProfile profile = (UserProfile) SessionManager.getSessionStore().getProperty("EXTRA_USER_INFO");
            if (reporter.matches(profile)) {
                return ReporterInfo.ReporterType.ACCOUNT;
            }

            return ReporterInfo.ReporterType.NEW;
        }
    }

    @Override
    public ReporterInfo getReporter() {
        if (SessionManager.isLoggedIn()) {
            UserProfile info = (UserProfile) SessionManager.getSessionStore().getProperty("EXTRA_USER_INFO");

            ReporterInfo reporter = new ReporterInfo();
            reporter.setEmail(info.getEmail());
            reporter.setFirstName(info.getFirstName());
            reporter.setLastName(info.getLastName());
            reporter.setType(ReporterInfo.ReporterType.ACCOUNT);
            reporter.setPhone(ViewUtils.formatPhoneNumber(info.getPrimaryPhone()));
            reporter.setAnonymous(false);

            return reporter;
        } else {
            return null;
        }
    }

    @Override
    public void onExit(RequestWrapper<SR> rw) {
        ReporterInfo info = (ReporterInfo) rw.getArgument("org.myla311.extras.ContactInfo");
        if (info == null) {
            return;
        }

        if (!SessionManager.isLoggedIn()) {
            ReporterInfo.ReporterType type = info.getType();
            if (type == ReporterInfo.ReporterType.NEW) {
                ContactInfo contactInfo = new ContactInfo();
                contactInfo.setEmail(info.getEmail());
                contactInfo.setFirstName(info.getFirstName());
                contactInfo.setLastName(info.getLastName());
                contactInfo.setPrimaryPhone(info.getPhone());

                LocalContactInfoDao dao = new LocalContactInfoDao();
                dao.replace(contactInfo);
            }
        }
    }

    @Override
    public final void setReporter(RequestWrapper<SR> rw, ReporterInfo reporter) {
        ReporterInfo.ReporterType type = getReporterType(reporter);
        reporter.setType(type);

        switch (type) {
            case ACCOUNT:
                fillAccount(rw);
                break;
            case NEW:
                fillNew(rw, reporter);
                break;
            case ANONYMOUS:
                fillAnonymous(rw);
                break;
            // Any type outside the three handled values throws instead of leaving the request
            // unfilled.
            default:
                // Not Possible
                throw new IllegalStateException("Unknown type " + type);
        }

        // Set only after the request fields are filled, so a throw above leaves contact info
        // unmarked.
        rw.putArgument("org.myla311.extras.ContactInfo", reporter);
        rw.setContactInfoAdded(true);
    }

    @Override
    public ReporterInfo loadReporter(RequestWrapper<SR> rw) {
        if (SessionManager.isLoggedIn()) {
            UserProfile info = (UserProfile) SessionManager.getSessionStore().getProperty("EXTRA_USER_INFO");

            ReporterInfo reporter = new ReporterInfo();
            reporter.setEmail(info.getEmail());
            reporter.setFirstName(info.getFirstName());
            reporter.setLastName(info.getLastName());
            reporter.setType(ReporterInfo.ReporterType.ACCOUNT);
            reporter.setPhone(ViewUtils.formatPhoneNumber(info.getPrimaryPhone()));
            reporter.setAnonymous(false);

            return reporter;
        } else {
            LocalContactInfoDao dao = new LocalContactInfoDao();
            ContactInfo info = dao.getContactInfo();
            if (info != null) {
                ReporterInfo reporter = new ReporterInfo();
                reporter.setEmail(info.getEmail());
                reporter.setFirstName(info.getFirstName());
                reporter.setLastName(info.getLastName());
                reporter.setPhone(info.getPrimaryPhone());
                reporter.setType(ReporterInfo.ReporterType.NEW);
                reporter.setAnonymous(false);
                return reporter;
            } else {
                ReporterInfo reporter = new ReporterInfo();
                reporter.setEmail("");
                reporter.setFirstName("");
                reporter.setLastName("");
                reporter.setPhone("");
                reporter.setAnonymous(false);

                return reporter;
            }
        }
    }

}
