package test1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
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

	/** wait may also return with no notify, as the stray notifyAll here does; no thread may speak then. */
	@Test(timeout = 120000)
	public void main2WaitsForItsTurn() throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buffer, true));
		try {
			new Thread() {
				public void run() {
					try {
						Main2.main(new String[0]);
					} catch (InterruptedException e) {}
				}
			}.start();
			// By now Ping and Pong wait, and main still sleeps before Start!.
			Thread.sleep(50);
			synchronized (Main2.sem) {
				Main2.sem.notifyAll();
			}
			while (!buffer.toString().contains("Pong 999")) {
				Thread.sleep(100);
			}
			checkLines(Arrays.asList(buffer.toString().split(System.lineSeparator())), 1000);
		} finally {
			System.setOut(out);
		}
	}

	/** A program that hangs would outlive its timed out test. */
	@After
	public void stopProgram() {
		if (process != null) {
			process.destroyForcibly();
		}
	}

	/** Starts the program as its own java process and checks its lines. */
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
		checkLines(lines, rounds);
	}

	/** Checks that after Start! Ping and Pong speak in turn, round n on the two lines 2n and 2n + 1. */
	private void checkLines(List<String> lines, int rounds) {
		assertEquals("Start!", lines.get(0));
		assertEquals(2 * rounds + 1, lines.size());
		for (int i = 0; i < 2 * rounds; i++) {
			String line = lines.get(i + 1);
			assertTrue(line, line.matches("P[io]ng " + i / 2));
			assertNotEquals(line, lines.get(i).substring(0, 4), line.substring(0, 4));
		}
	}

}
