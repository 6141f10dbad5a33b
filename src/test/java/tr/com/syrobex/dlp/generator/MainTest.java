/*
 * Tests the generator in three ways. One test sends two record files to fresh topics on a local
 * broker and reads them back. Another drives Generator from four threads to check that it hands
 * out the non-blank lines in turn. The rest launch Main as a child JVM and check its exit status
 * and messages for help, bad arguments and unusable record files.
 */
package tr.com.syrobex.dlp.generator;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import tr.com.lorratra.dlp.common.comm.messagequeue.KafkaMessagingTest;

class MainTest {

	static final String HEARTBEATS = "examples/heartbeat.txt";
	static final String CLIPBOARD = "examples/clipboard.txt";

	@TempDir
	Path dir;

	/** Needs the local broker on localhost:9092 (kafka/broker.sh start). */
	@Test
	void sendsEveryEntrysRecordsToItsTopic() throws Exception {
		// Random topic names keep records from earlier runs out of what is read back.
		String heartbeatTopic = "g1-heartbeat-" + UUID.randomUUID(), incidentTopic = "g1-incident-" + UUID.randomUUID();
		Main.main(new String[] { "-gen", HEARTBEATS + ":" + heartbeatTopic + ":0:5:2", CLIPBOARD + ":" + incidentTopic + ":10:3:1",
				"-kafka", KafkaMessagingTest.BROKER });

		// The expected counts, ten heartbeats and three incidents, follow from the two -gen
		// entries above.
		List<String> heartbeats = KafkaMessagingTest.read(heartbeatTopic, 10, false);
		List<String> incidents = KafkaMessagingTest.read(incidentTopic, 3, false);
		assertEquals(10, heartbeats.size());
		List<String> heartbeatLines = Files.readAllLines(Paths.get(HEARTBEATS));
		// Checking containment both ways shows that every sent heartbeat is a file line and every
		// line was sent, ignoring order and repeats.
		assertTrue(heartbeatLines.containsAll(heartbeats));
		assertTrue(heartbeats.containsAll(heartbeatLines));
		List<String> sortedIncidents = new ArrayList<>(incidents);
		Collections.sort(sortedIncidents);
		List<String> clipboardLines = new ArrayList<>(Files.readAllLines(Paths.get(CLIPBOARD)));
		Collections.sort(clipboardLines);
		// Sorting both lists compares the incidents with the clipboard lines as an exact multiset,
		// with order set aside.
		assertEquals(clipboardLines, sortedIncidents);
	}

	@Test
	void generatorHandsEachRecordInTurnAcrossThreads() throws Exception {
		// Blank and whitespace-only lines must be skipped, which leaves three records.
		Path file = Files.write(dir.resolve("records.txt"), List.of("{\"n\":1}", "", "{\"n\":2}", "  ", "{\"n\":3}"));
		Generator generator = new Generator(file.toString());
		List<String> generated = Collections.synchronizedList(new ArrayList<>());
		List<Thread> threads = new ArrayList<>();
		for (int t = 0; t < 4; t++) {
			Thread thread = new Thread(() -> {
				for (int i = 0; i < 300; i++)
					generated.add(generator.generate());
			});
			threads.add(thread);
			thread.start();
		}
		for (Thread thread : threads)
			thread.join();
		for (int n = 1; n <= 3; n++)
			assertEquals(400, Collections.frequency(generated, "{\"n\":" + n + "}"));
		assertEquals(1200, generated.size());
	}

	/** Runs Main in a child java process, since it calls System.exit, and checks its status and output. */
	void assertRun(int status, String message, String... args) throws Exception {
		List<String> command = new ArrayList<>(List.of(Paths.get(System.getProperty("java.home"), "bin", "java").toString(),
				"-cp", System.getProperty("java.class.path"), Main.class.getName()));
		command.addAll(List.of(args));
		Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
		// Output is read to the end before waiting, so a child that fills its pipe cannot stall
		// the wait.
		String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		assertTrue(process.waitFor(60, TimeUnit.SECONDS));
		assertEquals(status, process.exitValue(), output);
		assertTrue(output.contains(message), output);
	}

	@Test
	void helpAndArgumentErrors() throws Exception {
		String gen = HEARTBEATS + ":heartbeat:0:1:1";
		assertRun(0, "-gen", "-h");
		assertRun(255, "Missing argument(s): \"kafka\"", "-gen", gen);
		// With no arguments, both missing options are named in one message.
		assertRun(255, "Missing argument(s): \"gen, kafka\"");
		// Four colon-separated fields instead of five are rejected here, and a non-numeric field
		// is rejected on the next line.
		assertRun(255, "Incorrect argument: \"gen\"", "-gen", HEARTBEATS + ":heartbeat:0:1", "-kafka", "localhost:9092");
		assertRun(255, "Incorrect argument: \"gen\"", "-gen", HEARTBEATS + ":heartbeat:0:one:1", "-kafka", "localhost:9092");
	}

	@Test
	void missingOrEmptyRecordFileEndsWithTheGeneratorError() throws Exception {
		// A file of only blank lines must fail the same way as a missing one.
		File empty = Files.write(dir.resolve("empty.txt"), List.of("", " ")).toFile();
		for (String file : List.of(dir.resolve("missing.txt").toString(), empty.getPath()))
			assertRun(255, "Error when creating generator for file \"" + file + "\"", "-gen", file + ":heartbeat:0:1:1", "-kafka", "localhost:9092");
	}
}
