/*
 * A WebViewFragment with the toolbar hidden, a URL from the stored configuration, and its own
 * WebViewClient that routes links. Messenger intent links go to openMessengerLink, which parses a
 * user id and a package from the link and opens the messenger app, or the store page when no app
 * takes it; tel: links open the dialer and other links go through loadUrlIfConnected. The progress
 * bar is hidden when a page finishes.
 */
package org.dalrovio.myla311.ui.fragment;

import android.content.ActivityNotFoundException;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.widget.Toolbar;

import com.LA.MyLA311.R;

import org.dalrovio.myla311.dao.ConfigurationDao;

public class WebViewFragment3 extends WebViewFragment {
	

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		Toolbar toolbar = view.findViewById(R.id.toolbar);
		// GONE removes the toolbar from the layout as well as hiding it.
		toolbar.setVisibility(View.GONE);
	}

	@Override
	protected void setupWebViewClient() {
		super.setupWebViewClient();
        // Replaces any client the base method set, so only these callbacks get this web view's
        // events.
        webView.setWebViewClient(
            new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    progressBar.setVisibility(View.GONE);
                }

				@Override
				public boolean shouldOverrideUrlLoading(WebView view, String url) {
					// Both substrings must appear; with no attached context the link falls through
					// to the return at the end.
					if (url.contains("intent://user/") && url.contains("fb-messenger")) {
						if (getContext() != null) {
							openMessengerLink(getContext(), url);
							return true;
						}
					} else if (url.contains("tel:")) {
						Intent intent = new Intent();
						intent.setAction(Intent.ACTION_DIAL);
						intent.setData(Uri.parse(url));
						try {
							startActivity(intent);
						} catch (ActivityNotFoundException e) {
							// No app can dial on this device; the tap does nothing.
						}
						return true;
					} else {
						// Loaded here, so the WebView is told not to load it a second time.
						loadUrlIfConnected(url);
						return true;
					}

					// Reached only for a messenger link with no context: false lets the WebView
					// load it when showWebIfConnected returns true, otherwise true blocks it.
					return showWebIfConnected() ? false: true;
				}
                
                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                }
                
            }
        );
    }

	// Opens a messenger deep link of the form "intent://user/<id>...#...;scheme;package;...",
	// falling back to the store page of the package when no app can handle it
	private void openMessengerLink(Context context, String url) {
    	String intentLink = "";
		String androidPackageName = "";
    	long intentID = -1;
    	String[] items = url.split("#");
		if (items.length > 1) {
			String[] newItems = items[1].split(";");
			if (newItems.length > 0){
			    if (newItems.length > 1 && newItems[1] != null) {
			    	String[] arr = newItems[1].split("=");
			    	if (arr.length > 1) {
			    		intentLink = arr[1];
					}
				}
			    if (newItems.length > 2 && newItems[2] != null){
                    String[] arr = newItems[2].split("=");
                    if (arr.length > 1){
                    	androidPackageName = arr[1];
					}
				}
			}
			String urlStr = items[0];
			String[] urlArr = urlStr.split("/\\?");
			if (urlArr.length > 0){
				// remove substring from string, and parse the remaining value to a Long
				intentID = Long.parseLong(urlArr[0].replace("intent://user/", ""));
			}
       }

       // -1 stands for no id; the link is dropped unless an id, a package and the fb-messenger
       // scheme were all found.
       if (intentID == -1 || androidPackageName.equals("") || !intentLink.equals("fb-messenger")){
		   	return;
	   }


		try {
			Uri uri = ContentUris.withAppendedId(Uri.parse("fb-messenger://user/"), intentID);
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			startActivity(intent);
		} catch (ActivityNotFoundException e) {
			Intent goToMarket = new Intent(Intent.ACTION_VIEW)
					.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + androidPackageName));
			// The store page is started only when some activity resolves it; otherwise the tap
			// does nothing.
			if (goToMarket.resolveActivity(context.getPackageManager()) != null) {
				startActivity(goToMarket);
			}
		}
	}


	@Override
    protected String getUrlArgument() {
        // Read from the stored configuration on each call rather than from a constant.
        return ConfigurationDao.getConfiguration().getUrl();
    }
}
