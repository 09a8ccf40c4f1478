/* Stand-in for the Windows Foundation Classes, on Swing: only what this project calls. */
package com.ms.wfc.io;

import java.io.IOException;
import java.io.RandomAccessFile;

/** A file by a path relative to the working directory. */
public class File extends DataStream {

	private File(String name, String mode) throws IOException {
		file = new RandomAccessFile(name, mode);
	}

	/** Opens the file for writing, empty. */
	public static File create(String name) throws IOException {
		File f = new File(name, "rw");
		f.file.setLength(0);
		return f;
	}

	public static File openRead(String name) throws IOException {
		return new File(name, "r");
	}

	public static boolean exists(String name) {
		return new java.io.File(name).isFile();
	}

	public long getLength() throws IOException {
		return file.length();
	}
}
