/*
 * Runs a load generator. It reads the command line into a Config, then handles each generation
 * entry in turn. For each entry it builds one Generator from the entry's file and starts the
 * configured number of threads. Each thread runs a ProducerJob that sends generated records to the
 * entry's topic. The program waits for all of them before moving on to the next entry. A parse or
 * construction failure logs the error and ends the process with exit code -1.
 */
package tr.com.syrobex.dlp.generator;

import java.util.ArrayList;

import org.apache.commons.cli.ParseException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import tr.com.syrobex.dlp.generator.config.CliArgumentParser;
import tr.com.syrobex.dlp.generator.config.Config;
import tr.com.syrobex.dlp.generator.config.SingleGenerationConfig;

public class Main {

	private static final Logger logger = LoggerFactory.getLogger(Main.class);
	
	public static void main(String[] args) {
		// Stays null only when parsing fails, and that path exits, so the loop below always works
		// on a parsed Config.
		Config config = null;
		
        try {
            config = CliArgumentParser.parseAndCheckParameters(args);
        }
        catch (ParseException e) {
            logger.error("Error when parsing cli arguments", e);
            System.exit(-1);
        }
        
        logger.info("Generator started");
        for (SingleGenerationConfig sgc: config.getGenerationConfigList()) {
        	
        	// One Generator per entry is shared by all threads of that entry.
        	Generator generator = null;
        	try {
    			generator = new Generator(sgc.getFileName());
    		} catch (Exception e) {
    			logger.error("Error when creating generator for file \"" + sgc.getFileName() + "\"", e);
    			System.exit(-1);
    		}
        	
    		// The total is messageCount times threadCount; for example, 100 messages on 2 threads
    		// gives 200.
    		logger.info("Producer job started for file \"{}\" with interval {}, message count {}, thread count {}, (topic:\"{}\", total message count: {})",sgc.getFileName(), sgc.getInterval(), sgc.getMessageCount(), sgc.getThreadCount(), sgc.getTopicName(), (sgc.getMessageCount() * sgc.getThreadCount()));

    		
    		ArrayList<Thread> threadList = new ArrayList<>();
    		ProducerJob pj = null;
    		for (int i=0;i< sgc.getThreadCount();i++) {
    			try {
					// getKafkaProducerProperties is called for every job, but only the first job
					// of the whole run builds the shared producer, so the property sets built
					// later go unused.
					pj = new ProducerJob(sgc.getInterval(), sgc.getMessageCount(), sgc.getTopicName(), generator, config.getKafkaProducerProperties());
				} catch (Exception e) {
					logger.error("Error when creating producer job for file \"" + sgc.getFileName() + "\" with interval " + sgc.getInterval(), e);
	    			System.exit(-1);
				}
    			
    			Thread t = new Thread(pj);
    			threadList.add(t);
    			t.start();
    		}
    		
    		// Timing starts after every thread has been started, so duration is the wait in
    		// milliseconds until the last one ends.
    		Long startTime = System.currentTimeMillis();
    		for (Thread t: threadList) {
    			try {
					t.join();
				} catch (InterruptedException e) {
					// An interrupted join is only printed. The loop moves on to the next thread
					// without waiting for this one.
					e.printStackTrace();
				}
    		}
    		Long duration = System.currentTimeMillis() - startTime;
    		logger.info("Producer job finished, duration: {}", duration);
    		
        }
        
        
        
	}
	
}
