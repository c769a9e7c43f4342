/*
 * Customer-service page: loads the String extra "url" into web_view with JavaScript on, keeping
 * link taps inside the view.
 */
package com.prinevia.dept.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.prinevia.dept.R;
import com.prinevia.dept.app.BaseAppActivity;

public class KeFuActivity extends BaseAppActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_ke_fu);
        setToolBar();
        WebView webView = findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        String url = getIntent().getStringExtra("url");
        if (!TextUtils.isEmpty(url)) webView.loadUrl(url);
    }
}
