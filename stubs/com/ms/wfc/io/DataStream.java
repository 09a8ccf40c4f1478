/* Stand-in for the Windows Foundation Classes, on Swing: only what this project calls. */
package com.ms.wfc.io;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;

/** A stream over a file, one byte per character. */
public class DataStream {

	protected RandomAccessFile file;

	public void writeStringCharsAnsi(String s) throws IOException {
		file.write(s.getBytes(StandardCharsets.ISO_8859_1));
	}

	public String readStringCharsAnsi(int count) throws IOException {
		byte[] b = new byte[count];
		file.readFully(b);
		return new String(b, StandardCharsets.ISO_8859_1);
	}

	public void close() throws IOException {
		file.close();
	}
}
