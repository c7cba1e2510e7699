package unnamed;

import java.io.File;

/**
 * Sizes and empties the cache folder.
 */
public class CacheSizeCalculator {
	private static CacheSizeCalculator instance;

	public static synchronized CacheSizeCalculator getInstance() {
		if (instance == null)
			instance = new CacheSizeCalculator();
		return instance;
	}

	/** Bytes of all files under the folder. */
	public long getFolderSize(File file) throws Exception {
		long size = 0;
		// listFiles gives null for a plain file or an unreadable folder.
		File[] files = file.listFiles();
		if (files == null)
			return file.isFile() ? file.length() : 0;
		for (File f : files)
			size += f.isDirectory() ? getFolderSize(f) : f.length();
		return size;
	}

	/** Deletes what is under the folder, keeping the folder. */
	public void deleteFolderFiles(File file) {
		File[] files = file.listFiles();
		if (files == null)
			return;
		for (File f : files) {
			// Children go first, since a folder only deletes once it is empty.
			if (f.isDirectory())
				deleteFolderFiles(f);
			f.delete();
		}
	}
}
