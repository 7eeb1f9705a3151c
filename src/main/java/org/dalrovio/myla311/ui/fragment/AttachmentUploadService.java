/*
 * Uploads the photos, documents and videos attached to one service request in the background and
 * reports progress through local broadcasts. Callers use startUpload, which checks the SR number
 * and that at least one list has items, packs everything into an Intent and starts the service.
 * onHandleIntent then walks photos, documents and videos in that order. For each item it builds
 * one request and hands it to the shared repository. Before each item it broadcasts the attachment
 * type and the item's 1-based position; screens receive these after registerUploadReceiver and
 * detach with unregisterUploadReceiver.
 */
package org.dalrovio.myla311.ui.fragment;

import android.app.IntentService;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.ArrayList;

import org.dalrovio.myla311.repository.CommonApiCallsRepository;
import org.dalrovio.myla311.model.SrMediaRequest;
import org.dalrovio.myla311.model2.UserProfile;
import org.dalrovio.myla311.servicerequest2.ServiceRequest2;
import org.dalrovio.myla311.model.photo.FileUri;
import org.dalrovio.myla311.model.photo.PlainUri;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.model.photo.StoredFileUri;
import org.dalrovio.myla311.app.session.SessionManager;
import org.dalrovio.myla311.request.DocumentUploadRequest;
import org.dalrovio.myla311.request.ServiceRequestDraft;
import org.dalrovio.myla311.utils.StringUtils;

/**
 * As an IntentService, queued Intents are handled one at a time on a worker thread, and the
 * service stops itself once the queue is empty.
 */
public class AttachmentUploadService extends IntentService {

    private static final String TAG = "MyLA311App";

    /**
     * The progress broadcasts and the filter in registerUploadReceiver share this action, so
     * receivers only get updates while both use it.
     */
    private static final String ACTION_ATTACHMENT_UPLOAD = "org.myla311.actions.AttachmentUpload";

    private static final String EXTRA_SR_NUMBER = "EXTRA_SR_NUMBER";

    private static final String EXTRA_PHOTOS_TO_UPLOAD = "EXTRA_PHOTOS_TO_UPLOAD";

    private static final String EXTRA_VIDEOS_TO_UPLOAD = "EXTRA_VIDEOS_TO_UPLOAD";

    private static final String EXTRA_DOCUMENTS_TO_UPLOAD = "EXTRA_DOCUMENTS_TO_UPLOAD";

    private static final String EXTRA_SERVICE_REQUEST_WRAPPER = "EXTRA_SERVICE_REQUEST_WRAPPER";

    /**
     * Extras on each progress broadcast: the type holds one of the ATTACHMENT_TYPE values below,
     * and the count holds the 1-based index of the item about to be uploaded within its own list.
     */
    public static final String EXTRA_ATTACHMENT_TYPE = "org.myla311.extras.AttachmentType";

    public static final String EXTRA_ATTACHMENT_COUNT = "org.myla311.extras.AttachmentCount";

    public static final int ATTACHMENT_TYPE_PHOTO = 1;

    public static final int ATTACHMENT_TYPE_DOCUMENT = 2;

    public static final int ATTACHMENT_TYPE_VIDEO = 3;

    public AttachmentUploadService() {
        super("AttachmentUploadService");
    }

