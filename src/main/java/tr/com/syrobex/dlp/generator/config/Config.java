/*
 * Holds the parsed broker addresses and the list of generation entries, and turns the broker list
 * into Kafka producer settings when asked. setKafkaBrokerList must be called before
 * getKafkaProducerProperties; otherwise that method throws.
 */
package tr.com.syrobex.dlp.generator.config;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

public class Config {

	private List<String> kafkaBrokerList = null;
	private List<SingleGenerationConfig> generationConfigList = new ArrayList<>();
	
	public void addGenerationConfig(SingleGenerationConfig generationConfig) {
		this.generationConfigList.add(generationConfig);
	}
	
	public void setKafkaBrokerList(List<String> kafkaBrokerList) {
		this.kafkaBrokerList = kafkaBrokerList;
	}
	
	public List<SingleGenerationConfig> getGenerationConfigList() {
		return generationConfigList;
	}
	
	public Properties getKafkaProducerProperties() throws Exception {
		if (this.kafkaBrokerList == null)
			throw new Exception("Kafka broker list is null");
		
		Properties props = new Properties();
		// Brokers are joined into Kafka's comma-separated bootstrap form.
		props.put("bootstrap.servers", String.join(",", this.kafkaBrokerList));
		// Keys and values are both serialized as byte arrays.
		props.put("key.serializer", "org.apache.kafka.common.serialization.ByteArraySerializer");
		props.put("value.serializer", "org.apache.kafka.common.serialization.ByteArraySerializer");
		// acks 1 waits only for the partition leader. Requests and blocking sends give up after
		// 5000 ms, and a failed send is retried up to 5 times.
		props.put("acks", "1");
		props.put("request.timeout.ms",5000);
		props.put("max.block.ms",5000);
        props.put("retries", 5);
		
		return props;
	}
	
}
