// Stands in for the android.Wei helper library, which the app links against and which can't be had:
// only the members that the app calls, doing what its callers need.
package android.Wei;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class SqliteOper {
	private SQLiteDatabase db;

	// 打开外部存储上的 dir/fileName，不存在时先从 raw 资源拷贝
	public SqliteOper(Context context, String dir, String fileName, int rawId) {
		db = SQLiteDatabase.openOrCreateDatabase(
				FileOper.MemoryFileToSD(context, dir, fileName, rawId), null);
	}

	public Cursor PublicSelect(String columns, String table, String where, String order) {
		return db.rawQuery("select " + columns + " from " + table + " " + where + " " + order, null);
	}

	public void PublicInsert(String table, String columns, String values) {
		db.execSQL("insert into " + table + "(" + columns + ") values(" + values + ")");
	}

	public void PublicUpdate(String table, String set, String where) {
		db.execSQL("update " + table + " " + set + " " + where);
	}

	public void PublicDelete(String table, String where) {
		db.execSQL("delete from " + table + " " + where);
	}

	// 关闭连接，保留数据库文件
	public void closeButDoNotDelete() {
		db.close();
	}
}
