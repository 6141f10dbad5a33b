/*
 * Wraps one Kafka client that reads a single topic as raw bytes. The constructor chooses how to
 * read from the partition count. A single-partition topic is assigned directly and can start at
 * its newest record. A multi-partition topic joins group subscription instead.
 */
package tr.com.lorratra.dlp.common.comm.messagequeue;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.apache.kafka.clients.consumer.ConsumerRecords;
import org.apache.kafka.clients.consumer.KafkaConsumer;
import org.apache.kafka.common.PartitionInfo;
import org.apache.kafka.common.TopicPartition;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class KafkaConsumerImpl implements Consumer {
    private static Logger logger = LoggerFactory.getLogger(KafkaConsumerImpl.class);

    private KafkaConsumer<byte[], byte[]> consumer;


    public KafkaConsumerImpl(String topic, Properties consumerProperties, Boolean startFromLastRecord) throws Exception {
        consumer = new KafkaConsumer<>(consumerProperties);
        List<PartitionInfo> partitionList = consumer.partitionsFor(topic);
        // Assigning partition 0 by hand covers the whole topic only because it has exactly one
        // partition.
        if (partitionList.size() == 1) {
            TopicPartition tp = new TopicPartition(topic, 0);
            consumer.assign(Collections.singletonList(tp));
            if (startFromLastRecord) {
                Map<TopicPartition, Long> lastOffsets = consumer.endOffsets(Collections.singletonList(tp));
                // Seeking to the end offset minus one rereads the newest record: an end offset of
                // 10 seeks to 9. An end offset of 0 means an empty partition, so no seek is made.
                if (lastOffsets.get(tp) > 0) {
                    consumer.seek(tp, lastOffsets.get(tp) - 1);
                }
            }
        } else {
            if (startFromLastRecord) {
                // The client is closed before throwing, so the failed constructor does not leave
                // it open.
                consumer.close();
                throw new Exception("Consumer can not be started from the last record on a multiple partitioned topic");
            } else {
                consumer.subscribe(Collections.singletonList(topic));
            }
        }
    }

    @Override
    public ConsumerRecords<byte[], byte[]> poll() throws Exception {
        // Long.MAX_VALUE makes each call wait for records with no practical timeout.
        return consumer.poll(Long.MAX_VALUE);

    }

    @Override
    public void close() {
        consumer.close();
    }

}
