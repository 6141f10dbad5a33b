/*
 * Sends strings to Kafka topics as UTF-8 byte values through one producer, one record at a time.
 */
package tr.com.lorratra.dlp.common.comm.messagequeue;

import java.nio.charset.StandardCharsets;
import java.util.Properties;

import org.apache.kafka.clients.producer.Callback;
import org.apache.kafka.clients.producer.KafkaProducer;
import org.apache.kafka.clients.producer.ProducerRecord;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class KafkaProducerImpl implements Producer {
    private static final Logger logger = LoggerFactory.getLogger(KafkaProducerImpl.class);

    private KafkaProducer<byte[], byte[]> producer;


    public KafkaProducerImpl(Properties producerProperties) throws Exception {
        producer = new KafkaProducer<>(producerProperties);


    }

    @Override
    public void send(String topic, String sendStr, Callback onCompletion) throws Exception {
        // The key is null, so the producer picks the partition. get() blocks until the send
        // completes, and a failed send surfaces as an exception from this method.
        producer.send(new ProducerRecord(topic, null, sendStr.getBytes(StandardCharsets.UTF_8)), onCompletion).get();
    }


    @Override
    public void close() {
        producer.close();
    }

}
