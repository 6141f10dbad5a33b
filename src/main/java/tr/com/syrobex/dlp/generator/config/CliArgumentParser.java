/*
 * Turns the command line into a Config using Apache Commons CLI. The gen and kafka options each
 * take any number of space-separated values. Option h prints the help and exits with code 0. A
 * missing option or a malformed gen entry prints a message and the help, then exits with code -1.
 * Callers therefore get a complete Config, a ParseException from the parser, or no return at all.
 */
package tr.com.syrobex.dlp.generator.config;

import java.util.ArrayList;
import java.util.Arrays;

import org.apache.commons.cli.BasicParser;
import org.apache.commons.cli.CommandLine;
import org.apache.commons.cli.CommandLineParser;
import org.apache.commons.cli.HelpFormatter;
import org.apache.commons.cli.Option;
import org.apache.commons.cli.Options;
import org.apache.commons.cli.ParseException;

public class CliArgumentParser {

	/**
	 * Options are added to this shared static set only inside parseAndCheckParameters, so help
	 * lists nothing until that method has run.
	 */
	private static Options options = new Options();
	private static final String CLI_ARGUMENT_HELP = "h";
	public static final String CLI_ARGUMENT_KAFKA = "kafka";
	public static final String CLI_ARGUMENT_GEN = "gen";
	
	
	public static void help() {
		HelpFormatter hf = new HelpFormatter();
		// A width of 150 keeps the long option descriptions on fewer lines.
		hf.printHelp(150,	" "	, " ", options, " ");
	}

	public static Config parseAndCheckParameters(String[] args) throws ParseException {
		
		Option option;
		
		option = new Option(CLI_ARGUMENT_GEN,"Space separated list of record files, kafka topics, intervals(ms), message counts and thread counts:\n(heartbeat.txt:heartbeat:30000:10:1 clipboard.txt:incident:1000:100:2 printer.txt:incident:0:50:4 ...)");
		option.setArgs(Option.UNLIMITED_VALUES);
		option.setType(String[].class);
		options.addOption(option);
		
		option = new Option(CLI_ARGUMENT_KAFKA,"Space separated list of kafka broker addresses:\n(192.168.10.21:9092 192.168.10.22:9092 ...)");
		option.setArgs(Option.UNLIMITED_VALUES);
		option.setType(String[].class);
		options.addOption(option);
		
		option = new Option(CLI_ARGUMENT_HELP, "Show help.");
		options.addOption(option);

		CommandLineParser parser = new BasicParser();
		CommandLine cmd = parser.parse(options, args);

		// Help is checked before the required options, so -h alone succeeds.
		if (cmd.hasOption(CLI_ARGUMENT_HELP)) {
			help();
			System.exit(0);
		}
		
		// Both options are checked before reporting, so one message names everything that is
		// missing.
		ArrayList<String> missingArgumentList = new ArrayList<>();
		
		if (!cmd.hasOption(CLI_ARGUMENT_GEN))
			missingArgumentList.add(CLI_ARGUMENT_GEN);
		if (!cmd.hasOption(CLI_ARGUMENT_KAFKA))
			missingArgumentList.add(CLI_ARGUMENT_KAFKA);
		
		if (!missingArgumentList.isEmpty()) {
			System.out.println("Missing argument(s): \"" + String.join(", ",missingArgumentList) + "\"");
			help();
			System.exit(-1);
		}
		
		Config config = new Config();
		
		// Each kafka value is one broker address; Config later joins them with commas.
		config.setKafkaBrokerList(Arrays.asList(cmd.getOptionValues(CLI_ARGUMENT_KAFKA)));
		
		// each entry is file:topic:interval:messageCount:threadCount
		for (String generationEntry: cmd.getOptionValues(CLI_ARGUMENT_GEN)) {
			// For example, clipboard.txt:incident:1000:100:2 gives file clipboard.txt, topic
			// incident, interval 1000 ms, 100 messages and 2 threads. A colon inside the file path
			// adds parts and fails the five-part check.
			String[] entryParts = generationEntry.split(":");
			if (entryParts.length != 5) {
				System.out.println("Incorrect argument: \"" + CLI_ARGUMENT_GEN + "\"");
				help();
				System.exit(-1);
			}
			try {
				config.addGenerationConfig(new SingleGenerationConfig(entryParts[0], entryParts[1], Long.parseLong(entryParts[2]), Long.parseLong(entryParts[3]),Long.parseLong(entryParts[4])));
			}
			catch (Exception e) {
				// Non-numeric interval, count or thread values end up here.
				System.out.println("Incorrect argument: \"" + CLI_ARGUMENT_GEN + "\"");
				help();
				System.exit(-1);
			}
		}
		return config;
	}

}
