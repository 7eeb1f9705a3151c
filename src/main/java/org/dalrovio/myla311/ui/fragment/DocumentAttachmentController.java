/*
 * Manages three document slots on a service-request form, taking the user from tapping a slot,
 * through a storage permission request and a picker activity, to a stored PDF path, and it reports
 * each change through DocumentCallbacks. The documents list and the viewFrames list share
 * positions: index i of one always matches index i of the other. currentIndex connects a frame tap
 * to the asynchronous permission and picker results that arrive later, and it is reset to -1 once
 * an action finishes. The host fragment must call onViewCreated first, and must forward
 * onActivityResult, onRequestPermissionsResult and saveState to this class.
 */
package org.dalrovio.myla311.ui.fragment;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.LA.MyLA311.R;

import com.welmelio.android.support.widget.SnackbarHelper;

import f.d.a.b.util.AccessibilityUtils;
import f.d.a.b.permission.PermissionHandler;
import f.d.a.b.permission.PermissionHandlerFactory;
import app.media.FileUtils;
import app.media.MediaErrorCode;
import app.media.MediaHandler;
import app.media.MediaHelperFactory;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.dalrovio.myla311.servicerequest2.ServiceRequest2;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.model.photo.PlainUri;
import org.dalrovio.myla311.dialog.ClickableListDialog;
import org.dalrovio.myla311.utils.StringUtils;
import org.dalrovio.myla311.utils.KeyboardUtils;
import org.dalrovio.myla311.utils.ResourceUtils;
import org.dalrovio.myla311.widget.SwappableImageFrame;

/**
 * Document attachment controller
 */
public class DocumentAttachmentController {

    /**
     * Receives one call for each slot change; replacing an existing document produces
     * onDocumentRemoved for the old one and then onDocumentAttached for the new one.
     */
    public interface DocumentCallbacks {
        void onDocumentAttached(PlainUri doc);
        void onDocumentRemoved(PlainUri doc);
    }

    /**
     * Bundle keys that saveState and restoreState use for the picker helper, the slot list, the
     * pending slot index and whether the document area was shown.
     */
    private static final String EXTRA_FILE_HELPER = "org.myla311.extras.doc.MediaHelper";
    private static final String EXTRA_DOCUMENTS = "org.myla311.extras.doc.Documents";
    private static final String EXTRA_INDEX = "org.myla311.extras.doc.Index";
    private static final String EXTRA_DOCUMENT_VIEW_VISIBLE = "org.myla311.extras.doc.ViewVisible";

    private DocumentCallbacks callbacksListener;
    private MediaHandler mediaHelper;
    /**
     * The slot the user last tapped, kept across the permission dialog and the picker activity so
     * the result goes to that slot; -1 means no slot is pending.
     */
    private int currentIndex;
    /**
     * The three frames in on-screen order; their positions match the entries in documents.
     */
    private List<SwappableImageFrame> viewFrames;

    /**
     * Always three entries after onViewCreated, with null marking an empty slot; it is an
     * ArrayList so it can be stored with putSerializable.
     */
    private ArrayList<PlainUri> documents;
    private Fragment fragment;

    private View viewDocuments;
    private Button btnAddDocuments;
    private LinearLayout layoutDocuments;

    private RequestWrapper<ServiceRequest2> wrapper;

    /**
     * Replaced on every permission request and kept so the forwarded permission result and the
     * settings action reach the same handler.
     */
    private PermissionHandler<Fragment> permissionRequest;

    public DocumentAttachmentController(Fragment fragment, RequestWrapper<ServiceRequest2> wrapper) {
        this.fragment = fragment;
        this.wrapper = wrapper;
    }

    /**
     * Adding a document always goes through the permission request; the picker opens only once
     * permission is granted.
     */
    private void addDocument() {
        requestReadStoragePermission();
    }

