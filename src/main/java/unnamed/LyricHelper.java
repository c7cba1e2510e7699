package unnamed;

import android.text.TextUtils;

import com.music.core.bean.Music;
import com.music.core.service.DownMusicLrc;
import com.ixlevo.tingshuo.TSApplaction;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * Gives the .lrc text of a song when it has been downloaded; otherwise asks the lyric service to
 * download it (the lyric view is filled again when it has come) and gives null.
 */
public class LyricHelper {

	public String loadLyric(Music music, DownMusicLrc service) {
		if (music == null || TextUtils.isEmpty(music.getSong_id()))
			return null;
		File file = DownMusicLrc.getLrcFile(TSApplaction.getInstance(), music);
		if (file.exists()) {
			try {
				return read(file);
			} catch (IOException e) {
				e.printStackTrace();
				return null;
			}
		}
		if (service != null && !TextUtils.isEmpty(music.getLrcUrl())) {
			service.downLrc(music);
		}
		return null;
	}

	private static String read(File file) throws IOException {
		FileInputStream in = new FileInputStream(file);
		try {
			byte[] data = new byte[(int) file.length()];
			int off = 0;
			int n;
			while (off < data.length && (n = in.read(data, off, data.length - off)) > 0)
				off += n;
			return new String(data, 0, off, "UTF-8");
		} finally {
			in.close();
		}
	}
}
