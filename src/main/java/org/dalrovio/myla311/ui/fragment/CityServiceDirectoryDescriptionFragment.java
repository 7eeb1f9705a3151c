/*
 * Shows one city service's details in a WebView. onCreate reads the ServiceInfo from the fragment
 * arguments, and onViewCreated turns its description, provider, categories and website into an
 * HTML page that is loaded directly into the WebView. initViews must run before the WebView and
 * Chrome clients are attached, because both use the webView and progress fields it fills. Link
 * taps go through shouldOverrideUrlLoading, which records currentUrl and checks the connection;
 * when offline, a connection-lost layout replaces the WebView, and tapping it either retries a
 * pending back step or reloads currentUrl.
 */
package org.dalrovio.myla311.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import com.LA.MyLA311.R;
import com.welmelio.android.support.app.NavigationDrawerFragment;
import com.welmelio.android.support.widget.DebouncedClickListener;

import org.dalrovio.myla311.ui.MenuRoutes;
import org.dalrovio.myla311.ui.ToolbarHelper;
import org.dalrovio.myla311.ui.ToolbarStyle;
import org.dalrovio.myla311.model.ServiceInfo;
import org.dalrovio.myla311.ui.activity.AuxNavigationDrawerActivity;
import org.dalrovio.myla311.utils.NetworkUtils;
import org.dalrovio.myla311.utils.StringUtils;
import org.dalrovio.myla311.utils.ViewUtils;

import lib.support.ui.core.NavigationMode;

public class CityServiceDirectoryDescriptionFragment extends NavigationDrawerFragment implements View.OnClickListener {

    private ProgressBar progress;
    private Button btnViewDetails;
    private ProgressBar progressBar;
    /**
     * The service this screen shows. When it is null, the toolbar keeps the default directory
     * title and no description markup is built.
     */
    private ServiceInfo cityServiceDirectoryResponse;
    private FrameLayout webContainer;
    protected WebView webView;
    protected View connectionLostLayout;
    /**
     * Set by goBackInWebView when a back step was attempted offline. The next tap on the
     * connection-lost layout then retries going back instead of reloading.
     */
    protected boolean waitingForConnection;
    /**
     * The last URL the WebView was asked to navigate to. shouldOverrideUrlLoading records it, and
     * the connection-lost layout's tap handler reuses it as the retry target.
     */
    String currentUrl = "";

    /**
     * Loads only after updateConnectionState confirms a connection and brings the WebView back
     * into view. When offline, the call only shows the connection-lost layout.
     */
    protected void loadUrlIfConnected(String url) {
        if (updateConnectionState()) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cityServiceDirectoryResponse = (ServiceInfo) getArguments().getSerializable("org.myla311.extras.CSDResponce");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_city_service_directory_description, container, false);

