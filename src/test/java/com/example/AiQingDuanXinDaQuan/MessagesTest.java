/*
 * Tests the message screens against the database the app copies from its raw resource. It covers
 * browsing nested categories down to a message list, opening a message, saving and sending edited
 * text, adding a message, listing the user's own messages, and logging in and deleting rows. The
 * tests check results both on screen, through list adapter items and toasts, and in tb_SMS through
 * AppTest.messages, which decodes stored content.
 */
package com.example.AiQingDuanXinDaQuan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Wei.Base;
import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import java.util.Arrays;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class MessagesTest extends AppTest {
	// what a list screen shows, as "number text" lines
	static String items(Activity list) {
		// Both list screens use the standard android.R.id.list ListView, and each adapter item is
		// a Map keyed by the row's view ids.
		ListView listView = (ListView) list.findViewById(android.R.id.list);
		String text = "";
		for (int i = 0; i < listView.getAdapter().getCount(); i++) {
			Map<?, ?> item = (Map<?, ?>) listView.getAdapter().getItem(i);
			text += item.get("TextView01") + " " + item.get("TextView03") + "\n";
		}
		return text;
	}

	static Intent tap(Activity list, int position) {
		// position is zero-based, so tap(top, 1) taps the second row.
		shadowOf((ListView) list.findViewById(android.R.id.list)).performItemClick(position);
		return next(list);
	}

	static <T extends Activity> T open(Intent intent, Class<T> cls) {
		// Checks that the intent targets cls, then builds cls from it so the extras reach the new
		// screen.
		assertEquals(cls.getName(), intent.getComponent().getClassName());
		return start(intent, cls);
	}

	@Test
	public void browseCategories() {
		MainActivity home = start(MainActivity.class);
		click(home.findViewById(R.id.Button01));
		MainList top = open(next(home), MainList.class);
		// Besides the categories, the list ends with two fixed entries.
		assertEquals("1. 表白短信\n2. 节日祝福\n3. 晚安短信\n4. 其它功能\n5. 库存管理\n", items(top));

		MainList festivals = open(tap(top, 1), MainList.class);
		assertEquals("1. 情人节\n2. 七夕\n3. 其它功能\n4. 库存管理\n", items(festivals));
		// 七夕 has no sub-categories, so tapping it opens SMSList with that category's id "5" and
		// its name.
		Intent leaf = tap(festivals, 1);
		assertEquals(SMSList.class.getName(), leaf.getComponent().getClassName());
		assertEquals("5", leaf.getStringExtra("ClassId"));
		assertEquals("七夕", leaf.getStringExtra("Name"));
	}

	@Test
	public void readMessage() {
		SMSList list = start(SMSList.class, "ClassId", "1", "Name", "表白短信");
		// Two seeded messages of class 1, followed by the list's two fixed entries.
		assertEquals("1. 想你,念你,爱你,一直都是你。\n2. 遇见你以后，每一天都变得值得期待。\n"
				+ "3. 其它功能\n4. 仓库管理\n", items(list));

		SMSShow show = open(tap(list, 0), SMSShow.class);
		assertEquals("想你,念你,爱你,一直都是你。",
				((EditText) show.findViewById(R.id.ContentET)).getText().toString());
	}

	@Test
	public void editMessage() {
		SMSShow show = start(SMSShow.class, "id", "1", "ClassId", "1", "Content", "遇见你以后，每一天都变得值得期待。");
		EditText content = (EditText) show.findViewById(R.id.ContentET);
		// Saving unchanged text leaves the row as it was, still with IfUser 0.
		click(show.findViewById(R.id.button1));
		assertEquals("0,1,遇见你以后，每一天都变得值得期待。", messages("where id=1").get(0));

		content.setText("遇见你, 真好。");
		// Saving changed text stores it and sets IfUser to 1.
		click(show.findViewById(R.id.button1));
		assertEquals("1,1,遇见你, 真好。", messages("where id=1").get(0));
		assertTrue(ShadowToast.getTextOfLatestToast().contains("保存修改成功"));

		content.setText("每天都想你");
		// Button01 saves the text and opens the SMS composer with it as sms_body.
		click(show.findViewById(R.id.Button01));
		assertEquals("1,1,每天都想你", messages("where id=1").get(0));
		Intent sms = next(show);
		assertEquals("vnd.android-dir/mms-sms", sms.getType());
		assertEquals("每天都想你", sms.getStringExtra("sms_body"));
		SMSShow again = start(SMSShow.class, "id", "1", "ClassId", "1", "Content", "每天都想你");
		// Saving text that already equals the stored row leaves it unchanged.
		click(again.findViewById(R.id.button1));
		assertEquals("1,1,每天都想你", messages("where id=1").get(0));

		// Button02 opens SMSAdd for the same class and finishes this screen.
		click(show.findViewById(R.id.Button02));
		Intent add = next(show);
		assertEquals(SMSAdd.class.getName(), add.getComponent().getClassName());
		assertEquals("1", add.getStringExtra("ClassId"));
		assertTrue(show.isFinishing());
	}

	@Test
	public void addMessage() {
		SMSList list = start(SMSList.class, "ClassId", "3", "Name", "晚安短信");
		click(list.findViewById(R.id.button1));
		final SMSAdd add = open(next(list), SMSAdd.class);
		final EditText content = (EditText) add.findViewById(R.id.ContentET);

		content.setText(" 晚 ");
		// Padded one-character text is rejected with a toast, and no row is added: class 3 still
		// has its two seeded messages.
		click(add.findViewById(R.id.button1));
		assertTrue(ShadowToast.getTextOfLatestToast().contains("请输入短信内容"));
		assertEquals(2, messages("where ClassId=3").size());

		content.setText("晚安,我的宝贝");
		// Saving inserts a user row and then calls System.exit, which exits catches.
		assertTrue(exits(() -> click(add.findViewById(R.id.button1))));
		assertEquals(Arrays.asList("1,3,晚安,我的宝贝"), messages("where IfUser=1"));

		content.setText("梦里见");
		// Send inserts the row and queues the SMS intent before exiting, so next still finds the
		// intent afterwards.
		assertTrue(exits(() -> click(add.findViewById(R.id.Button01))));
		// messages lists newest first, so get(0) is the row just added.
		assertEquals("1,3,梦里见", messages("where IfUser=1").get(0));
		assertEquals("梦里见", next(add).getStringExtra("sms_body"));
	}

	@Test
	public void myMessages() {
		MainActivity home = start(MainActivity.class);
		// With no user messages yet, this button opens the category list.
		click(home.findViewById(R.id.Button02));
		assertEquals(MainList.class.getName(), next(home).getComponent().getClassName());

		// Content is encoded the way the app stores it, so the list can decode it.
		database().PublicInsert("tb_SMS", "IfUser,Content,ClassId", "1,'" + Base.encode("只想你") + "',1");
		click(home.findViewById(R.id.Button02));
		SMSList mine = open(next(home), SMSList.class);
		assertEquals("1. 只想你\n2. 其它功能\n3. 仓库管理\n", items(mine));
		click(mine.findViewById(R.id.button1));
		assertEquals(UrlShow.class.getName(), next(mine).getComponent().getClassName());
	}

	@Test
	public void loginAndDelete() {
		// The doubled quote is SQL escaping, so the stored password is it's.
		database().PublicInsert("tb_User", "Name,Password", "'wei','it''s'");
		MainList list = start(MainList.class);
		SMSShow show = start(SMSShow.class);
		assertFalse(list.IfLogin2());
		assertFalse(show.IfLogin("wei", "wrong"));
		// Name and password match regardless of case.
		assertTrue(list.IfLogin("WEI", "IT'S"));
		// A successful IfLogin is remembered and seen by other screens, until the user row is
		// deleted.
		assertTrue(list.IfLogin2());
		assertTrue(show.IfLogin2());

		list.Delete("tb_User", "where Name='wei'");
		assertFalse(show.IfLogin2());
		list.Delete("tb_SMS", "where ClassId=1");
		// Six messages of other classes remain in the whole table.
		assertEquals(6, messages("").size());
	}
}
