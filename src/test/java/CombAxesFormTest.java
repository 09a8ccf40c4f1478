/*
 * Checks how the CombAxes.ini file in the working directory sets the copy box of a new form. Only
 * a Copy key with a value other than true clears the box. The file ends up rewritten as Copy=true.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Paths;
import org.junit.jupiter.api.Test;

class CombAxesFormTest {

	private static boolean copyAfterReading(String ini) throws Exception {
		Files.write(Paths.get("CombAxes.ini"), ini.getBytes("ISO-8859-1"));
		CombAxesForm form = new CombAxesForm();
		boolean copy = form.chBoxCopy.getChecked();
		form.dispose();
		return copy;
	}

	@Test
	void settingsFileIsReadOnlyUnderItsKey() throws Exception {
		assertFalse(copyAfterReading("Copy=false\r\n"));
		assertFalse(copyAfterReading("Copy=yes\r\n"));
		assertTrue(copyAfterReading("Other=false\r\n"));
		assertTrue(copyAfterReading("Copy\r\n"));
		assertEquals("Copy=true\r\n", new String(Files.readAllBytes(Paths.get("CombAxes.ini")), "ISO-8859-1"));
	}
}
