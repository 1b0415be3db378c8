package com.lanroren.fixingman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.igexin.sdk.PushManager;
import com.lanroren.fixingman.controller.MessgeController;
import com.lanroren.fixingman.controller.RabbitMqController;
import com.lanroren.fixingman.model.bean.GeTuiBean;
import com.lanroren.fixingman.model.bean.LoginBean;
import com.lanroren.fixingman.model.event.GeTuiEvent;
import com.lanroren.fixingman.ui.main.MainActivity;
import com.rabbitmq.client.Channel;
import com.rabbitmq.client.Connection;
import com.rabbitmq.client.ConnectionFactory;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Pushes of system messages, over RabbitMQ (the broker on this machine, which .ci/run starts) and
 * over GeTui (its stand-in), up to the GeTuiEvent the home tab shows as its tip and notification.
 */
@RunWith(RobolectricTestRunner.class)
public class PushTest extends ServerTest {
    private final List<GeTuiBean> received = new CopyOnWriteArrayList<>();

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsg(GeTuiEvent event) {
        received.add((GeTuiBean) event.object);
    }

    @Before
    public void logInAndListen() {
        AppGlobals.setUser(new Gson().fromJson("{\"user_id\":\"1001\"}", LoginBean.class));
        EventBus.getDefault().register(this);
        // the home tab of an earlier test may have made the broker client (logged out, or over
        // another server): this test starts it afresh for user 1001
        resetMqClient();
        // what the home tab's initMq registers
        MessgeController.getInstance(RuntimeEnvironment.getApplication()).setOnMessageReceiveListener(bean -> {
            GeTuiEvent event = new GeTuiEvent();
            event.object = bean;
            EventBus.getDefault().post(event);
        });
    }

    @After
    public void stopListening() {
        EventBus.getDefault().unregister(this);
        AppGlobals.setUser(null);
    }

    /** A client of the broker on this machine, with the user the app names. */
    static Connection broker() throws Exception {
        ConnectionFactory factory = new ConnectionFactory();
        factory.setHost("127.0.0.1");
        factory.setUsername("YOUR_MQ_USERNAME");
        factory.setPassword("YOUR_MQ_PASSWORD");
        return factory.newConnection();
    }

    /** Waits for the app's queue for user 1001 (bound under "user_1001") to have its consumer. */
    static void awaitConsumer(Connection connection) throws Exception {
        waitFor("the app's consumer", () -> {
            try {
                Channel probe = connection.createChannel();
                boolean up = probe.queueDeclarePassive("user_10011001").getConsumerCount() == 1;
                probe.close();
                return up;
            } catch (Exception e) {
                return false;   // not declared yet: the broker closed the probe
            }
        });
    }

    static String systemMsg(String flag, int type, String msgId) {
        return "{\"action\":\"systemMsg\",\"flag\":\"" + flag + "\",\"info\":{\"content_type\":" + type
                + ",\"msg_id\":\"" + msgId + "\",\"order_id\":\"3002\"}}";
    }

    @Test
    public void systemMessagePublishedOnTheBrokerReachesTheApp() throws Exception {
        RabbitMqController.getInstance(RuntimeEnvironment.getApplication());
        try (Connection connection = broker()) {
            Channel ch = connection.createChannel();
            awaitConsumer(connection);
            ch.basicPublish("busybeems", "user_1001", null, systemMsg("mq-1", 4, "5003").getBytes(StandardCharsets.UTF_8));
            waitFor("the push", () -> received.size() == 1);
            assertEquals("5003", received.get(0).getInfo().getMsg_id());
            assertEquals(4, received.get(0).getInfo().getContent_type());

            // the same flag again is a repeat and is dropped; other actions are not system messages
            ch.basicPublish("busybeems", "user_1001", null, systemMsg("mq-1", 4, "5003").getBytes(StandardCharsets.UTF_8));
            ch.basicPublish("busybeems", "user_1001", null, "{\"action\":\"homeReload\",\"flag\":\"mq-2\"}".getBytes(StandardCharsets.UTF_8));
            ch.basicPublish("busybeems", "user_1001", null, systemMsg("mq-3", 9, "5004").getBytes(StandardCharsets.UTF_8));
            waitFor("the next push", () -> received.size() == 2);
            StartFlowTest.idle(300);
            assertEquals(2, received.size());
            assertEquals("5004", received.get(1).getInfo().getMsg_id());

            // what the app publishes goes out under the user's key, so its own queue gets it
            RabbitMqController.getInstance(RuntimeEnvironment.getApplication()).publishMessage(systemMsg("mq-4", 4, "5005"));
            waitFor("the app's own message", () -> received.size() == 3);
        }
    }

    /** Started logged out, then logged in: both pushes follow the user without a restart. */
    @Test
    public void pushesFollowAUserWhoLogsInLater() throws Exception {
        AppGlobals.setUser(null);
        PushManager.getInstance().bindAlias(RuntimeEnvironment.getApplication(), null);
        // the home tab makes the broker client logged out; the seed user 1001 then logs in
        com.lanroren.fixingman.ui.login.LoginActivity login = LoginTest.openLogin();
        LoginTest.requestCode(login, "13800000000");
        LoginTest.typeCode(login, server.state().lastCode("13800000000"));
        waitFor("login", login::isFinishing);
        waitFor("alias", () -> "user_1001".equals(PushManager.getInstance().getAlias()));
        try (Connection connection = broker()) {
            awaitConsumer(connection);
            connection.createChannel().basicPublish("busybeems", "user_1001", null, systemMsg("mq-9", 4, "5003").getBytes(StandardCharsets.UTF_8));
            waitFor("the push", () -> received.size() == 1);
        }
    }

    @Test
    public void geTuiMessageTakesTheSamePath() throws Exception {
        // the main screen starts GeTui for a logged-in user; the client id binds the user's alias
        Robolectric.buildActivity(MainActivity.class).setup();
        waitFor("alias", () -> "user_1001".equals(PushManager.getInstance().getAlias()));

        assertTrue(PushManager.getInstance().transmit(systemMsg("gt-1", 1, "5001").getBytes(StandardCharsets.UTF_8)));
        waitFor("the push", () -> received.size() == 1);
        assertEquals("5001", received.get(0).getInfo().getMsg_id());
        // not JSON: nothing arrives
        assertTrue(PushManager.getInstance().transmit("hello".getBytes(StandardCharsets.UTF_8)));
        StartFlowTest.idle(300);
        assertEquals(1, received.size());
    }
}