    /**
     * LocalBroadcastManager delivers only within this app's process. For three photos, receivers
     * get type 1 with counts 1, 2 and 3.
     */
    private void sendUploadProgress(int type, int count) {
        Intent intent = new Intent(ACTION_ATTACHMENT_UPLOAD);
        intent.putExtra(EXTRA_ATTACHMENT_TYPE, type);
        intent.putExtra(EXTRA_ATTACHMENT_COUNT, count);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    /**
     * Document requests carry no category, unlike the photo and video builders.
     */
    private DocumentUploadRequest buildDocumentRequest(String srNumber, PlainUri document, RequestWrapper<ServiceRequest2> wrapper) {
        DocumentUploadRequest request = new DocumentUploadRequest();
        request.setSrNumber(srNumber);
        request.setDocument(document);
        String anonymousFlag = wrapper.getServiceRequest().getAnonymous();
        // This identity rule is shared by all three builders. When not logged in, "Y" is always
        // sent. When logged in with flag "Y", "Y" is sent. When logged in with any other flag, the
        // session user's name is sent. When logged in with a null flag, neither field is set.
        if (SessionManager.isLoggedIn()) {
            if (anonymousFlag != null) {
                if (anonymousFlag.equals("Y")) {
                    request.setAnonymous(anonymousFlag);
                } else {
                    // Reads the user name from the profile held in the session store under this
                    // key.
                    request.setUserName(((UserProfile) SessionManager.getSessionStore().getProperty("EXTRA_USER_INFO")).getUserName());
                }
            }
        } else {
            request.setAnonymous("Y");
        }
        return request;
    }

    /**
     * Uses the same identity rule as the document builder, then adds a category: commercial
     * requests get the franchise category from the ServiceRequestDraft companion, and all others
     * get the city category.
     */
    private ServiceRequestDraft buildPhotoRequest(String srNumber, FileUri photo, RequestWrapper<ServiceRequest2> wrapper) {
        ServiceRequestDraft request = new ServiceRequestDraft();
        request.setSrNumber(srNumber);
        request.setPhoto(photo);
        String anonymousFlag = wrapper.getServiceRequest().getAnonymous();
        if (SessionManager.isLoggedIn()) {
            if (anonymousFlag != null) {
                if (anonymousFlag.equals("Y")) {
                    request.setAnonymous(anonymousFlag);
                } else {
                    request.setUserName(((UserProfile) SessionManager.getSessionStore().getProperty("EXTRA_USER_INFO")).getUserName());
                }
            }
        } else {
            request.setAnonymous("Y");
        }
        if (wrapper.isCommercialServiceRequest()) {
            request.setSrCategory(ServiceRequestDraft.Companion.getFranchiseCategory());
        } else {
            request.setSrCategory(ServiceRequestDraft.Companion.getCityCategory());
        }
        return request;
    }

    /**
     * Video counterpart of the photo builder, except the category is set from the literal strings
     * "Franchise" and "City".
     */
    private SrMediaRequest buildVideoRequest(String srNumber, StoredFileUri video, RequestWrapper<ServiceRequest2> wrapper) {
        SrMediaRequest request = new SrMediaRequest();
        request.setSrNumber(srNumber);
        request.setVideo(video);
        String anonymousFlag = wrapper.getServiceRequest().getAnonymous();
        if (SessionManager.isLoggedIn()) {
            if (anonymousFlag != null) {
                if (anonymousFlag.equals("Y")) {
                    request.setAnonymous(anonymousFlag);
                } else {
                    request.setUserName(((UserProfile) SessionManager.getSessionStore().getProperty("EXTRA_USER_INFO")).getUserName());
                }
            }
        } else {
            request.setAnonymous("Y");
        }
        if (wrapper.isCommercialServiceRequest()) {
            request.setSrCategory("Franchise");
        } else {
            request.setSrCategory("City");
        }

        return request;
    }

    public static void registerUploadReceiver(Context context, BroadcastReceiver receiver) {
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, new IntentFilter(ACTION_ATTACHMENT_UPLOAD));
    }

    public static void unregisterUploadReceiver(Context context, BroadcastReceiver receiver) {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
    }