    /**
     * Shown for a filled slot, and every option acts on currentIndex. Choosing edit runs the
     * permission request and picker again, so attachDocument then replaces the document in that
     * same slot.
     */
    private void showDocumentOptions() {
        ClickableListDialog.ClickableItem menuItem1 = new ClickableListDialog.ClickableItem();
        menuItem1.setTitle(fragment.getString(R.string.sr_main_documents_edit));
        menuItem1.setOnListItemClickListener(new ClickableListDialog.OnItemClickListener() {
            public void onItemClick() {
                requestReadStoragePermission();
            }
        });

        ClickableListDialog.ClickableItem menuItem2 = new ClickableListDialog.ClickableItem();
        menuItem2.setTitle(fragment.getString(R.string.common_delete));
        menuItem2.setOnListItemClickListener(new ClickableListDialog.OnItemClickListener() {
            public void onItemClick() {
                removeDocument();
            }
        });

        ClickableListDialog.ClickableItem menuItem3 = new ClickableListDialog.ClickableItem();
        menuItem3.setTitle(fragment.getString(R.string.sr_main_documents_preview));
        menuItem3.setOnListItemClickListener(new ClickableListDialog.OnItemClickListener() {
            public void onItemClick() {
                previewDocument();
            }
        });

        List<ClickableListDialog.ClickableItem> items = new ArrayList<>();
        items.add(menuItem1);
        items.add(menuItem2);
        items.add(menuItem3);

        new ClickableListDialog(items).show(fragment.getContext());
    }

    private void onDocumentFrameClicked(final SwappableImageFrame view) {

        KeyboardUtils.hideKeyboard(view);

        // The tapped slot is found by its position in viewFrames; a view that is not one of the
        // three frames gives -1 and the tap is ignored.
        currentIndex = viewFrames.indexOf(view);
        if (currentIndex == -1) {
            return;
        }

        // An empty slot starts the add flow, while a filled slot opens the edit/delete/preview
        // menu.
        PlainUri uri = documents.get(currentIndex);
        if (uri == null) {
            addDocument();
        } else {
            showDocumentOptions();
        }
    }

    /**
     * Removing an entry shifts the later entries down, and appending null brings the size back to
     * three, so filled slots stay packed at the front. For example, deleting index 0 of [A, B,
     * null] gives [B, null], then [B, null, null].
     */
    private void removeDocument() {
        PlainUri uri = documents.remove(currentIndex);
        notifyDocumentRemoved(uri);
        documents.add(null); // keep the list size fixed

        refreshDocumentViews();

        currentIndex = -1;
    }

    private void notifyDocumentAttached(PlainUri docAttachment) {
        if (callbacksListener != null) {
            callbacksListener.onDocumentAttached(docAttachment);
        }
    }

    /**
     * Clears the pending slot so that a later result cannot attach a document to it.
     */
    private void showAttachFailure(MediaErrorCode err) {
        Toast.makeText(fragment.getContext(), R.string.sr_main_documents_unable_to_attach_document, Toast.LENGTH_SHORT).show();

        currentIndex = -1;
    }

    /**
     * Returns without doing anything when no slot is pending. Only paths whose extension is pdf,
     * in any letter case, are stored; any other extension shows a toast and leaves the slot as it
     * was.
     */
    private void attachDocument(String filePath) {
        if (currentIndex < 0) {
            return;
        }

        String extension = FileUtils.getFileExtension(filePath);
        if ("pdf".equalsIgnoreCase(extension)) {
            PlainUri oldUri = documents.get(currentIndex);
            // When a document is replaced, the old one is reported as removed before the new one
            // is reported as attached.
            if (oldUri != null) {
                notifyDocumentRemoved(oldUri);
            }

            PlainUri newUri = new PlainUri(filePath);
            documents.set(currentIndex, newUri);

            notifyDocumentAttached(newUri);

            SwappableImageFrame frame = viewFrames.get(currentIndex);
            frame.showImageView();

            // Show the next frame if available
            int next = currentIndex + 1;
            // Reveals the next frame so the user can fill it. Attaching at index 0 reveals index
            // 1; at index 2 the next index, 3, is not below 3, so nothing is revealed.
            if (next < viewFrames.size()) {
                SwappableImageFrame nextFrame = viewFrames.get(next);
                nextFrame.setVisibility(View.VISIBLE);
            }

            // The accessibility description numbers slots from 1, so index 0 reads as document 1.
            frame.setContentDescription(fragment.getString(R.string.create_sr_form_documents_add_document_description, currentIndex+1));
        } else {
            Toast.makeText(fragment.getContext(), R.string.sr_main_documents_unable_to_attach_document, Toast.LENGTH_SHORT).show();
        }

        // The pending slot is cleared whether or not the document was accepted.
        currentIndex = -1;
    }

    private void notifyDocumentRemoved(PlainUri doc) {
        if (callbacksListener != null) {
            callbacksListener.onDocumentRemoved(doc);
        }
    }

