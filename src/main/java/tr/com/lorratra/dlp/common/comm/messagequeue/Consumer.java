/*
 * Defines a source of byte-array Kafka records that is polled repeatedly and then closed.
 */
package tr.com.lorratra.dlp.common.comm.messagequeue;

import org.apache.kafka.clients.consumer.ConsumerRecords;

public interface Consumer {

    public ConsumerRecords<byte[], byte[]> poll() throws Exception;

    public void close();





}
