/*
 * Serves update files from a temporary folder through the JDK's HTTP server on a free loopback
 * port, and counts requests for versionCode.txt. This class's @Before runs after AppTest's, so it
 * replaces the update server preference with this server's address. homeAfterVersion starts home,
 * waits for the background version download to land on storage, and resumes home once more so the
 * check sees the file. The tests then expect an install prompt for version "2" and no dialog for
 * "1".
 */
package com.example.AiQingDuanXinDaQuan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Wei.FileOper;
import android.Wei.PreferencesOper;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

// The update server is the JDK's HTTP server on this machine, serving a folder that the test writes.
public class UpdateTest extends AppTest {
	Path folder;
	HttpServer server;
	AtomicInteger versionRequests = new AtomicInteger();

	@Before
	public void serve() throws Exception {
		folder = Files.createTempDirectory("update");
		// Port 0 lets the system pick a free port, which is read back when the preference is set.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			// The request path without its leading slash is resolved in the folder:
			// "/versionCode.txt" maps to folder/versionCode.txt.
			Path file = folder.resolve(exchange.getRequestURI().getPath().substring(1));
			// Path.endsWith compares whole name elements, not a string suffix.
			if (file.endsWith("versionCode.txt"))
				versionRequests.incrementAndGet();
			byte[] body = Files.exists(file) ? Files.readAllBytes(file) : new byte[0];
			// A missing or empty file gives 404; -1 tells the server to send no body, where 0
			// would mean a chunked body.
			exchange.sendResponseHeaders(body.length > 0 ? 200 : 404, body.length > 0 ? body.length : -1);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		PreferencesOper.SetPreferences(app, "UpdateServer",
				"http://127.0.0.1:" + server.getAddress().getPort() + "/");
		// the prompt shows when the minute differs from the last prompt's
		PreferencesOper.SetPreferences(app, "AiQingDuanXinDaQuanLastPromptTime", "-1");
	}

	@After
	public void stop() {
		// Delay 0 closes the server at once, so the next test can bind its own.
		server.stop(0);
	}

	/**
	 * Polls up to 200 times, 50 ms apart, for about ten seconds, and idles the main looper on each
	 * pass so posted work, such as the download dialog's handler step, can run.
	 */
	static void await(java.util.function.BooleanSupplier done) throws InterruptedException {
		for (int i = 0; !done.getAsBoolean(); i++) {
			assertTrue("timed out", i < 200);
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	// home resumed once the server's version file has arrived
	MainActivity homeAfterVersion(String version) throws Exception {
		// Written before home is built, so the download that the first resume starts finds it.
		Files.write(folder.resolve("versionCode.txt"), version.getBytes());
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		String txt = Environment.getExternalStorageDirectory() + "/AiQingDuanXinDaQuan/versionCode.txt";
		// Waits for the exact text, so a half-written file doesn't count as arrived.
		await(() -> FileOper.dealFile(txt).equals(version));
		// The second resume runs the check with the file already on storage, and the server has
		// still seen exactly one version request at this point.
		controller.pause().resume();
		assertEquals(1, versionRequests.get());
		return controller.get();
	}

	@Test
	public void newerVersionIsDownloadedAndInstalled() throws Exception {
		Files.write(folder.resolve("AiQingDuanXinDaQuan.apk"), "new apk".getBytes());
		MainActivity home = homeAfterVersion("2");
		AlertDialog prompt = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		click(prompt.getButton(AlertDialog.BUTTON_POSITIVE));
		AlertDialog progress = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertNotNull(progress.findViewById(R.id.progress));

		// A one-element array lets the lambda store the intent it found, since lambdas can only
		// capture effectively final variables.
		Intent[] installer = new Intent[1];
		await(() -> (installer[0] = next(home)) != null);
		assertEquals("application/vnd.android.package-archive", installer[0].getType());
		// The installer points at the downloaded file, whose bytes match what the server served.
		assertEquals("new apk", new String(Files.readAllBytes(new File(installer[0].getData().getPath()).toPath())));
		assertTrue(!progress.isShowing());
	}

	@Test
	public void sameVersionLeavesHomeAsItIs() throws Exception {
		homeAfterVersion("1");
		// Version "1" leads to no dialog at all.
		assertNull(ShadowAlertDialog.getLatestDialog());
	}
}
