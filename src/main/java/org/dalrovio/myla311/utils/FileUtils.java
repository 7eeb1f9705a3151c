/*
 * Holds a shared millisecond timestamp pattern and a helper that creates a directory when absent.
 */
package org.dalrovio.myla311.utils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class FileUtils {
	public static final SimpleDateFormat TIMESTAMP_FORMAT = new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US);

	public static boolean ensureDirectory(File dir) {
		return dir.exists() || dir.mkdirs();
	}
}