    /**
     * Runs on the caller's thread. Bad arguments throw IllegalArgumentException before anything is
     * sent, but a failure to start the service is only logged, so the caller cannot tell whether
     * the uploads were queued.
     */
    public static void startUpload
            (Context context, String srNumber, ArrayList<FileUri> photos,
             ArrayList<PlainUri> documents, ArrayList<StoredFileUri> videos, RequestWrapper<ServiceRequest2> wrapper) {

        if (StringUtils.isBlank(srNumber)) {
            throw new IllegalArgumentException("srNumber null or empty");
        }

        // Any single list may be null or empty; the call is rejected only when all three are.
        if (StringUtils.isEmptyList(photos)
                && StringUtils.isEmptyList(documents)
                && StringUtils.isEmptyList(videos)) {
            throw new IllegalArgumentException("photos, documents and videos are null or empty");
        }

        Intent intent = new Intent(context, AttachmentUploadService.class);
        intent.putExtra(EXTRA_SR_NUMBER, srNumber);
        // ArrayList is Serializable, so each list travels as a Serializable extra. onHandleIntent
        // reads the lists and the wrapper back with getSerializableExtra and casts them.
        intent.putExtra(EXTRA_PHOTOS_TO_UPLOAD, photos);
        intent.putExtra(EXTRA_VIDEOS_TO_UPLOAD, videos);
        intent.putExtra(EXTRA_DOCUMENTS_TO_UPLOAD, documents);
        intent.putExtra(EXTRA_SERVICE_REQUEST_WRAPPER, wrapper);

        try {
            context.startService(intent);
        } catch (Exception e) {
            Log.e(TAG, "App is in background, can not start Attachment upload service.", e);

        }
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        String srNumber = intent.getStringExtra(EXTRA_SR_NUMBER);

        // A blank SR number skips every upload and sends no broadcast.
        if (StringUtils.isBlank(srNumber)) {
            // Empty SR number made it to the service
        } else {
            RequestWrapper<ServiceRequest2> wrapper = (RequestWrapper<ServiceRequest2>) intent.getSerializableExtra(EXTRA_SERVICE_REQUEST_WRAPPER);

            // See if there were any photos to upload
            ArrayList<FileUri> photos = (ArrayList<FileUri>) intent.getSerializableExtra(EXTRA_PHOTOS_TO_UPLOAD);
            if (!StringUtils.isEmptyList(photos)) {
                // Yes, upload photos
                for (int i = 0; i < photos.size(); i++) {
                    // Progress goes out before the repository call, so a count of 2 means the
                    // second photo is being started, not that it has finished.
                    sendUploadProgress(ATTACHMENT_TYPE_PHOTO, i + 1);
                    FileUri photo = photos.get(i);
                    ServiceRequestDraft photoRequest = buildPhotoRequest(srNumber, photo, wrapper);
                    CommonApiCallsRepository.Companion.getInstance().uploadPhoto(photoRequest, this);
                }
            }

            // See if there were documents to upload
            ArrayList<PlainUri> documents = (ArrayList<PlainUri>) intent.getSerializableExtra(EXTRA_DOCUMENTS_TO_UPLOAD);
            if (!StringUtils.isEmptyList(documents)) {

                // Yep... upload them
                for (int i = 0; i < documents.size(); i++) {
                    // Numbering restarts at 1 with type 2 for documents, so receivers must track
                    // progress per type.
                    sendUploadProgress(ATTACHMENT_TYPE_DOCUMENT, i + 1);
                    PlainUri document = documents.get(i);
                    DocumentUploadRequest documentRequest = buildDocumentRequest(srNumber, document, wrapper);
                    CommonApiCallsRepository.Companion.getInstance().uploadDocument(documentRequest, this);
                }
            }

            // See if there were videos to upload
            ArrayList<StoredFileUri> videos = (ArrayList<StoredFileUri>) intent.getSerializableExtra(EXTRA_VIDEOS_TO_UPLOAD);
            if (!StringUtils.isEmptyList(videos)) {

                // Yep... upload videos
                for (int i = 0; i < videos.size(); i++) {
                    // Videos are handled last, after all photos and documents have been passed to
                    // the repository.
                    sendUploadProgress(ATTACHMENT_TYPE_VIDEO, i + 1);
                    StoredFileUri video = videos.get(i);
                    SrMediaRequest videoRequest = buildVideoRequest(srNumber, video, wrapper);
                    CommonApiCallsRepository.Companion.getInstance().uploadVideo(videoRequest, this);
                }
            }
        }
    }
}
