/*
 * Base for the app's Robolectric tests. A @Before step points the update server preference at a
 * closed local port, and subclass @Before methods such as UpdateTest's run after it and may
 * replace that value. Static helpers launch activities from intents with string extras, take the
 * next started intent, click and then drain the main looper, report whether an action called
 * System.exit, and dump a view tree's visible texts. Instance helpers open the app's database file
 * and list tb_SMS rows in decoded form.
 */
package com.example.AiQingDuanXinDaQuan;

import static org.robolectric.Shadows.shadowOf;

import android.Wei.Base;
import android.Wei.PreferencesOper;
import android.Wei.SqliteOper;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.security.Permission;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// Shared steps of the app's tests: screens are built from intents and driven through their own views.
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	/**
	 * Set afresh before each test and used by subclasses for preferences, system services and the
	 * database.
	 */
	Application app;

	@Before
	public void pointUpdateServerAtThisMachine() {
		app = RuntimeEnvironment.getApplication();
		// no one listens on this port, so the update check on resume finds nothing
		PreferencesOper.SetPreferences(app, "UpdateServer", "http://127.0.0.1:1/");
	}

	/**
	 * Extras come as key, value pairs: ("ClassId", "1", "Name", "x") puts two extras; an odd count
	 * fails with an index error on the last key.
	 */
	static <T extends Activity> T start(Class<T> cls, String... extras) {
		return start(new Intent(RuntimeEnvironment.getApplication(), cls), cls, extras);
	}

	static <T extends Activity> T start(Intent intent, Class<T> cls, String... extras) {
		for (int i = 0; i < extras.length; i += 2)
			intent.putExtra(extras[i], extras[i + 1]);
		// setup() drives the activity through create, start and resume to visible, so onResume
		// work such as the update check has already run.
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	static Intent next(Activity activity) {
		// Removes the intent from the shadow's queue and gives null when none is left, so
		// successive calls walk through the started activities in order.
		return shadowOf(activity).getNextStartedActivity();
	}

	static void click(View view) {
		view.performClick();
		// Runs tasks that the click posted to the main looper, so the handler's effects are in
		// place before the test checks them.
		shadowOf(Looper.getMainLooper()).idle();
	}

	// System.exit ends the JVM; here it throws instead, and the test sees whether it was called.
	static boolean exits(Runnable action) {
		SecurityManager before = System.getSecurityManager();
		System.setSecurityManager(new SecurityManager() {
			// Left empty so every other check passes, including the call that restores the old
			// manager.
			public void checkPermission(Permission permission) {
			}

			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		try {
			action.run();
			return false;
		} catch (SecurityException e) {
			// Any SecurityException the action throws counts as an exit.
			return true;
		} finally {
			// Restores the earlier manager so System.exit behaves normally outside this helper.
			System.setSecurityManager(before);
		}
	}

	/**
	 * Opens the same database file as the app, so rows the screens write are visible here and rows
	 * inserted here are seen by the screens.
	 */
	SqliteOper database() {
		return new SqliteOper(app, PublicClass.DatabaseFileDirectory, PublicClass.DatabaseFileName,
				R.raw.aiqingduanxindaquan);
	}

	// rows of tb_SMS as "IfUser,ClassId,decoded Content", newest first
	List<String> messages(String where) {
		SqliteOper SO = database();
		// where is pasted into the SQL as given: "" selects every row, and "where id=1" selects
		// one.
		Cursor cursor = SO.PublicSelect("IfUser,ClassId,Content", "tb_SMS", where, "order by id desc");
		List<String> rows = new ArrayList<String>();
		// Content is stored encoded, so it is decoded before joining, giving rows such as
		// "1,3,晚安,我的宝贝".
		while (cursor.moveToNext())
			rows.add(cursor.getInt(0) + "," + cursor.getInt(1) + "," + Base.decode(cursor.getString(2)));
		cursor.close();
		SO.closeButDoNotDelete();
		return rows;
	}

	// the texts that a screen shows, one view a line
	static String screen(View view) {
		// A view that is not VISIBLE hides its whole subtree from the dump.
		if (view.getVisibility() != View.VISIBLE)
			return "";
		// Buttons are TextViews too, so they print as "Button: 短信分类".
		String text = view instanceof TextView
				? view.getClass().getSimpleName() + ": " + ((TextView) view).getText() + "\n" : "";
		// Children are visited depth first in child order, so the output follows the layout order.
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				text += screen(((ViewGroup) view).getChildAt(i));
		return text;
	}
}