    /**
     * Copies documents passed in the request wrapper into the slots by position, which relies on
     * documents already holding three entries. When the list is null or empty, all slots stay
     * empty and the document area keeps its starting visibility.
     */
    private void loadDocuments() {
        ArrayList<PlainUri> input = (ArrayList<PlainUri>) wrapper.getArgument("org.myla311.extras.Document");
        if (StringUtils.isEmptyList(input)) {
            return;
        }

        for (int i = 0; i < input.size(); i++) {
            documents.set(i, input.get(i));
        }

        // Because documents already exist, the frames area is shown directly and the add button is
        // hidden.
        viewDocuments.setVisibility(View.VISIBLE);
        btnAddDocuments.setVisibility(View.GONE);

        refreshDocumentViews();
    }

    /**
     * Opens the pending slot's PDF in an app the user picks from a chooser.
     */
    private void previewDocument() {
        PlainUri uri = documents.get(currentIndex);
        File file = new File(uri.getUri());

        Intent preview = new Intent(Intent.ACTION_VIEW);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri contentUri = FileProvider.getUriForFile(ResourceUtils.getContext(),
                            ResourceUtils.getContext().getPackageName() + ".file_provider",
                            file);
            preview.setDataAndType(contentUri, "application/pdf");
            preview.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            preview.setDataAndType(Uri.fromFile(file), "application/pdf");
        }

        Intent chooser = Intent.createChooser(preview,
                            fragment.getString(R.string.sr_main_documents_chooser_preview_document));
        fragment.startActivity(chooser);

