// Replaces the toolkit runtime's MediaPlayerWrapper: an Android MediaPlayer that plays a sound file.
package anywheresoftware.b4a.objects;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import java.io.IOException;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class MediaPlayerWrapper {
	private MediaPlayer mp;

	/**
	 * eventName is ignored here, so no _Complete event is raised, unlike B4A's MediaPlayer.
	 */
	public void Initialize2(BA ba, String eventName) {
		mp = new MediaPlayer();
	}

	public void Load(String dir, String fileName) throws IOException {
		mp.reset();
		if (dir.equals(Common.File.getDirAssets())) {
			AssetFileDescriptor fd = BA.process.context.getAssets().openFd(fileName);
			try {
				mp.setDataSource(fd);
			} finally {
				fd.close();
			}
		} else
			mp.setDataSource(new java.io.File(dir, fileName).getPath());
		mp.prepare();
	}

	public void Play() {
		mp.start();
	}

	public void Stop() {
		mp.stop();
	}
}
