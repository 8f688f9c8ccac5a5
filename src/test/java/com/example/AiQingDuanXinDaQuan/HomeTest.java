/*
 * Tests the home screen and the web page screen. They cover the launch toast, the launcher
 * shortcut and the file left on storage; the warehouse app's install and launch; the recommend
 * page's WebView settings, client callbacks, download listener and navigation buttons; a marked
 * URL with no network; the exit dialog's buttons; back on each list screen; and when a
 * notification is wanted. Each test starts its screens through AppTest's helpers and reads the
 * started intents in order through next.
 */
package com.example.AiQingDuanXinDaQuan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Wei.PreferencesOper;
import android.Wei.WebViewDownLoadListener;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

public class HomeTest extends AppTest {
	// The README's start: the home screen as the launcher opens it, printed.
	@Test
	public void start() {
		// Asks the package manager for the launch intent, so the test opens whichever activity is
		// declared as the launcher entry.
		Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		MainActivity home = start(launcher, MainActivity.class);
		String screen = screen(home.getWindow().getDecorView());
		// Printed so that a run shows the home screen as text.
		System.out.println(screen + "Toast: " + ShadowToast.getTextOfLatestToast());

		// The buttons must appear consecutively and in this order among the visible texts.
		assertTrue(screen, screen.contains("Button: 短信分类\nButton: 我的短信\nButton: 仓库管理\n"
				+ "Button: 精品推荐\nAdView: 广告位\n"));
		assertTrue(ShadowToast.getTextOfLatestToast().contains("欢迎使用爱情短信大全"));
		// The shortcut request is expected to be the first broadcast the app sends after launch.
		Intent shortcut = shadowOf(app).getBroadcastIntents().get(0);
		assertEquals("com.android.launcher.action.INSTALL_SHORTCUT", shortcut.getAction());
		assertEquals("爱情短信大全", shortcut.getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
		assertTrue(new File(Environment.getExternalStorageDirectory(), "网址大全.apk").isFile());
	}

	/**
	 * Only the package name is set, which is enough for installed-package lookups by name to
	 * succeed.
	 */
	void install(String packageName) {
		PackageInfo info = new PackageInfo();
		info.packageName = packageName;
		shadowOf(app.getPackageManager()).installPackage(info);
	}

	@Test
	public void warehouseAppIsInstalledThenOpened() throws Exception {
		MainActivity home = start(MainActivity.class);
		// The file is created empty beforehand, yet it starts with "Placeholder" after the click,
		// so the click writes over an existing file instead of keeping it.
		File apk = new File(Environment.getExternalStorageDirectory(), "db/ckglxt12345.apk");
		apk.getParentFile().mkdirs();
		new FileOutputStream(apk).close();
		click(home.findViewById(R.id.Button03));
		Intent installer = next(home);
		assertEquals("application/vnd.android.package-archive", installer.getType());
		assertEquals(apk.getPath(), installer.getData().getPath());
		assertTrue(new String(Files.readAllBytes(apk.toPath()), "UTF-8").startsWith("Placeholder"));

		// Once the package is registered, the first menu item starts that app's MainActivity
		// instead of the installer.
		install("com.example.CangKuGuanLiXiTong12345");
		shadowOf(home).clickMenuItem(R.id.Options1);
		assertEquals("com.example.CangKuGuanLiXiTong12345.MainActivity",
				next(home).getComponent().getClassName());
	}

	@Test
	public void recommendPage() {
		MainActivity home = start(MainActivity.class);
		shadowOf(home).clickMenuItem(R.id.Options2);
		// The intent from the menu is used to build UrlShow, so the page sees exactly the extras
		// home sent.
		UrlShow page = start(next(home), UrlShow.class);
		WebView web = (WebView) page.findViewById(R.id.webView1);
		ShadowWebView shadow = shadowOf(web);
		assertEquals("http://www.recommend.example/tuijian.html", shadow.getLastLoadedUrl());
		assertTrue(web.getSettings().getJavaScriptEnabled());
		// Images are blocked while the page loads and unblocked once onPageFinished runs, as the
		// later check shows.
		assertTrue(web.getSettings().getBlockNetworkImage());

		WebViewClient client = shadow.getWebViewClient();
		// A tel: link is handled by the client, which returns true and starts a dial intent with
		// that URI; a plain http link returns false and is left to the WebView.
		assertTrue(client.shouldOverrideUrlLoading(web, "tel:10086"));
		assertEquals("tel:10086", next(page).getDataString());
		assertFalse(client.shouldOverrideUrlLoading(web, "http://www.recommend.example/a.html"));
		client.onPageFinished(web, web.getUrl());
		// The finished page's URL is saved under CurrentURL.
		assertEquals(web.getUrl(), PreferencesOper.GetPreferences(page, "CurrentURL", ""));
		assertFalse(web.getSettings().getBlockNetworkImage());
		assertTrue(shadow.getDownloadListener() instanceof WebViewDownLoadListener);
		// The listener turns a download into an intent whose data is the download URL.
		shadow.getDownloadListener().onDownloadStart("http://www.recommend.example/a.apk", "", "", "", 1);
		assertEquals("http://www.recommend.example/a.apk", next(page).getDataString());

		// Two history entries give the page something to go back and forward to; each button press
		// is then counted once by the shadow.
		shadow.pushEntryToHistory("http://www.recommend.example/a.html");
		shadow.pushEntryToHistory("http://www.recommend.example/b.html");
		click(page.findViewById(R.id.button1));
		click(page.findViewById(R.id.button2));
		click(page.findViewById(R.id.button3));
		assertEquals(1, shadow.getGoBackInvocations());
		assertEquals(1, shadow.getGoForwardInvocations());
		assertEquals(1, shadow.getReloadInvocations());
		click(page.findViewById(R.id.button4));
		assertTrue(shadow.getLastLoadedUrl().endsWith("风云榜"));

		// Back on this page ends the process, and before that it sets CurrentURL to "0".
		assertTrue(exits(page::onBackPressed));
		assertEquals("0", PreferencesOper.GetPreferences(page, "CurrentURL", ""));
	}

	@Test
	public void markedPageLoadsWithoutClientAndWarnsWithoutNetwork() {
		// With no active network, the screen warns by toast when it opens.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE))
				.setActiveNetworkInfo(null);
		// The "*NotPracticalWebView" suffix is cut off before loading, and it makes the page run
		// without a WebViewClient and without blocking images.
		UrlShow page = start(UrlShow.class, "Url", "http://www.apps.example/a.html*NotPracticalWebView");
		WebView web = (WebView) page.findViewById(R.id.webView1);
		ShadowWebView shadow = shadowOf(web);
		assertEquals("http://www.apps.example/a.html", shadow.getLastLoadedUrl());
		assertNull(shadow.getWebViewClient());
		assertFalse(web.getSettings().getBlockNetworkImage());
		assertTrue(ShadowToast.getTextOfLatestToast().contains("网络未连接"));
	}

	@Test
	public void exitDialog() {
		MainActivity home = start(MainActivity.class);
		// Back on home opens a dialog instead of finishing; Button01 closes it.
		home.onBackPressed();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertTrue(screen(dialog.getWindow().getDecorView()).contains("真的要离开吗？"));
		click(dialog.findViewById(R.id.Button01));
		assertFalse(dialog.isShowing());

		home.onBackPressed();
		dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		// The same dialog's buttons are clicked in turn: Button04 opens UrlShow, Button03 starts
		// an install, and Button02 finishes home.
		click(dialog.findViewById(R.id.Button04));
		assertEquals(UrlShow.class.getName(), next(home).getComponent().getClassName());
		click(dialog.findViewById(R.id.Button03));
		assertEquals("application/vnd.android.package-archive", next(home).getType());
		click(dialog.findViewById(R.id.Button02));
		assertTrue(home.isFinishing());
	}

	@Test
	public void backClosesScreens() {
		// Each screen gets only the extras it needs to be created; SMSShow gets none.
		Activity[] screens = { start(MainList.class), start(SMSList.class, "ClassId", "1"),
				start(SMSShow.class), start(SMSAdd.class, "ClassId", "1") };
		for (Activity screen : screens) {
			screen.onBackPressed();
			assertTrue(screen.getClass().getName(), screen.isFinishing());
		}
	}

	@Test
	public void notificationOnlyWithoutTheNamedApps() {
		// True until a package with this name is registered, then false.
		assertTrue(PublicClass.IfNotification(app));
		install("com.src.dev.ShouJiWangZhiDaQuan007");
		assertFalse(PublicClass.IfNotification(app));
	}
}
