/*
 * Keeps one process-wide RabbitMQ client for the logged-in user. Building it appends the user id
 * to the static routing key, configures a connection factory, starts a publishing worker on the
 * thread pool and starts a subscriber thread. publishMessage only queues strings on a blocking
 * deque, and the worker sends them in order with publisher confirms. The subscriber binds a queue
 * to the same key and hands each delivered body to MessgeController.setData. reset must run when
 * the user changes so the key and instance are rebuilt.
 */
package com.lanroren.fixingman.controller;

import android.content.Context;
import android.util.Log;

import com.lanroren.fixingman.AppGlobals;
import com.lanroren.fixingman.io.ServerAddress;
import com.rabbitmq.client.AMQP;
import com.rabbitmq.client.Channel;
import com.rabbitmq.client.Connection;
import com.rabbitmq.client.ConnectionFactory;
import com.rabbitmq.client.DefaultConsumer;
import com.rabbitmq.client.Envelope;

import java.io.IOException;
import java.util.concurrent.BlockingDeque;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;

import org.json.JSONException;
import org.json.JSONObject;

public class RabbitMqController {
    private static final String TAG = "RabbitMqController";
    private static String MQ_HOST = "203.0.113.10";
    private static String ROUNTE_KEY = "busybeems";
    private static String EXCHANGE_NAME = "busybeems";
    private static String MQ_USERNAME = "YOUR_MQ_USERNAME";
    private static String MQ_PASSWORD = "YOUR_MQ_PASSWORD";
    /**
     * Holds only the prefix until init appends the user id, and reset restores the prefix; init
     * appends to whatever value is here, so reset must run before a new instance is built.
     */
    private static String QUEUE = "user_";
    private static int MQ_PORT = 5672;
    private Context context;
    private static RabbitMqController instance;
    /**
     * Two threads, with up to 100 waiting tasks; publishToAMPQ keeps one thread busy for as long
     * as it runs.
     */
    final ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(2, 2, 1, TimeUnit.SECONDS,
            new LinkedBlockingQueue<Runnable>(100));
    /**
     * An unbounded deque between publishMessage and the publishing worker; a failed message goes
     * back to the front, so send order is kept across reconnects.
     */
    private BlockingDeque<String> queue = new LinkedBlockingDeque<>();
    private ConnectionFactory factory;
    private OnRabbitMsgListener onRabbitMsgListener;
    private MessgeController messgeController;
    /**
     * Written by the subscriber thread and aborted by reset once that thread has finished.
     */
    private Connection connection;
    private Thread subscribeThread;

    public RabbitMqController(Context context) {
        this.context = context;
        init();
    }

