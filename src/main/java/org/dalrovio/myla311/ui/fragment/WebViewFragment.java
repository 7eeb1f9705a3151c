/*
 * Hosts a WebView with JavaScript and DOM storage enabled, loads a URL taken from its arguments,
 * and swaps in a connection-lost view when NetworkUtils reports no connection. newArguments builds
 * the title, navigation mode and URL bundle that the getters read, and onViewCreated binds the
 * toolbar, configures the web view and its clients, then loads. Connectivity is checked before the
 * first load and before each link navigation. The url field tracks the last requested address so a
 * tap on the connection-lost view can retry it, while connectionLostShown tells that tap whether
 * to go back instead.
 */
package org.dalrovio.myla311.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import com.LA.MyLA311.R;
import com.welmelio.android.support.app.NavigationIcon;
import com.welmelio.android.support.app.NavigationDrawerFragment;
import com.welmelio.android.support.widget.DebouncedClickListener;

import lib.support.ui.core.NavigationMode;

import org.dalrovio.myla311.ui.MenuRoutes;
import org.dalrovio.myla311.ui.ToolbarStyle;
import org.dalrovio.myla311.ui.ToolbarHelper;
import org.dalrovio.myla311.ui.activity.AuxNavigationDrawerActivity;
import org.dalrovio.myla311.utils.NetworkUtils;

/**
 * Fragment that shows a web page, with a connection-lost view when offline.
 */
public class WebViewFragment extends NavigationDrawerFragment implements View.OnClickListener {

    /**
     * These views are assigned in initWebView during onViewCreated and are null before it. webView
     * is nulled again in onDestroy.
     */
    protected WebView webView;
    protected ProgressBar progressBar;
    protected View connectionLostView;
    /**
     * Holds the last address requested. shouldOverrideUrlLoading updates it on each link, so a
     * retry reloads the page the user last tried to open.
     */
    protected String url;
    /**
     * Set only by updateConnectionState's offline branch and cleared by onClick. It decides
     * whether a retry tap repeats a back step or reloads url.
     */
    protected boolean connectionLostShown;
    private FrameLayout webContainer;

    /**
     * The keys must match those read by getTitleArgument, getNavigationMode and getUrlArgument.
     */
    public static Bundle newArguments(String title, NavigationMode navigationMode, String url) {
        Bundle bundle = new Bundle();
        bundle.putString("com.welmelio.extras.Title", title);
        bundle.putSerializable("com.welmelio.extras.NavigationMode", navigationMode);
        bundle.putString("com.welmelio.extras.URL", url);
        return bundle;
    }

    /**
     * With no arguments this falls back to the back icon. With arguments that lack a mode, it
     * returns null.
     */
    protected NavigationMode getNavigationMode() {
        Bundle args = getArguments();
        if (args != null) {
            return (NavigationMode) args.getSerializable("com.welmelio.extras.NavigationMode");
        }
        return NavigationIcon.NAVIGATION_BACK;
    }

