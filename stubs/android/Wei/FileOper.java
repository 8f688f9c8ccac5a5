// Stands in for the android.Wei helper library, which the app links against and which can't be had:
// only the members that the app calls, doing what its callers need.
package android.Wei;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileOper {
	// 请求桌面为 cls 建立快捷方式
	public static void CreateShortcut(Context context, int nameRes, int iconRes, Class<?> cls) {
		Intent shortcut = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, context.getString(nameRes));
		shortcut.putExtra("duplicate", false);
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
				Intent.ShortcutIconResource.fromContext(context, iconRes));
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, new Intent(context, cls)
				.setAction(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
		context.sendBroadcast(shortcut);
	}

	// raw 资源不存在于外部存储 dir/fileName 时拷贝过去
	public static File MemoryFileToSD(Context context, String dir, String fileName, int rawId) {
		File file = new File(CreateDirectory(dir), fileName);
		if (!file.exists()) {
			try {
				copy(context.getResources().openRawResource(rawId), new FileOutputStream(file));
			} catch (IOException e) {
				Log.w("FileOper", "MemoryFileToSD " + file, e);
			}
		}
		return file;
	}

	// 建立外部存储上的目录，返回以 / 结尾的完整路径
	public static String CreateDirectory(String path) {
		File dir = new File(Environment.getExternalStorageDirectory(), path);
		dir.mkdirs();
		return dir.getPath() + "/";
	}

	// 删除文件或目录及其内容
	public void deleteFile(File file) {
		File[] files = file.listFiles();
		if (files != null)
			for (File child : files)
				deleteFile(child);
		file.delete();
	}

	// 文件的文本，不存在时为空
	public static String dealFile(String path) {
		ByteArrayOutputStream text = new ByteArrayOutputStream();
		try {
			copy(new FileInputStream(path), text);
		} catch (IOException e) {
			return "";
		}
		return text.toString();
	}

	private static void copy(InputStream in, OutputStream out) throws IOException {
		try {
			byte[] buffer = new byte[8192];
			for (int n; (n = in.read(buffer)) > 0;)
				out.write(buffer, 0, n);
		} finally {
			in.close();
			out.close();
		}
	}
}