    /**
     * The logged-in user changed: the client made for the user before stops (its connection
     * closes off the main thread), and the next getInstance follows the user logged in now.
     */
    public static void reset() {
        final RabbitMqController old = instance;
        // Clearing the instance first lets the next getInstance build a client for the new user
        // right away, while the old one shuts down in the background.
        instance = null;
        QUEUE = "user_";
        if (old != null) {
            // shutdownNow interrupts the worker blocked in takeFirst, so its loop breaks and its
            // finally block aborts its own connection.
            old.threadPoolExecutor.shutdownNow();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Joining first ensures the subscriber has finished assigning connection
                        // before it is aborted; aborting also stops deliveries to its consumer.
                        old.subscribeThread.join();
                        if (old.connection != null) {
                            old.connection.abort();
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        }
    }

    public static RabbitMqController getInstance(Context context) {
        // The context is used only when the instance is created; later calls ignore their
        // argument.
        if (instance == null) {
            instance = new RabbitMqController(context);
        }
        return instance;
    }

    private void init() {
        messgeController = MessgeController.getInstance(context);
        // For example, user id 42 gives the key "user_42".
        QUEUE += AppGlobals.getUser().getUser_id();
        Log.d(TAG, "init: " + QUEUE);
        setUpConnectionFactory();
        publishToAMPQ();
        subscribe();
    }

    private void setUpConnectionFactory() {
        Log.d(TAG, "setUpConnectionFactory: MQ_HOST " + MQ_HOST);
        Log.d(TAG, "setUpConnectionFactory: MQ_PORT " + MQ_PORT);
        Log.d(TAG, "setUpConnectionFactory: MQ_USERNAME " + MQ_USERNAME);
        Log.d(TAG, "setUpConnectionFactory: MQ_PASSWORD ******");
        factory = new ConnectionFactory();
        // The broker is reached through the address setting.
        factory.setHost(HttpUrl.parse(ServerAddress.rewrite("http://" + MQ_HOST + "/")).host());
        factory.setPort(MQ_PORT);
        factory.setUsername(MQ_USERNAME);
        factory.setPassword(MQ_PASSWORD);
        factory.setAutomaticRecoveryEnabled(true);
    }


    public void publishToAMPQ() {
        threadPoolExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // Each pass opens a fresh connection and channel, so a broken connection is
                // replaced rather than reused.
                while (true) {
                    Connection connection = null;
                    try {
                        connection = factory.newConnection();
                        Channel ch = connection.createChannel();
                        // Confirm mode lets waitForConfirmsOrDie block until the broker
                        // acknowledges each message.
                        ch.confirmSelect();

                        while (true) {
                            String message = queue.takeFirst();
                            try {
                                // The routing key is QUEUE, the same key the subscriber binds its
                                // queue with.
                                ch.basicPublish(EXCHANGE_NAME,
                                        QUEUE,
                                        null,
                                        message.getBytes());

                                // Throws if the broker rejects the message, which sends control to
                                // the catch below.
                                ch.waitForConfirmsOrDie();
                                Log.d(TAG, "run: success");
                            } catch (Exception e) {
                                Log.d(TAG, "run: error");
                                // Putting the message back at the head makes the next connection
                                // send it first; rethrowing hands control to the reconnect
                                // handling.
                                queue.putFirst(message);
                                throw e;
                            }
                        }
                    } catch (InterruptedException e) {
                        // Interruption, such as from shutdownNow in reset, is the only way this
                        // loop ends.
                        break;
                    } catch (Exception e) {
                        Log.d("TAG_Publish", "Connection broken: " + e.getClass().getName());
                        try {
                            // Waits five seconds, then the outer loop reconnects.
                            Thread.sleep(5000); //sleep and then try again
                        } catch (InterruptedException e1) {
                            break;
                        }
                    } finally {
                        if (connection != null) {
                            // Runs on every exit from a pass, including shutdown.
                            connection.abort();
                        }
                    }
                }
            }
        });
    }

    public void publishMessage(String message) {
        try {
            // The deque is unbounded, so this returns at once without waiting for the message to
            // be sent.
            queue.putLast(message);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

    }

    void subscribe() {
        subscribeThread = new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    if (connection != null) {
                        connection.close();
                    }
                    connection = factory.newConnection();
                    final Channel ch = connection.createChannel();
                    // Allows at most one unacknowledged delivery at a time on this channel.
                    ch.basicQos(1);

                    final String queueName = QUEUE + AppGlobals.getUser().getUser_id();

                    ch.exchangeDeclare(EXCHANGE_NAME, "direct", true);
                    // Declared as durable, not exclusive, and auto-deleted once its last consumer
                    // goes away.
                    AMQP.Queue.DeclareOk q = ch.queueDeclare(queueName, true, false, true, null);//队列持久
                    Log.d(TAG, "run: " + ch.queueBind(q.getQueue(), EXCHANGE_NAME,
                            QUEUE));

                    // handleDelivery runs on the client library's consumer threads, so messages
                    // keep arriving after this thread's run method returns.
                    final DefaultConsumer consumer = new DefaultConsumer(ch) {
                        @Override
                        public void handleDelivery(String consumerTag, Envelope envelope,
                                                   AMQP.BasicProperties properties, byte[] body)
                                throws IOException {
                            super.handleDelivery(consumerTag, envelope, properties, body);
                            Log.d(TAG, "onReceiveMessageData handleDelivery: rabbit properties " + properties.getReplyTo());
                            Log.d(TAG, "onReceiveMessageData: msg rabbit consumerTag " + consumerTag);
                            String msg = new String(body);
                            JSONObject json=null;
                            try {
                                // The parsed JSON is only logged; the raw string is forwarded
                                // either way.
                                json=new JSONObject(msg);
                            } catch (JSONException e) {
                                Log.d(TAG, "onReceiveMessageData: msg JSONException ");
                                e.printStackTrace();
                            }
                            Log.d(TAG, "onReceiveMessageData: msg rabbit " + msg);
                            Log.d(TAG, "onReceiveMessageData: msg rabbit " + json);
                            MessgeController.getInstance(context).setData(msg);
                        }
                    };

                    // With auto-acknowledge on, the broker treats each message as acknowledged as
                    // soon as it is delivered.
                    ch.basicConsume(q.getQueue(), true, consumer);
                } catch (Exception e) {
                    // If setup fails, the error is logged, the thread sleeps five seconds and then
                    // ends.
                    e.printStackTrace();
                    try {
                        Thread.sleep(5000);
                    } catch (InterruptedException e1) {
                        e1.printStackTrace();
                    }
                }
            }
        });
        subscribeThread.start();
    }

    public interface OnRabbitMsgListener {
        void receive(String msg);
    }


    public void destory() {
        // shutdown stops new tasks but does not interrupt the worker waiting in takeFirst, unlike
        // the shutdownNow used by reset.
        threadPoolExecutor.shutdown();
    }
}
