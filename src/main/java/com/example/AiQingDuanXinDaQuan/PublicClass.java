/*
 * Shared ListActivity base. It holds the ad place id and the database directory and file name that
 * every SqliteOper in these screens is built with. It also provides helpers: a package check that
 * decides whether a notification should show, two login checks against tb_User, and a generic
 * delete. Each database helper opens its own SqliteOper and closes it before returning, so no
 * connection is shared between calls.
 */
package com.example.AiQingDuanXinDaQuan;

import android.Wei.ApkOper;
import android.Wei.PreferencesOper;
import android.Wei.SqliteOper;
import android.app.ListActivity;
import android.content.Context;
import android.database.Cursor;

public class PublicClass extends ListActivity {
	// 广告位id
	public static final String adPlaceId = "YOUR_AD_PLACE_ID";
	// 数据库文件存储目录
	public static final String DatabaseFileDirectory = "/AiQingDuanXinDaQuan/";
	// 数据库文件名称
	public static final String DatabaseFileName = "aiqingduanxindaquan.db";

	// ---------------------------------------------------------------------------------

	// 判断通知是否需要显示
	public static boolean IfNotification(Context context) {
		// Stays false if any listed package is installed or if a check throws; it becomes true
		// only when none of them is found.
		boolean IfNotification = false;
		// 检测是否已经安装了
		try {

			String PackageName = "com.src.dev.WangZhiDaQuan12345";
			if (ApkOper.isAvilible(context, PackageName)) {
			} else {
				PackageName = "com.src.dev.WangZhiDaQuan12345";
				if (ApkOper.isAvilible(context, PackageName)) {
				} else {
					PackageName = "com.src.dev.ShouJiWangZhiDaQuan007";
					if (ApkOper.isAvilible(context, PackageName)) {
					} else {
						IfNotification = true;
					}
				}
			}
		} catch (Exception e) {
		}
		return IfNotification;
	}

	// 判断是否登录
	public boolean IfLogin(String Name, String Password) {
		// Both values are lowercased, so a row matches only if its stored values equal the
		// lowercased input. Single quotes are doubled to keep them inside the SQL string literals.
		// On a match, the lowercased name and password and the row id are saved to preferences,
		// where IfLogin2 reads them back.
		Name = Name.toLowerCase();
		Password = Password.toLowerCase();
		boolean fh = false;
		SqliteOper SO = new SqliteOper(this,
				PublicClass.DatabaseFileDirectory,
				PublicClass.DatabaseFileName, R.raw.aiqingduanxindaquan);
		// 转义单引号
		Cursor cursor = SO
				.PublicSelect("id", "tb_User", "where Name='" + Name.replace("'", "''")
						+ "' and Password='" + Password.replace("'", "''") + "'",
						"order by id desc");
		if (cursor.moveToNext()) {
			fh = true;
			PreferencesOper.SetPreferences(this, "NameET",
					Name);
			PreferencesOper.SetPreferences(this, "PasswordET",
					Password);
			PreferencesOper.SetPreferences(this, "UserID",
					cursor.getString(cursor.getColumnIndex("id")));
		}
		cursor.close();
		SO.closeButDoNotDelete();
		return fh;
	}

	/**
	 * Re-checks the saved credentials. With nothing saved, both default to "" and the query looks
	 * for an empty name and password.
	 */
	public boolean IfLogin2() {
		boolean fh = false;
		String Name = PreferencesOper.GetPreferences(this, "NameET",
				"");
		String Password = PreferencesOper.GetPreferences(this,
				"PasswordET", "");
		SqliteOper SO = new SqliteOper(this,
				PublicClass.DatabaseFileDirectory,
				PublicClass.DatabaseFileName, R.raw.aiqingduanxindaquan);
		// 转义单引号
		Cursor cursor = SO
				.PublicSelect("id", "tb_User", "where Name='" + Name.replace("'", "''")
						+ "' and Password='" + Password.replace("'", "''") + "'",
						"order by id desc");
		if (cursor.moveToNext()) {
			fh = true;
		}
		cursor.close();
		SO.closeButDoNotDelete();
		return fh;
	}

	/**
	 * from and where are passed straight to PublicDelete.
	 */
	public void Delete(String from, String where) {
		SqliteOper SO = new SqliteOper(this,
				PublicClass.DatabaseFileDirectory,
				PublicClass.DatabaseFileName, R.raw.aiqingduanxindaquan);
		SO.PublicDelete(from, where);
		SO.closeButDoNotDelete();
	}
}
