/*
 * Shows a one-item image list and opens a full image dialog when that item is tapped. onCreateView
 * only inflates the layout. onViewCreated builds the adapter, fills it with one drawable path and
 * one description, and registers this fragment as its click listener. A tap comes back through
 * onImageClick to openImageViewer.
 */
package org.dalrovio.myla311.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import com.LA.MyLA311.R;
import com.welmelio.android.support.app.NavigationDrawerFragment;

import org.dalrovio.myla311.ui.adapter.ImageListAdapter;
import org.dalrovio.myla311.dialog.ImageDialog;

public class BikeImageListFragment extends NavigationDrawerFragment implements ImageListAdapter.OnImageClickListener {

    private void openImageViewer(String imagePath) {
    	
        // A new dialog is built for each tap, so no viewer state carries over between clicks.
        ImageDialog imageAlertDialog = new ImageDialog( imagePath );
        imageAlertDialog.show( getContext() );
    }

    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState ) {

        final View view = inflater.inflate( R.layout.fragment_bike_mobility_device_type, container, false );

        return view;
    }

    @Override
    public void onViewCreated( final View view, final Bundle savedState ) {

        super.onViewCreated( view, savedState );

        ListView listView = view.findViewById( R.id.listImages );
        ImageListAdapter adapter = new ImageListAdapter( getContext() );
        // Clicks on list rows come back to onImageClick on this fragment.
        adapter.setImageClickListener( this );

        List<String> paths = new ArrayList<>();
        // Loads the image from a drawable resource by its id.
        paths.add( "drawable://" + R.drawable.img_bike_share );

        // One description for the one path, added in the same order so the two lists line up by
        // position.
        List<String> descriptions = new ArrayList<>();
        descriptions.add( "bike image" );

        adapter.addImagePaths( paths );
        adapter.addImageDescriptions( descriptions );

        listView.setAdapter( adapter );
    }

	@Override
	public void onImageClick( String imagePath ) {

		// The path passed here is the one the adapter was given, such as the drawable path built
		// above.
		openImageViewer( imagePath );
	}
}
