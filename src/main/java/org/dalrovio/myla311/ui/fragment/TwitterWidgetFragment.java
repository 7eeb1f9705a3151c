/*
 * Shows a local HTML page in a WebView with JavaScript, zoom and multiple windows enabled. Windows
 * the page opens become child WebViews added to a container, and the main view is hidden while one
 * is shown. The back key first steps through the child's history, then removes the child, then
 * steps through the main view's history. A network check before loading, and before each
 * navigation, switches between the no-connection text and the progress bar. The main view, the
 * container and the latest child are shared by the lifecycle methods, the key listener and both
 * client classes.
 */
package org.dalrovio.myla311.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.LA.MyLA311.R;
import com.welmelio.android.support.app.NavigationDrawerFragment;

import lib.support.ui.core.NavigationMode;

import org.dalrovio.myla311.ui.MenuRoutes;
import org.dalrovio.myla311.ui.ToolbarHelper;
import org.dalrovio.myla311.ui.ToolbarStyle;
import org.dalrovio.myla311.ui.activity.AuxNavigationDrawerActivity;
import org.dalrovio.myla311.utils.AnalyticsUtils;
import org.dalrovio.myla311.utils.NetworkUtils;

/**
 * Class for displaying the Twitter Widget on a Web View.
 */
public class TwitterWidgetFragment extends NavigationDrawerFragment implements View.OnKeyListener {
    private TextView textNoInternetConnection;
    /**
     * Most recently opened popup, or null when none is open. Opening another popup overwrites this
     * reference, while the earlier view stays in the container.
     */
    private WebView childWebView;
    /**
     * Holds the web views. A child count above 1 is treated as a popup being shown, and popups are
     * removed as the last child.
     */
    private LinearLayout linearTwitterWidgetContainer;
    private ProgressBar progressTwitterWidgetLoading;
    private WebView webViewTwitterWidget;
    /**
     * Container passed to onCreateView, kept so onDetach can remove this fragment's view from it.
     */
    private ViewGroup viewGroup;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        viewGroup = container;
        return inflater.inflate(R.layout.fragment_twitter_widget, container, false);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Removes the root view from the container captured in onCreateView.
        viewGroup.removeView(this.getView());
    }

    @Override
    public void onPause() {

        //pause WebView
        if (webViewTwitterWidget != null) {
            // Both views are null-checked, because onPause can run before the view is created or
            // with no popup open.
            webViewTwitterWidget.onPause();
        }

        if (childWebView != null) {
            childWebView.onPause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Analytics
        AnalyticsUtils.INSTANCE.printLog(getString(R.string.fragment_twitter_web_view), getActivity());

        // Resume WebView
        if (webViewTwitterWidget != null) {
            webViewTwitterWidget.onResume();
        }

        if (childWebView != null) {
            childWebView.onResume();
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        /*
         * ACTION BAR RELATED CODE
         * ---------------------------------------------------------------------------------------
         */
        bindToolbar(view, R.id.toolbar, ToolbarHelper.INSTANCE);
        setNavigationIcon(ToolbarStyle.BACK_AND_DRAWER);
        setToolbarTitleRes(R.string.news_title_twitter_view_all_feeds);

        ImageButton btnSearch = view.findViewById(R.id.btnSearch);
        btnSearch.setVisibility(View.VISIBLE);
        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Open search with an empty query.
                Bundle bundle = new Bundle();
                bundle.putString(PopularCityServicesFragment.EXTRA_CSD_KEYWORD, "");

                Intent intent = new AuxNavigationDrawerActivity.IntentBuilder()
                        .withContext(getContext())
                        .withArguments(bundle)
                        .withNavigationItem(MenuRoutes.POPULAR_CITY_SERVICES)
                        .build();

                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });
        /*
         * UI CODE RELATED
         * ---------------------------------------------------------------------------------------
         */

        //Configure view accordingly according to network availability
        textNoInternetConnection = view.findViewById(R.id.layoutConnectionLost);
        progressTwitterWidgetLoading = view.findViewById(R.id.progressTwitterWidgetLoading);
        linearTwitterWidgetContainer = view.findViewById(R.id.linearTwitterWidgetWebViewContainer);

        /*
         * WEBVIEW CODE RELATED
         * ---------------------------------------------------------------------------------------
         */

        //Retrieve WebView element
        webViewTwitterWidget = view.findViewById(R.id.webViewTwitterWidget);
        // Receives key events while the main view has focus; each child registers the same
        // listener.
        webViewTwitterWidget.setOnKeyListener(this);

        webViewTwitterWidget.setWebViewClient(new TwitterWebViewClient());
        webViewTwitterWidget.setWebChromeClient(new TwitterChromeClient());
        // Multiple-window support together with JavaScript window opening sends the page's
        // new-window requests to TwitterChromeClient.onCreateWindow.
        webViewTwitterWidget.getSettings().setJavaScriptEnabled(true); // Enable Javascript
        webViewTwitterWidget.getSettings().setAppCacheEnabled(true); // Enable Caching
        webViewTwitterWidget.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webViewTwitterWidget.getSettings().setSupportMultipleWindows(true);
        webViewTwitterWidget.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY); //UI support for scrollbars being on the outside
        webViewTwitterWidget.getSettings().setSupportZoom(true); //Enable Built-in zoom
        webViewTwitterWidget.getSettings().setBuiltInZoomControls(true);

        // With no network, the message is shown and nothing is loaded, so the progress bar stays
        // hidden.
        if (!NetworkUtils.isConnected(getActivity())) {
            textNoInternetConnection.setVisibility(View.VISIBLE);
            progressTwitterWidgetLoading.setVisibility(View.GONE);
        } else {
            textNoInternetConnection.setVisibility(View.GONE);
            progressTwitterWidgetLoading.setVisibility(View.VISIBLE);

            //load the local file
            webViewTwitterWidget.loadUrl("file:///android_asset/twitter_widget.html");
        }
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        // Back is handled only on ACTION_DOWN. Returning false passes the key on, so the
        // activity's normal back runs when there is no web history.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {

                case KeyEvent.KEYCODE_BACK:
                    if (handleBackNavigation()) {
                        return true;
                    }
                    break;
            }
        }

        return false;
    }

    /**
     * Show previously visited webpage on pressing the back hardware button
     *
     * @return True: web view will show the previously visited web page
     * False: Nothing will happen
     */
    private boolean handleBackNavigation() {

        // Example: the main view plus one child holding two pages. The first back goes to the
        // child's previous page, and the second removes the child and shows the main view again.
        // While a popup is shown, this returns true even when it removes the child.
        if ((childWebView != null) && (linearTwitterWidgetContainer.getChildCount() > 1)) {

            if (childWebView.canGoBack()) {
                childWebView.goBack();
            } else {
                linearTwitterWidgetContainer.removeViewAt(linearTwitterWidgetContainer.getChildCount() - 1);

                if (webViewTwitterWidget.getVisibility() == View.GONE) {
                    webViewTwitterWidget.setVisibility(View.VISIBLE);
                }
            }
            return true;
        }
        else if (webViewTwitterWidget.canGoBack()) {
            webViewTwitterWidget.goBack();
            return true;
        }

        return false;
    }

    /**
     * Used by both the main view and every child.
     */
    private class TwitterWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            //Show the network page and hide the progress bar
            progressTwitterWidgetLoading.setVisibility(View.GONE);
            textNoInternetConnection.setVisibility(View.GONE);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            if (!NetworkUtils.isConnected(getActivity())) {
                textNoInternetConnection.setVisibility(View.VISIBLE);
                progressTwitterWidgetLoading.setVisibility(View.GONE);
                return true;
            }
            textNoInternetConnection.setVisibility(View.GONE);
            progressTwitterWidgetLoading.setVisibility(View.VISIBLE);
            return false;
        }
    }

    private class TwitterChromeClient extends WebChromeClient {

        @SuppressLint("SetJavaScriptEnabled")
        @Override
        public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
            childWebView = new WebView(getActivity());
            childWebView.getSettings().setJavaScriptEnabled(true); // Enable Javascript
            childWebView.getSettings().setSupportZoom(true); //Enable Built-in zoom
            childWebView.getSettings().setBuiltInZoomControls(true);
            childWebView.setOnKeyListener(TwitterWidgetFragment.this);
            childWebView.setWebViewClient(new TwitterWebViewClient());
            // Reusing this client routes the child's own window opening and closing through these
            // same methods.
            childWebView.setWebChromeClient(this);
            linearTwitterWidgetContainer.addView(childWebView);
            childWebView.requestFocus();

            //Hide the default parent web view
            webViewTwitterWidget.setVisibility(View.GONE);

            // The transport hands the new view to the WebView that asked for it, and sendToTarget
            // completes the request. Returning true reports that a window was created.
            WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
            transport.setWebView(childWebView);
            resultMsg.sendToTarget();

            return true;
        }

        @Override
        public void onCloseWindow(WebView window) {
            // Treats the closing window as the container's last child. The main view is shown and
            // focused again, so its key listener handles back.
            linearTwitterWidgetContainer.removeViewAt(linearTwitterWidgetContainer.getChildCount() - 1);
            childWebView = null;
            webViewTwitterWidget.setVisibility(View.VISIBLE);
            webViewTwitterWidget.requestFocus();
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);

            // At 100, loading is done: both indicators are hidden and the container is made
            // visible.
            if (newProgress >= 100) {
                textNoInternetConnection.setVisibility(View.GONE);
                progressTwitterWidgetLoading.setVisibility(View.GONE);
                linearTwitterWidgetContainer.setVisibility(View.VISIBLE);
            }
        }
    }

    /*
     * ACTIONBAR HANDLING
     * --------------------------------------------------------------------------------------
     */

    @Override
    public boolean onNavigationClick(View view, NavigationMode navMode) {
        // The main navigation button acts as back, and the sub button opens the drawer. Any other
        // id is ignored, yet the click is still reported as handled.
        int id = view.getId();

        switch (id) {
            case R.id.btnMainNavigation:
                this.getActivity().onBackPressed();
                break;

            case R.id.btnSubNavigation:
                this.getNavigationHost().openDrawer();
                break;
        }

        return true;
    }
}
