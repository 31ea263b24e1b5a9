package com.weldemex.kuozhi;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.weldemex.kuozhi.clean.utils.RouterHelper;
import com.weldemex.kuozhi.v3.WeldemexApp;
import com.weldemex.kuozhi.v3.model.sys.School;
import com.weldemex.kuozhi.v3.util.SchoolUtil;
import com.weldemex.schoolserver.SchoolServer;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import sun.misc.Unsafe;

/** Test helper: one school server stand-in per test JVM, on a free port, with the sample data. */
public final class TestSchool {
    private static SchoolServer server;

    private TestSchool() {
    }

    /** Starts the server with fresh sample data and makes it the app's school at this version. */
    public static String use(String version) throws Exception {
        if (server != null) {
            server.stop();
        }
        server = SchoolServer.start(0, "stubs/school-data.json");
        School school = new School("http://localhost:" + server.getPort(), version);
        SchoolUtil.saveSchool(WeldemexApp.app, school);
        WeldemexApp.app.setCurrentSchool(school);
        newProcess();
        return school.host;
    }

    /**
     * Robolectric makes a new Application for each test but keeps the classes loaded, so the
     * shared RouterHelper would still hold the first test's application: make it anew, as a new
     * process would.
     */
    public static void newProcess() throws Exception {
        Field field = Unsafe.class.getDeclaredField("theUnsafe");
        field.setAccessible(true);
        Unsafe unsafe = (Unsafe) field.get(null);
        Field instance = RouterHelper.class.getDeclaredField("instance");
        unsafe.putObject(unsafe.staticFieldBase(instance), unsafe.staticFieldOffset(instance), new RouterHelper());
    }

    /** Runs the main looper until the condition holds, for at most five seconds. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** Waits for the next activity the app starts. */
    public static Intent nextStarted() throws InterruptedException {
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(WeldemexApp.app).getNextStartedActivity()) != null);
        return started[0];
    }
}
