/*
 * Builds a plain WebView in code and loads the address taken from the fragment's arguments.
 * getInstance is how those arguments get attached before the fragment is shown.
 */
package cn.talrolor.cdb.fragment.webview;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

/**
 * Shows the page whose address comes in the "url_key" argument.
 */
public class AgentWebFragment extends Fragment {

    public static AgentWebFragment getInstance(Bundle bundle) {
        AgentWebFragment fragment = new AgentWebFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        WebView webView = new WebView(inflater.getContext());
        // Setting a WebViewClient keeps link navigation inside this view instead of handing it to
        // an outside browser.
        webView.setWebViewClient(new WebViewClient());
        String url = getArguments() == null ? null : getArguments().getString("url_key");
        // With no address the fragment shows a blank page rather than failing.
        if (url != null) {
            webView.loadUrl(url);
        }
        return webView;
    }
}
