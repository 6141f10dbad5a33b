/*
 * Round-trips texts through a local Kafka broker with the project's KafkaProducerImpl and
 * KafkaConsumerImpl. send publishes the texts one by one, and read polls them back as UTF-8
 * strings within a 30 second limit. The tests cover a full read from the start, a read of only the
 * last record, and the refusal of that mode on a two-partition topic.
 */
package tr.com.lorratra.dlp.common.comm.messagequeue;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.UUID;

import org.apache.kafka.clients.admin.Admin;
import org.apache.kafka.clients.admin.NewTopic;
import org.apache.kafka.clients.consumer.ConsumerRecord;
import org.junit.jupiter.api.Test;

/** Needs the local broker on localhost:9092 (kafka/broker.sh start). */
public class KafkaMessagingTest {

	public static final String BROKER = "localhost:9092";

	public static Properties consumerProperties() {
		Properties props = new Properties();
		props.put("bootstrap.servers", BROKER);
		props.put("key.deserializer", "org.apache.kafka.common.serialization.ByteArrayDeserializer");
		props.put("value.deserializer", "org.apache.kafka.common.serialization.ByteArrayDeserializer");
		// earliest makes a consumer with no stored offset begin at the first record, so read sees
		// records sent before it subscribed.
		props.put("auto.offset.reset", "earliest");
		return props;
	}

	/** Polls the topic through KafkaConsumerImpl until count records came, as UTF-8 texts. */
	public static List<String> read(String topic, int count, boolean startFromLastRecord) throws Exception {
		// The third argument makes the consumer start at the topic's last record instead of its
		// beginning.
		KafkaConsumerImpl consumer = new KafkaConsumerImpl(topic, consumerProperties(), startFromLastRecord);
		List<String> texts = new ArrayList<>();
		try {
			// assertTimeoutPreemptively runs the loop in another thread and aborts it after 30 s,
			// so a missing record fails the test instead of hanging it.
			assertTimeoutPreemptively(Duration.ofSeconds(30), () -> {
				// Each pass adds a whole polled batch, so the list can end up holding more than
				// count texts.
				while (texts.size() < count)
					for (ConsumerRecord<byte[], byte[]> record : consumer.poll())
						texts.add(new String(record.value(), StandardCharsets.UTF_8));
			});
		} finally {
			// The consumer is closed even when the timeout has failed the read.
			consumer.close();
		}
		return texts;
	}

	static void send(String topic, String... texts) throws Exception {
		Properties props = new Properties();
		props.put("bootstrap.servers", BROKER);
		props.put("key.serializer", "org.apache.kafka.common.serialization.ByteArraySerializer");
		props.put("value.serializer", "org.apache.kafka.common.serialization.ByteArraySerializer");
		Producer producer = new KafkaProducerImpl(props);
		for (String text : texts)
			producer.send(topic, text, null);
		producer.close();
	}

	@Test
	void sentTextComesBackAsUtf8AndLastRecordIsReplayedOnOnePartition() throws Exception {
		// A random topic name keeps records from earlier runs out of the reads.
		String topic = "l1-" + UUID.randomUUID();
		send(topic, "first", "second", "üçüncü ğ ş");
		assertEquals(List.of("first", "second", "üçüncü ğ ş"), read(topic, 3, false));
		// Starting from the last record returns only the third text on this one-partition topic.
		assertEquals(List.of("üçüncü ğ ş"), read(topic, 1, true));
	}

	@Test
	void startingFromLastRecordOnAMultiPartitionTopicThrows() throws Exception {
		String topic = "l1-two-" + UUID.randomUUID();
		Properties props = new Properties();
		props.put("bootstrap.servers", BROKER);
		try (Admin admin = Admin.create(props)) {
			// The topic is created with 2 partitions and replication factor 1, and waited for,
			// because the refusal depends on the partition count.
			admin.createTopics(List.of(new NewTopic(topic, 2, (short) 1))).all().get();
		}
		// The constructor itself throws, before any poll.
		Exception e = assertThrows(Exception.class, () -> new KafkaConsumerImpl(topic, consumerProperties(), true));
		assertTrue(e.getMessage().contains("multiple partitioned topic"));
	}
}
