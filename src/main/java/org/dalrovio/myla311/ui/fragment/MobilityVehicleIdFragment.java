/*
 * Shows a toolbar screen listing example vehicle ID images, each with a description, and opens a
 * tapped image in a dialog. The fragment registers itself as the adapter's click listener, so a
 * tap goes through onImageClick to openImageViewer. The close button and the toolbar's back button
 * both go back.
 */
package org.dalrovio.myla311.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import com.LA.MyLA311.R;
import com.welmelio.android.support.app.NavigationDrawerFragment;
import com.welmelio.android.support.app.NavigationIcon;

import lib.support.ui.core.NavigationMode;

import org.dalrovio.myla311.ui.ToolbarHelper;
import org.dalrovio.myla311.ui.adapter.ImageListAdapter;
import org.dalrovio.myla311.dialog.ImageDialog;

public class MobilityVehicleIdFragment extends NavigationDrawerFragment implements ImageListAdapter.OnImageClickListener{

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_mobility_vehicle_id, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        bindToolbar(view, R.id.toolbar, ToolbarHelper.INSTANCE);
        setNavigationIcon(NavigationIcon.NAVIGATION_BACK);
        setToolbarTitleRes(R.string.sr_details_dockless_mobility_vehicle_id_title);

        ListView listImages = view.findViewById(R.id.listImages);

        ImageListAdapter adapter = new ImageListAdapter(getContext());
        // Registering this fragment sends image taps to onImageClick.
        adapter.setImageClickListener(this);

        // Drawable resource ids in "drawable://" form
        List<String> paths = new ArrayList<>();
        paths.add("drawable://2131230893");
        paths.add("drawable://2131230894");
        paths.add("drawable://2131230895");
        paths.add("drawable://2131230900");
        paths.add("drawable://2131230896");
        paths.add("drawable://2131230902");
        paths.add("drawable://2131230905");
        adapter.addImagePaths(paths);

        // Seven descriptions, one for each image path above and in the same order; keep both lists
        // in step when an image is added or removed.
        List<String> desc = new ArrayList<>();
        desc.add("9-3-9-6 barcode vehicle ID image");
        desc.add("barcode1 vehicle ID image");
        desc.add("barcode2 vehicle ID image");
        desc.add("bird barcode vehicle ID image");
        desc.add("barcode3 vehicle ID image");
        desc.add("Link vehicle ID image");
        desc.add("Tuk Tuk vehicle ID image");

        adapter.addImageDescriptions(desc);
        // The adapter is attached only after both lists are filled.
        listImages.setAdapter(adapter);
        Button close = view.findViewById(R.id.btnClose);

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
    }


    private void openImageViewer(String path) {
        // Each tap builds a new dialog for the tapped path and shows it with the fragment's
        // current context.
        ImageDialog dialog = new ImageDialog(path);

        dialog.show(getContext());
    }

    @Override
    public void onImageClick(String path) {
        openImageViewer(path);
    }

    @Override
    public boolean onNavigationClick(View toolbarChild, NavigationMode navMode) {
        // Only the main navigation button is handled, and it goes back like the close button; true
        // is returned for every toolbar child.
        switch (toolbarChild.getId()) {
            case R.id.btnMainNavigation:
                getActivity().onBackPressed();
                break;
        }
        return true;
    }
}
