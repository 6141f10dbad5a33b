/*
 * Defines a sender of string messages to named topics, with a completion callback and close.
 */
package tr.com.lorratra.dlp.common.comm.messagequeue;

import org.apache.kafka.clients.producer.Callback;

public interface Producer {
    public void send(String topic, String sendStr, Callback onCompletion) throws Exception;

    public void close();
}
