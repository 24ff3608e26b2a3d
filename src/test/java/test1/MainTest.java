package test1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;

public class MainTest {

	private Process process;

	@Test(timeout = 60000)
	public void main1TakesTurns() throws Exception {
		checkTurns("test1.Main1", 10);
	}

	@Test(timeout = 120000)
	public void main2TakesTurns() throws Exception {
		checkTurns("test1.Main2", 1000);
	}

	/** A program that hangs would outlive its timed out test. */
	@After
	public void stopProgram() {
		process.destroyForcibly();
	}

	/**
	 * Starts the program as its own java process and checks that after Start! Ping and Pong
	 * speak in turn, round n on the two lines 2n and 2n + 1.
	 */
	private void checkTurns(String mainClass, int rounds) throws Exception {
		String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
		process = new ProcessBuilder(java, "-cp", System.getProperty("java.class.path"), mainClass)
				.redirectErrorStream(true).start();
		List<String> lines = new ArrayList<String>();
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
			for (String line; (line = reader.readLine()) != null;) {
				lines.add(line);
			}
		}
		assertEquals(0, process.waitFor());
		assertEquals("Start!", lines.get(0));
		assertEquals(2 * rounds + 1, lines.size());
		for (int i = 0; i < 2 * rounds; i++) {
			String line = lines.get(i + 1);
			assertTrue(line, line.matches("P[io]ng " + i / 2));
			assertNotEquals(line, lines.get(i).substring(0, 4), line.substring(0, 4));
		}
	}

}
