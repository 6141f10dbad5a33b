/*
 * Holds one gen entry: source file, topic, pause in milliseconds, messages per thread and thread
 * count, set once with no setters.
 */
package tr.com.syrobex.dlp.generator.config;

public class SingleGenerationConfig {

	private Long interval;
	private String topicName;
	private String fileName;

	private Long messageCount;
	private Long threadCount;

	/**
	 * The parameters follow the colon-separated order of a gen entry, not the field order.
	 */
	public SingleGenerationConfig(String fileName, String topicName, Long interval, Long messageCount,
			Long threadCount) {
		this.interval = interval;
		this.topicName = topicName;
		this.fileName = fileName;
		this.messageCount = messageCount;
		this.threadCount = threadCount;
	}

	public Long getInterval() {
		return interval;
	}

	public String getTopicName() {
		return topicName;
	}

	public String getFileName() {
		return fileName;
	}

	public Long getThreadCount() {
		return threadCount;
	}

	public Long getMessageCount() {
		return messageCount;
	}

}
