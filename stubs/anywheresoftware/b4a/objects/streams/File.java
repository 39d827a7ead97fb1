// Replaces the toolkit runtime's File: the assets and the app's external files folder, and files
// opened for writing.
package anywheresoftware.b4a.objects.streams;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import anywheresoftware.b4a.BA;

public class File {
	/** Names the APK's assets. */
	public String getDirAssets() {
		return "AssetsDir";
	}

	/** The app's external files folder. */
	public String getDirDefaultExternal() {
		return BA.process.context.getExternalFilesDir(null).toString();
	}

	public OutputStreamWrapper OpenOutput(String dir, String fileName, boolean append) throws IOException {
		OutputStreamWrapper o = new OutputStreamWrapper();
		o.out = new FileOutputStream(new java.io.File(dir, fileName), append);
		return o;
	}

	public static class OutputStreamWrapper {
		private OutputStream out;

		public OutputStream getObject() {
			return out;
		}

		public void Close() throws IOException {
			out.close();
		}
	}
}