        return rootView;
    }

    @Override
    public boolean onBackPressed() {
        // While the connection-lost layout is showing, back leaves the fragment rather than
        // stepping through history that cannot load. Otherwise back is consumed whenever the
        // WebView has a previous page.
        if (connectionLostLayout.getVisibility() != View.VISIBLE && webView.canGoBack()) {
            goBackInWebView();
            return true;
        } else {
            return super.onBackPressed();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        String htmlData="";
        String desc="";

        String title = getString(R.string.title_city_service_directory);
        if(cityServiceDirectoryResponse != null)
        {
            title = cityServiceDirectoryResponse.getServiceName();
        }
        bindToolbar(view, R.id.toolbar, ToolbarHelper.INSTANCE);
        setNavigationIcon(ToolbarStyle.BACK_AND_DRAWER);
        setToolbarTitle(title);

        ImageButton btnSearch = view.findViewById(R.id.btnSearch);
        btnSearch.setVisibility(View.VISIBLE);
        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle arguments = new Bundle();
                // Opens the popular services screen with an empty keyword. CLEAR_TOP brings an
                // existing instance of that activity forward and finishes the activities above it.
                arguments.putString(PopularCityServicesFragment.EXTRA_CSD_KEYWORD, "");
                Intent intent = (new AuxNavigationDrawerActivity.IntentBuilder())
                        .withContext(getContext())
                        .withArguments(arguments)
                        .withNavigationItem(MenuRoutes.POPULAR_CITY_SERVICES)
                        .build();

                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });

        // initViews fills webView and progress, which the two client setups and the final load
        // dereference, so it has to run first.
        initViews(view);
        setupWebViewClient();
        setupChromeClient();

        if(cityServiceDirectoryResponse != null){
            // The viewport meta fixes the page at device width and disables user zoom. The
            // description is appended as received, while each table value below goes through
            // TextUtils.htmlEncode, so characters such as < and & appear literally.
            desc += "<header><meta name='viewport' content='width=device-width, initial-scale=1.0, maximum-scale=1.0, minimum-scale=1.0, user-scalable=no'></header><font face=\"Arial\">";
            desc += cityServiceDirectoryResponse.getDescription();

            // A blank website gets a plain cell. Otherwise the encoded website becomes both the
            // href and the visible text of a link, so tapping it goes through
            // shouldOverrideUrlLoading.
            if(StringUtils.isBlank(cityServiceDirectoryResponse.getWebsite())){

                desc = desc + "<br><br><table style=\"width:100%%\"><tr align = \"left\"  valign=\"top\"><th>" + getString(R.string.city_service_directory_description_label_provider) + "</th>" +
                        "<td>" + TextUtils.htmlEncode(ViewUtils.firstNonEmpty(cityServiceDirectoryResponse.getProvider(), getString(R.string.common_not_available))) + "</td></tr>" +
                        "<tr align = \"left\"  valign=\"top\"><th>" + getString(R.string.city_service_directory_description_label_categories) + "</th>" +
                        "<td>" + TextUtils.htmlEncode(ViewUtils.firstNonEmpty(cityServiceDirectoryResponse.getCategories(),getString(R.string.common_not_available))) + "</td></tr>" +
                        "<tr align = \"left\"  valign=\"top\"><th>" + getString(R.string.city_service_directory_description_label_website) + "</th>" +
                        "<td>" + TextUtils.htmlEncode(ViewUtils.firstNonEmpty(cityServiceDirectoryResponse.getWebsite(), getString(R.string.common_not_available))) + "</td></tr>"+
                        "</table><br><br></font>";


            } else {
                desc = desc + "<br><br><table style=\"width:100%%\"><tr align = \"left\"  valign=\"top\"><th>" + getString(R.string.city_service_directory_description_label_provider) + "</th>" +
                        "<td>" + TextUtils.htmlEncode(ViewUtils.firstNonEmpty(cityServiceDirectoryResponse.getProvider(), getString(R.string.common_not_available))) + "</td></tr>" +
                        "<tr align = \"left\"  valign=\"top\"><th>" + getString(R.string.city_service_directory_description_label_categories) + "</th>" +
                        "<td>" + TextUtils.htmlEncode(ViewUtils.firstNonEmpty(cityServiceDirectoryResponse.getCategories(), getString(R.string.common_not_available))) + "</td></tr>" +
                        "<tr align = \"left\"  valign=\"top\"><th>" + getString(R.string.city_service_directory_description_label_website) + "</th>" +
                        "<td><a href=\""+ TextUtils.htmlEncode(ViewUtils.firstNonEmpty(cityServiceDirectoryResponse.getWebsite(), getString(R.string.common_not_available)))+"\">"+
                        TextUtils.htmlEncode(ViewUtils.firstNonEmpty(cityServiceDirectoryResponse.getWebsite(), getString(R.string.common_not_available)))+"</a></td></tr>"+
                        "</table><br><br></font>";
            }
            htmlData=desc;
        }
        // The markup is loaded directly instead of being fetched from a URL, so this first page
        // never passes through shouldOverrideUrlLoading or the connection check.
        webView.loadDataWithBaseURL("", htmlData, "text/html", "UTF-8", "");
    }

    @Override
    public void onClick(View v) {
        // Taps after a failed offline back retry the back step. Any other tap retries currentUrl.
        // Both paths check the connection again.
        if (v.getId() == R.id.layoutConnectionLost) {
            if (waitingForConnection) {
                waitingForConnection = false;
                goBackInWebView();
            } else {
                loadUrlIfConnected(currentUrl);
            }
        }

    }

    protected void setupChromeClient() {
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progressValue) {
                // At 100 the bar is hidden and reset to 0, so the next page starts from an empty
                // bar. For example, 40 and then 100 leaves the bar gone and at 0.
                progress.setProgress(progressValue);
                if (progressValue >= 100) {
                    progress.setVisibility(View.GONE);
                    progress.setProgress(0);
                }
            }
        });
    }


    @Override
    public boolean onNavigationClick(View view, NavigationMode mode) {
        // The main button runs the activity's back handling, and the sub button opens the drawer.
        // True is returned for every id, including ids that match neither case.
        switch (view.getId()) {
            case R.id.btnMainNavigation:
                getActivity().onBackPressed();
                break;
            case R.id.btnSubNavigation:
                getNavigationHost().openDrawer();
                break;
        }
        return true;
    }

    protected void setupWebViewClient() {
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                progress.setVisibility(View.GONE);

            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Any load error checks the network again. Offline, the connection-lost layout
                // takes over; online, the WebView and the progress bar are shown.
                updateConnectionState();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // The URL is recorded before the check so that the retry tap can use it. Returning
                // false lets the WebView load the URL, and returning true cancels the load while
                // offline.
                currentUrl = url;
                progress.setVisibility(View.VISIBLE);
                if (updateConnectionState()) {
                    return false;
                }
                return true;
            }


        });
    }

    /**
     * Returns whether NetworkUtils reports a connection, and leaves exactly one of the WebView and
     * the connection-lost layout visible. The progress bar is shown only when connected;
     * onPageFinished or onProgressChanged hides it again.
     */
    protected boolean updateConnectionState() {
        if (NetworkUtils.isConnected(getActivity())) {
            connectionLostLayout.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
            progress.setVisibility(View.VISIBLE);
            return true;
        } else {
            if (webView != null) {
                webView.setVisibility(View.GONE);
            }
            progress.setVisibility(View.GONE);
            connectionLostLayout.setVisibility(View.VISIBLE);
            return false;
        }
    }


    /**
     * Offline, the back step is deferred. waitingForConnection makes the next tap on the
     * connection-lost layout call this method again instead of reloading currentUrl.
     */
    protected void goBackInWebView() {

        if (NetworkUtils.isConnected(getActivity())) {
            connectionLostLayout.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
            progress.setVisibility(View.VISIBLE);
            webView.goBack();
        } else {
            progress.setVisibility(View.GONE);
            webView.setVisibility(View.GONE);
            connectionLostLayout.setVisibility(View.VISIBLE);
            waitingForConnection = true;
        }


    }

    @SuppressLint("SetJavaScriptEnabled")
    protected void initViews(View view) {
        webContainer = (FrameLayout) view.findViewById(R.id.webContainer);
        progress = (ProgressBar) view.findViewById(R.id.progressBar);
        webView = (WebView) view.findViewById(R.id.webView);
        connectionLostLayout = view.findViewById(R.id.layoutConnectionLost);

        DebouncedClickListener.setDebouncedClickListener(connectionLostLayout, this);
        WebSettings settings = webView.getSettings();
        // JavaScript and script-opened windows are allowed. Wide viewport with overview mode fits
        // pages to the screen width, and pinch zoom works with the on-screen controls hidden.
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);

    }

}
