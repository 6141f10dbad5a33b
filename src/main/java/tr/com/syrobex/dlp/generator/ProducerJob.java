/*
 * Sends a fixed number of generated records to one topic from a single thread, pausing a set
 * number of milliseconds after each. All instances share one static producer. The first
 * constructor creates it while holding a one-permit semaphore, and later constructors reuse it and
 * ignore their own properties. run draws every record from the Generator passed in, so threads of
 * one entry pull from the same Generator.
 */
package tr.com.syrobex.dlp.generator;

import java.util.Properties;
import java.util.concurrent.Semaphore;

import org.apache.kafka.clients.producer.RecordMetadata;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import tr.com.lorratra.dlp.common.comm.messagequeue.KafkaProducerImpl;
import tr.com.lorratra.dlp.common.comm.messagequeue.Producer;

public class ProducerJob implements Runnable {

	
	private static final Logger logger = LoggerFactory.getLogger(ProducerJob.class);
	
	private Long interval;
	private Generator generator;
	private static Producer producer = null;
	/**
	 * One permit makes the null check and the creation a single step between constructors on
	 * different threads.
	 */
	private static Semaphore producerSemaphore = new Semaphore(1);
	private String topicName;
	private Long messageCount;
	
	public ProducerJob(Long interval, Long messageCount, String topicName, Generator generator, Properties producerProperties) throws Exception {
		// a zero interval is raised to 1 ms
		if (interval == 0L) 
			interval++;
		this.interval = interval;
		this.generator = generator;
		this.messageCount = messageCount;
		
		// all jobs share a single producer instance
		producerSemaphore.acquire();
		if (producer == null)
			producer = new KafkaProducerImpl(producerProperties);
		producerSemaphore.release();
		
		this.topicName = topicName;
	}

	
	@Override
	public void run() {
		// The pause follows every send, so 100 messages at 1000 ms take at least about 100
		// seconds.
		for (Long i=0L;i< messageCount;i++) {
			String json = null;
			try {
				json = generator.generate();
			}
			catch (Exception e) {
				logger.error("Error when generating record",e);
				// A generation failure ends only this job's loop; other threads carry on.
				return;
			}
			
			try {
				// The callback runs once the broker answers or the send fails, so delivery errors
				// are logged later. Errors thrown by send itself are caught below, and the loop
				// continues.
				producer.send(topicName , json, (RecordMetadata metadata, Exception e) -> {
					if (e != null) {
						logger.error("Record couldn't delivered to kafka",e);
					}
				});

		    		
		    }
		    catch (Exception e) {
		    		logger.error("Record couldn't send to kafka",e);
		    	}
		    	
		    	try {
					// An interrupt cuts the pause short and is ignored, so sending continues.
					Thread.sleep(interval);
				} catch (InterruptedException e) {
				}
		}
		
	}

}