        currentIndex = -1;
    }

    /**
     * Redraws every slot from documents. Filled slots show their image and a numbered description.
     * The first empty slot is shown as the add placeholder, and later empty slots are made
     * INVISIBLE so they keep their layout space. For example, [A, null, null] gives an image, then
     * a visible placeholder, then an invisible frame.
     */
    private void refreshDocumentViews() {
        int num = documents.size();
        boolean flag = false;

        for (int i=0; i<num; i++) {
            SwappableImageFrame frame = viewFrames.get(i);
            PlainUri uri = documents.get(i);
            if (uri != null) {
                frame.showImageView();
                frame.setVisibility(View.VISIBLE);
                frame.setContentDescription(fragment.getString(R.string.create_sr_form_documents_add_document_description, i+1));
            } else {
                frame.showExtraView();
                if (flag) {
                    frame.setVisibility(View.INVISIBLE);
                } else {
                    frame.setVisibility(View.VISIBLE);
                    flag = true;
                }

                frame.setContentDescription(null);
            }
        }
    }

    public void setCallbacksListener(DocumentCallbacks callbacksListener) {
        this.callbacksListener = callbacksListener;
    }

    /**
     * Binds the views, installs the click handlers and sets the initial slot state; every other
     * method depends on the fields set here.
     */
    protected void onViewCreated(View v, Bundle savedInstanceState) {

        SwappableImageFrame row1 = v.findViewById(R.id.documentFrame1);
        SwappableImageFrame row2 = v.findViewById(R.id.documentFrame2);
        SwappableImageFrame row3 = v.findViewById(R.id.documentFrame3);
        viewDocuments = v.findViewById(R.id.viewDocuments);
        btnAddDocuments = (Button)v.findViewById(R.id.btnAddDocuments);

        layoutDocuments = (LinearLayout) v.findViewById(R.id.layoutDocuments);
        // The first tap on the collapsed layout opens the frames area and then makes the layout
        // non-clickable, so this handler runs only once.
        layoutDocuments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewDocuments.setVisibility(View.VISIBLE);
                btnAddDocuments.setVisibility(View.GONE);
                layoutDocuments.setClickable(false);
                // When accessibility services are on, a delayed accessibility event is sent for
                // the first frame after the area opens.
                if (AccessibilityUtils.isAccessibilityEnabled(fragment.getContext())) {
                    AccessibilityUtils.sendDelayedAccessibilityEvent(row1, 1);
                }
            }
        });

        row1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                onDocumentFrameClicked((SwappableImageFrame) view);
            }
        });

        row2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                onDocumentFrameClicked((SwappableImageFrame) view);
            }
        });

        row3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                onDocumentFrameClicked((SwappableImageFrame) view);
            }
        });

        // The order in which frames are added sets the slot indices used throughout the class.
        viewFrames = new ArrayList<>(3);
        viewFrames.add(row1);
        viewFrames.add(row2);
        viewFrames.add(row3);

        // At large font scales, the compound drawables on the TextView at child index 1 of each
        // frame are cleared.
        if (fragment.getActivity() != null && KeyboardUtils.isLargeFontScale(fragment.getActivity())) {
            ((TextView)row1.getChildAt(1)).setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            ((TextView)row2.getChildAt(1)).setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            ((TextView)row3.getChildAt(1)).setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }

        // On a fresh start all three slots begin empty before any passed-in documents are loaded;
        // after recreation the saved slots are used.
        if (savedInstanceState == null) {
            documents = new ArrayList<>(3);
            documents.add(null);
            documents.add(null);
            documents.add(null);
            loadDocuments();
        } else {
            restoreState(savedInstanceState);
        }
    }

    /**
     * The host must forward its activity results here. A result of 1 attaches the picked path, -1
     * shows the failure toast, and other values are ignored. Nothing happens until a picker has
     * created mediaHelper.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (mediaHelper != null) {
            int result = mediaHelper.handleActivityResult(fragment.getActivity(),
                    requestCode, resultCode, data);

            if (result == 1) {
                String absolutePath = mediaHelper.getMediaInfo().getPath();
                attachDocument(absolutePath);
            } else if (result == -1) {
                showAttachFailure(mediaHelper.getErrorCode());
            }
        }
    }

    /**
     * Does nothing until a permission request has created a handler.
     */
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        if (permissionRequest != null) {
            permissionRequest.onRequestPermissionsResult(fragment, requestCode, permissions, grantResults);
        }
    }

    /**
     * Granting permission opens the picker. Denying it shows a snackbar with a settings action
     * that uses this same handler instance.
     */
    private void requestReadStoragePermission() {
        permissionRequest = PermissionHandlerFactory.create();
        permissionRequest.setRationale(fragment.getText(R.string.permission_rationale_read_storage_for_document));
        permissionRequest.setCallback(new PermissionHandler.Callback() {
            public void onPermissionsGranted(String[] permissions) {
                launchDocumentPicker();
            }

            public void onPermissionsDenied(String[] permissions) {
                // show user settings rationale
                SnackbarHelper.makeFromResourceInFragment(fragment,
                        R.string.permission_rationale_read_storage_for_document, 0)
                        .setAction(R.string.permission_label_settings, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        permissionRequest.openSettings(fragment);
                    }
                }).show();
            }
        });

        permissionRequest.requestPermissions(fragment,
                new String[] { Manifest.permission.READ_EXTERNAL_STORAGE });
    }

    protected void onRelease() {
    }

    /**
     * The media helper and currentIndex are saved so a picker result that arrives after the
     * activity is recreated can still be read and placed in the right slot. This reads
     * viewDocuments, so it must run after onViewCreated.
     */
    protected void saveState(Bundle outState) {
        outState.putSerializable(EXTRA_FILE_HELPER, mediaHelper);
        outState.putSerializable(EXTRA_DOCUMENTS, documents);
        outState.putInt(EXTRA_INDEX, currentIndex);
        outState.putBoolean(EXTRA_DOCUMENT_VIEW_VISIBLE, viewDocuments.getVisibility() == View.VISIBLE);
    }

    private void restoreState(Bundle savedInstanceState) {

        mediaHelper = (MediaHandler)savedInstanceState.getSerializable(EXTRA_FILE_HELPER);

        ArrayList<PlainUri> docs = (ArrayList<PlainUri>) savedInstanceState.getSerializable(EXTRA_DOCUMENTS);
        // A missing index defaults to -1, which means no slot is pending.
        currentIndex = savedInstanceState.getInt(EXTRA_INDEX, -1);
        boolean showView = savedInstanceState.getBoolean(EXTRA_DOCUMENT_VIEW_VISIBLE);

        if (docs != null) {
            this.documents = docs;
        }

        // The saved flag can only show the document area; if it is false, the layout's starting
        // visibility is left as is.
        if (showView) {
            viewDocuments.setVisibility(View.VISIBLE);
            btnAddDocuments.setVisibility(View.GONE);
        }

        refreshDocumentViews();
    }

    /**
     * mediaHelper is stored before the picker launches so that onActivityResult can later read its
     * result. If no pick intent can be built, the failure path clears the pending slot.
     */
    private void launchDocumentPicker() {
        mediaHelper = MediaHelperFactory.createVideoHelper();

        Intent pickIntent = mediaHelper.createIntent(fragment.getActivity(),
                fragment.getString(R.string.app_name));
        if (pickIntent != null) {
            Intent chooser = Intent.createChooser(pickIntent,
                    fragment.getString(R.string.sr_main_documents_chooser_add_document));
            mediaHelper.launch(fragment, chooser);
        } else {
            showAttachFailure(mediaHelper.getErrorCode());
        }
    }
}
