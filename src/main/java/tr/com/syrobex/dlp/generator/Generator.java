package tr.com.syrobex.dlp.generator;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Hands out the records of one record file in turn, one record per non-blank line, starting again
 * at the first after the last. One instance is shared by all threads of a generation config.
 */
public class Generator {

	private static final Logger logger = LoggerFactory.getLogger(Generator.class);

	private List<String> recordList;
	private int nextIndex = 0;

	public Generator(String fileName) throws Exception {
		this.recordList = Files.readAllLines(Paths.get(fileName), StandardCharsets.UTF_8).stream()
				.filter(line -> !line.isBlank()).collect(Collectors.toList());
		if (this.recordList.isEmpty())
			throw new Exception("No record in file \"" + fileName + "\"");
		logger.info("{} record(s) read from file \"{}\"", this.recordList.size(), fileName);
	}

	public synchronized String generate() {
		String record = this.recordList.get(nextIndex);
		nextIndex = (nextIndex + 1) % this.recordList.size();
		return record;
	}

}