    /**
     * Serves back presses. When online it restores the web view and steps back one history entry.
     * When offline it shows the connection-lost view and sets the flag, so the next tap on that
     * view runs this method again.
     */
    protected void updateConnectionState() {
        if (NetworkUtils.isConnected(getActivity()) ) {
            connectionLostView.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.VISIBLE);
            webView.goBack();
        } else {
            progressBar.setVisibility(View.GONE);
            webView.setVisibility(View.GONE);
            connectionLostView.setVisibility(View.VISIBLE);
            connectionLostShown = true;
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    protected void initWebView(View rootView) {
        webContainer = (FrameLayout) rootView.findViewById(R.id.webContainer);
        progressBar = (ProgressBar) rootView.findViewById(R.id.progressBar);
        webView = (WebView) rootView.findViewById(R.id.webView);
        connectionLostView = rootView.findViewById(R.id.layoutConnectionLost);
        // Taps on the connection-lost view are routed to this fragment's onClick.
        DebouncedClickListener.setDebouncedClickListener(connectionLostView, this);

        final WebSettings webSettings = webView.getSettings();

        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // A wide viewport plus overview mode lays the page out at its own viewport width and then
        // zooms out to fit the screen.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDomStorageEnabled(true);
        // Pinch zoom stays available while the on-screen zoom buttons are hidden.
        webSettings.setDisplayZoomControls(false);
    }

    /**
     * When offline nothing is loaded and the connection-lost view is shown instead.
     */
    protected void loadUrlIfConnected(String url) {
        if (showWebIfConnected()) {
            webView.loadUrl(url);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_web_view_support, container, false);
    }

    @Override
    public void onDestroy() {
        // onDestroy runs after onDestroyView. destroy releases the web view's resources, and the
        // null field keeps later code from using it.
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches the web view from its container, stops any load, blanks the page and clears
        // history and cache before the view is dropped. Older platforms use clearView where newer
        // ones load about:blank.
        webContainer.removeAllViews();
        webView.stopLoading();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            webView.clearView();
        } else {
            webView.loadUrl("about:blank");
        }
        webView.removeAllViews();
        webView.setTag(null);
        webView.clearHistory();
        webView.clearCache(true); //clear cache also...

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            webView.freeMemory();
        }
    }

    @Override
    public void onPause() {
        // Pauses the web view together with the fragment. onResume resumes both in the same way.
        webView.onPause();
        super.onPause();
    }

    /**
     * Goes back in the web view history when it can, otherwise falls back to the default handling.
     *
     * @return true if the back button action was handled
     */
    @Override
    public boolean onBackPressed() {
        // Handles back only while the page is showing and has history. updateConnectionState then
        // goes back if online or shows the connection-lost view if offline. Other cases use the
        // default fragment handling.
        if (connectionLostView.getVisibility() != View.VISIBLE && webView.canGoBack()) {
            updateConnectionState();
            return true;
        } else {
            return super.onBackPressed();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        webView.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindToolbar(view, R.id.toolbar, ToolbarHelper.INSTANCE);
        setToolbarTitle(getTitleArgument());
        setNavigationIcon(getNavigationMode());

        ImageButton search = view.findViewById(R.id.btnSearch);
        search.setVisibility(View.VISIBLE);
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle extras = new Bundle();
                extras.putString(PopularCityServicesFragment.EXTRA_CSD_KEYWORD, "");
                Intent intent = new AuxNavigationDrawerActivity.IntentBuilder()
                        .withContext(getContext())
                        .withArguments(extras)
                        .withNavigationItem(MenuRoutes.POPULAR_CITY_SERVICES)
                        .build();
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
        // The web view must be initialised before the clients are attached and before the URL is
        // loaded, since all three use the webView field.
        initWebView(view);
        setupWebViewClient();
        setupChromeClient();
        url = getUrlArgument();
        // With no URL argument nothing is loaded and the web view stays blank.
        if (url != null) {
            loadUrlIfConnected(url);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layoutConnectionLost:
                // If the connection-lost view came from a back press, the retry repeats the back
                // step. Otherwise it reloads the last requested URL.
                if (connectionLostShown) {
                    connectionLostShown = false;
                    updateConnectionState();
                } else {
                    loadUrlIfConnected(url);
                }
                break;
        }
    }


    protected void setupChromeClient() {
        webView.setWebChromeClient(new WebChromeClient() {
            // Progress runs from 0 to 100. At 100 the bar is hidden and reset, so the next load
            // starts from 0.
            public void onProgressChanged(WebView view, int progress) {
                progressBar.setProgress(progress);
                if (progress >= 100) {
                    progressBar.setVisibility(View.GONE);
                    progressBar.setProgress(0);
                }
            }
        });
    }

    protected void setupWebViewClient() {
        webView.setWebViewClient(new WebViewClient() {
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Also hides the bar when the page finishes, in case the progress callback did not
                // reach 100.
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                WebViewFragment.this.url = url;
                // Returning true when offline cancels the navigation and leaves the
                // connection-lost view showing. Returning false when online lets the web view load
                // the link itself.
                return showWebIfConnected() == false;
            }

            @Override
            public void onReceivedError(WebView webView, int i, String s, String s1) {
                // errors are ignored
            }
        });
    }

    /**
     * Switches between the page and the connection-lost view and reports whether the device is
     * online. Callers load or allow a navigation only when it returns true.
     */
    protected boolean showWebIfConnected() {
        if (NetworkUtils.isConnected(getActivity()) ) {
            connectionLostView.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.VISIBLE);
            return true;
        }
        if (webView != null) {
            webView.setVisibility(View.GONE);
        }
        progressBar.setVisibility(View.GONE);
        connectionLostView.setVisibility(View.VISIBLE);
        return false;
    }

    /**
     * Returns null when the fragment has no arguments, and the toolbar title then comes from that
     * null value.
     */
    protected String getTitleArgument() {
        Bundle args = getArguments();
        if (args != null) {
            return args.getString("com.welmelio.extras.Title");
        }
        return null;
    }

    protected String getUrlArgument() {
        Bundle args = getArguments();
        if (args != null) {
            return args.getString("com.welmelio.extras.URL");
        }
        return null;
    }

    @Override
    public boolean shouldRegisterBackPress() {
        return true;
    }
}
