import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.image.PixelGrabber;
import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;
import org.junit.rules.ExternalResource;

/**
 * The tests' host, a JUnit rule. It plays the browser's part for one applet at a time: serves its
 * parameters, its code and document base (the part's page folder web/ unless a test sets another),
 * its images and sounds, and records the status lines, documents and sounds the applet asks for.
 * After each test it stops the applet and closes its window.
 */
public class AppletHost extends ExternalResource implements AppletStub, AppletContext {

    public final Map<String, String> parameters = new HashMap<String, String>();
    public final List<String> statusLines = new Vector<String>();
    /** Each entry is "url target". */
    public final List<String> documents = new Vector<String>();
    public final List<URL> playedSounds = new Vector<URL>();
    public URL codeBase, documentBase;
    public Applet applet;
    Frame frame;

    public AppletHost() {
        try {
            codeBase = new File("web").toURI().toURL();
        } catch (MalformedURLException e) {
            throw new IllegalStateException(e);
        }
        documentBase = codeBase;
    }

    /**
     * Closes the applet open before, then shows this one, sized width x height, in a Frame and
     * calls init() on the event thread, in IcedTea-Web's order. Parameters come as name, value
     * pairs.
     */
    public void open(Applet theApplet, int width, int height, String... namesAndValues)
            throws Exception {
        close();
        for (int i = 0; i < namesAndValues.length; i += 2) {
            parameters.put(namesAndValues[i], namesAndValues[i + 1]);
        }
        applet = theApplet;
        applet.setStub(this);
        frame = new Frame();
        frame.setLayout(null);
        frame.add(applet);
        applet.setBounds(0, 0, width, height);
        frame.setSize(width, height);
        frame.setVisible(true);
        try {
            EventQueue.invokeAndWait(applet::init);
        } catch (InvocationTargetException e) {
            throw new AssertionError("init() threw", e.getCause());
        }
    }

    /**
     * Calls the applet's stop() while its thread is held in Thread.sleep: the Thread.stop in
     * there, landing inside the event queue's code, can leave the queue stuck for the tests that
     * follow.
     */
    public void stop() throws Exception {
        Thread thread = null;
        for (Class<?> c = applet.getClass(); c != Applet.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.getType() == Thread.class) {
                    field.setAccessible(true);
                    thread = (Thread) field.get(applet);
                }
            }
        }
        long end = System.currentTimeMillis() + 1000;
        while (thread != null && thread.isAlive() && System.currentTimeMillis() < end) {
            thread.suspend();
            StackTraceElement[] stack = thread.getStackTrace();
            if (stack.length > 0 && stack[0].getMethodName().equals("sleep")) {
                break;
            }
            thread.resume();
            Thread.onSpinWait();
        }
        applet.stop();
        if (thread != null) {
            thread.resume();
        }
    }

    /** Stops the applet and closes its window, and forgets its parameters and records. */
    public void close() throws Exception {
        if (applet != null) {
            stop();
            frame.dispose();
            applet = null;
        }
        parameters.clear();
        statusLines.clear();
        documents.clear();
        playedSounds.clear();
    }

    protected void after() {
        try {
            close();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The name, value pairs of both lists, for open(). */
    public static String[] concat(String[] first, String... second) {
        return Stream.concat(Arrays.stream(first), Arrays.stream(second)).toArray(String[]::new);
    }

    /** Waits up to five seconds for the condition, checking every millisecond. */
    public static void await(String what, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            Thread.sleep(1);
        }
    }

    /** The RGB of the image's top-left pixel. */
    public static int pixel(Image image) throws InterruptedException {
        int[] pixels = new int[1];
        new PixelGrabber(image, 0, 0, 1, 1, pixels, 0, 1).grabPixels();
        return pixels[0] & 0xffffff;
    }

    // AppletStub

    public boolean isActive() {
        return true;
    }

    public URL getDocumentBase() {
        return documentBase;
    }

    public URL getCodeBase() {
        return codeBase;
    }

    public String getParameter(String name) {
        return parameters.get(name);
    }

    public AppletContext getAppletContext() {
        return this;
    }

    public void appletResize(int width, int height) {
    }

    // AppletContext

    /** Fetches the whole sound file, as a browser does, and records each play() of it. */
    public AudioClip getAudioClip(final URL url) {
        try {
            InputStream in = url.openStream();
            in.readAllBytes();
            in.close();
        } catch (Exception e) {
            throw new AssertionError("can't fetch " + url, e);
        }
        return new AudioClip() {
            public void play() {
                playedSounds.add(url);
            }

            public void loop() {
                playedSounds.add(url);
            }

            public void stop() {
            }
        };
    }

    public Image getImage(URL url) {
        return Toolkit.getDefaultToolkit().createImage(url);
    }

    public Applet getApplet(String name) {
        return null;
    }

    public Enumeration<Applet> getApplets() {
        return Collections.enumeration(Collections.singletonList(applet));
    }

    public void showDocument(URL url) {
        showDocument(url, "_self");
    }

    public void showDocument(URL url, String target) {
        documents.add(url + " " + target);
    }

    public void showStatus(String status) {
        statusLines.add(status);
    }

    public void setStream(String key, InputStream stream) {
    }

    public InputStream getStream(String key) {
        return null;
    }

    public Iterator<String> getStreamKeys() {
        return Collections.<String>emptyList().iterator();
    }
}
