package com.ellevio.kindergarten.manager;

import com.ellevio.kindergarten.manager.api.ApiClient;
import com.ellevio.kindergarten.manager.model.BaseModel;
import com.ellevio.kindergarten.manager.model.LoginModel;
import com.ellevio.kindergarten.manager.util.SpUtils;

import org.junit.rules.ExternalResource;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.HashMap;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import school.server.SchoolApiServer;

/**
 * Test rule: runs each test against its own stub school server (bundled seed, or the given seed) on
 * 127.0.0.1, with the app's API address pointed at it, and keeps the server's console to read SMS
 * codes from.
 */
public class TestSupport extends ExternalResource {

    /**
     * The staff account logIn sends to the stub server.
     */
    public static final String STAFF_PHONE = "13812345678";
    public static final String STAFF_PASSWORD = "abc123";

    private final String seedJson;
    private final ByteArrayOutputStream console = new ByteArrayOutputStream();
    private PrintStream originalOut;
    private SchoolApiServer server;

    public TestSupport() {
        // No seed: the server starts with its bundled data.
        this(null);
    }

    public TestSupport(String seedJson) {
        this.seedJson = seedJson;
    }

    @Override
    protected void before() throws Throwable {
        originalOut = System.out;
        // System.out becomes a tee, so output still reaches the console while a copy is kept for
        // smsCode; autoflush pushes each println through.
        System.setOut(new PrintStream(new TeeStream(originalOut, console), true, "UTF-8"));
        // Port 0 gives each test a free port of its own.
        server = seedJson == null ? SchoolApiServer.start(0) : SchoolApiServer.start(0, seedJson);
        // Later requests from the app's API client go to this server.
        System.setProperty(ApiClient.BASE_URL_PROPERTY, "http://127.0.0.1:" + server.getPort() + "/");
    }

    @Override
    protected void after() {
        server.stop();
        // Restores the console replaced in before().
        System.setOut(originalOut);
    }

    /**
     * Logs the staff member in through the app's API client and stores the login as the login
     * screens do.
     */
    public LoginModel logIn() {
        HashMap<String, Object> form = new HashMap<>();
        form.put("phone", STAFF_PHONE);
        form.put("password", STAFF_PASSWORD);
        // blockingFirst waits on this thread for the reply, so logIn returns only once the login
        // has arrived.
        BaseModel<LoginModel> reply = ApiClient.getInstance().loginByPassword(form).blockingFirst();
        // Stored the way the app stores it, so screens launched afterwards find a login.
        SpUtils.saveLoginInfo(reply.getData());
        return reply.getData();
    }

    /**
     * The last SMS code that the server printed for the phone, or null.
     */
    public String smsCode(String phone) {
        String code = null;
        // The whole captured console is searched and the last match kept, so a resent code wins
        // over an earlier one.
        Matcher matcher = Pattern.compile("SMS code for " + phone + ": (\\d+)").matcher(consoleText());
        while (matcher.find()) {
            code = matcher.group(1);
        }
        return code;
    }

    private String consoleText() {
        try {
            // Decoded as UTF-8, the charset the tee's PrintStream writes with.
            return console.toString("UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            // Java always supports UTF-8, so this is not expected to happen.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Runs the main looper until the condition holds (replies arrive on io threads), failing after
     * ten seconds.
     */
    public static void waitFor(BooleanSupplier condition) {
        // Wall-clock deadline: ten seconds from now.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Runs the callbacks that io threads have posted to the main looper, so the condition
            // can change.
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met within 10 s");
            }
            try {
                // A short pause gives io threads time to work between checks.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Writes to two streams. */
    private static class TeeStream extends java.io.OutputStream {
        private final java.io.OutputStream first, second;

        TeeStream(java.io.OutputStream first, java.io.OutputStream second) {
            this.first = first;
            this.second = second;
        }

        @Override
        public void write(int b) throws java.io.IOException {
            // Every byte goes to the real stream first, then to the copy.
            first.write(b);
            second.write(b);
        }

        @Override
        public void write(byte[] b, int off, int len) throws java.io.IOException {
            // Overriding the array form keeps bulk writes from being split into single bytes.
            first.write(b, off, len);
            second.write(b, off, len);
        }
    }
}
