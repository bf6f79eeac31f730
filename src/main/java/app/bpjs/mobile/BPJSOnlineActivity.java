/*
 * Hosts a web page in a landscape, title-less WebView with JavaScript on. A loading dialog shows
 * while navigations run and closes when a page finishes, and a dialog reports load errors.
 * onShowFileChooser keeps the page's upload callback in filePathCallback and starts the system
 * chooser with request code 100. onActivityResult hands the chosen URIs back and clears the field,
 * so at most one upload is pending at a time. WebView history is saved in onSaveInstanceState and
 * restored in onCreate, and only a fresh start loads the start page, after a network check.
 */
package app.bpjs.mobile;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.google.android.gms.plus.PlusOneDummyView$a;

import unnamed.LoadingDialog;

public class BPJSOnlineActivity extends Activity {

	private WebView webView;
	private Context context;
	/**
	 * Holds the WebView's upload callback between the chooser launch and its result; null means no
	 * upload is pending.
	 */
	public ValueCallback<Uri[]> filePathCallback;
	LoadingDialog loadingDialog;

	@SuppressLint("NewApi")
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// FileChooserParams exists only from API 21. parseResult yields null on cancel, so the
		// page is told that no file was picked rather than being left waiting.
		if (Build.VERSION.SDK_INT >= 21) {
			Uri[] results = null;
			if (requestCode == 100 && filePathCallback != null) {
				results = WebChromeClient.FileChooserParams.parseResult(
						resultCode, data);
				filePathCallback.onReceiveValue(results);
				filePathCallback = null;
			}
		} else {
			if (requestCode != 1) {
				Toast.makeText(context, "Failed to Upload Image",
						Toast.LENGTH_LONG).show();
			}
		}
	}

	@Override
	public void onBackPressed() {
		// Back first walks the WebView's own history and leaves the activity only when there is no
		// earlier page.
		if (webView.canGoBack())
			webView.goBack();
		else
			super.onBackPressed();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This call sits after super.onCreate but before setContentView, which is the point the
		// platform requires.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		setContentView(R.layout.bpjs_online_lyt);
		this.context = this;

		webView = (WebView) findViewById(R.id.webview);
		loadingDialog = new LoadingDialog(context);
		// The WebView is configured on every start. Only a fresh start loads the start page; a
		// recreated activity resumes the history saved in onSaveInstanceState.
		if (savedInstanceState != null) {
			webView.restoreState(savedInstanceState);
		}
		// A single dialog is created up front and reused: each error overwrites its title, message
		// and button before showing it. The OK button just closes it.
		final AlertDialog alert = new AlertDialog.Builder(this).create();
		// enable Javascript
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
		// keep links and redirects inside the WebView
		webView.setWebViewClient(new WebViewClient() {

			@Override
			public void onPageFinished(WebView view, String url) {
				Log.i("Main", "Finished loading URL: " + url);
				if (loadingDialog != null && loadingDialog.isShowing()) {
					loadingDialog.dismiss();
				}
			}

			@Override
			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {
				Log.e("Main", "Error: " + description);

				alert.setTitle("Koneksi Bermasalah");
				alert.setMessage("Koneksi ke server BPJS Kesehatan bermasalah,"
						+ "\nPeriksa kembali koneksi jaringan Anda.");
				alert.setButton("OK",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								return;
							}
						});
				alert.show();
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Returning true after loading the URL here keeps every link inside this WebView.
				// The dialog shown here is closed by onPageFinished.
				loadingDialog.show();
				Log.i("Main", "Processing webview url click...");
				view.loadUrl(url);
				return true;
			}

			@Override
			public void doUpdateVisitedHistory(WebView view, String url,
					boolean isReload) {
				// Also covers history changes such as reloads. The isShowing check avoids calling
				// show on a dialog that is already up.
				if (!loadingDialog.isShowing()) {
					loadingDialog.show();
				}
				super.doUpdateVisitedHistory(view, url, isReload);
			}

		});

		webView.setWebChromeClient(new WebChromeClient() {

			@Override
			@SuppressLint("NewApi")
			public boolean onShowFileChooser(WebView webView,
					ValueCallback<Uri[]> filePathCallback,
					WebChromeClient.FileChooserParams fileChooserParams) {
				boolean validation = true;
				// Any earlier pending callback is answered with null first, so the page is not
				// left waiting on an old request.
				if (BPJSOnlineActivity.this.filePathCallback != null) {
					BPJSOnlineActivity.this.filePathCallback.onReceiveValue(null);
					BPJSOnlineActivity.this.filePathCallback = null;
				}
				BPJSOnlineActivity.this.filePathCallback = filePathCallback;
				Intent intent = fileChooserParams.createIntent();
				// If no app can handle the chooser intent, the stored callback is dropped and
				// false is returned, reporting that the chooser was not opened.
				try {
					startActivityForResult(intent, 100);
				} catch (ActivityNotFoundException e) {
					BPJSOnlineActivity.this.filePathCallback = null;
					Toast.makeText(BPJSOnlineActivity.this,
							"Cannot Open File Chooser", Toast.LENGTH_LONG)
							.show();
					validation = false;
				}
				return validation;
			}
		});

		// A recreated activity already has its restored history, so only a fresh start shows the
		// dialog and loads the start page.
		if (savedInstanceState == null) {
			loadingDialog.show();
			if (PlusOneDummyView$a.isNetworkAvailable(context)) {
				webView.loadUrl("https://daftar.bpjs-kesehatan.go.id/bpjs-online/index.zul?x=1");
			} else {
				PlusOneDummyView$a.showToast(
						"Koneksi jaringan Anda tidak tersedia,"
								+ "\nPeriksa kembali koneksi jaringan Anda.",
						context);
			}	
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Dismissing a still-visible dialog as the activity goes away avoids a leaked-window
		// error.
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Writes the back/forward history into the same bundle that onCreate passes to
		// restoreState.
		webView.saveState(outState);
	}

}
