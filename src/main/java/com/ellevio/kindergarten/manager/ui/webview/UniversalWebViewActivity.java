package com.ellevio.kindergarten.manager.ui.webview;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.ellevio.kindergarten.manager.R;
import com.ellevio.kindergarten.manager.aac.BaseActivity;

/**
 * Shows a web page under the title bar; the back button closes it.
 */
public class UniversalWebViewActivity extends BaseActivity {

    private static final String EXTRA_TITLE = "title";
    private static final String EXTRA_URL = "url";

    private WebView webView;

    /**
     * Opens url in this screen, titled title.
     */
    public static void go(String title, String url, Context context) {
        Intent intent = new Intent(context, UniversalWebViewActivity.class);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_URL, url);
        // context should be an Activity. From any other context Android requires
        // FLAG_ACTIVITY_NEW_TASK, and it is not set here.
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_universal_webview;
    }

    @Override
    protected void initView() {
        TextView tvTitle = findViewById(R.id.tv_title);
        // A missing title extra leaves the title empty.
        tvTitle.setText(getIntent().getStringExtra(EXTRA_TITLE));
        findViewById(R.id.btn_back).setOnClickListener(v -> finish());
        webView = findViewById(R.id.web_view);
        // Links open in this screen rather than in a browser.
        webView.setWebViewClient(new WebViewClient());
    }

    @Override
    protected void initData() {
        // initData runs after initView, so webView is already found and has its client.
        webView.loadUrl(getIntent().getStringExtra(EXTRA_URL));
    }
}
