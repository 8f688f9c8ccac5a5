/*
 * Activity base for non-list screens such as MainActivity. It repeats PublicClass's two login
 * checks against the same database constants, because it extends Activity rather than PublicClass.
 */
package com.example.AiQingDuanXinDaQuan;

import android.Wei.PreferencesOper;
import android.Wei.SqliteOper;
import android.app.Activity;
import android.database.Cursor;

public class PublicClass2 extends Activity {

// 判断是否登录
	public boolean IfLogin(String Name, String Password) {
		// Same steps as PublicClass.IfLogin: lowercase, double single quotes, query tb_User, and
		// on a match save the name, password and id to preferences.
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
	 * Same as PublicClass.IfLogin2: it reads back what IfLogin saved, using "" defaults.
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
}
