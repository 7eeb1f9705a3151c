/*
 * Shows a document screen whose image, when tapped, passes the stored document URI to a system
 * chooser so the user can pick an app to preview it. newInstance stores the URI in the arguments
 * bundle, onViewCreated reads it back under the same key to wire the click, and onResume logs the
 * screen view.
 */
package org.dalrovio.myla311.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.LA.MyLA311.R;

import org.dalrovio.myla311.utils.AnalyticsUtils;

public class DocumentFragment extends Fragment {

    /**
     * The key written here must match the one read in onViewCreated. Arguments set this way are
     * kept by the framework when the fragment is recreated.
     */
    public static DocumentFragment newInstance(String documentUri) {
        Bundle args = new Bundle();
        args.putString("org.myla311.extras.DocumentUri", documentUri);
        DocumentFragment fragment = new DocumentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_document, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsUtils.INSTANCE.printLog("Document View Screen", getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();
        // With no arguments the image gets no click listener, so tapping it does nothing.
        if (args == null)
            return;

        final String documentUri = args.getString("org.myla311.extras.DocumentUri");
        // A missing URI is handled the same way: the image shows but is not clickable.
        if (documentUri == null) {
            return;
        }

        ImageView imageView = view.findViewById(R.id.imgDocument);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Wrapping the view intent in a chooser makes the system ask which app should open
                // the URI rather than picking one silently.
                Intent intent = Intent.createChooser(new Intent(Intent.ACTION_VIEW, Uri.parse(documentUri)),
                        getString(R.string.sr_main_documents_chooser_preview_document));
                startActivity(intent);
            }
        });
    }
}
