/*
 * Checks the rmic Version class from target/classes by loading a fresh copy per test in its own
 * class loader. Beside it sits an optional com.ibm.rmi.util.Version compiled from source into a
 * temp directory, so each test decides whether that runtime class is absent, lacks methods or is
 * the copy under stubs. call then reads static results reflectively from that copy.
 */
package com.ibm.tools.rmic.iiop;

import static org.junit.Assert.*;

import java.io.*;
import java.net.*;
import java.nio.file.*;
import javax.tools.ToolProvider;
import org.junit.Test;

public class VersionTest
{
    /** A fresh Version over target/classes, beside the runtime compiled from source, if any. */
    private static Class<?> load(String runtime) throws Exception {
        Path dir = Files.createTempDirectory("orb");
        if (runtime != null) {
            Path src = Files.writeString(dir.resolve("Version.java"), runtime);
            // Compiling with stubs as the sourcepath lets the runtime source resolve
            // PartnerVersionUtil; a return of 0 means the compile succeeded.
            assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null,
                    "-sourcepath", "stubs", "-d", dir.toString(), src.toString()));
        }
        URL[] urls = { Paths.get("target/classes").toUri().toURL(), dir.toUri().toURL() };
        // The platform loader is the parent, so neither Version comes from the test classpath, and
        // statics never carry over between tests.
        return new URLClassLoader(urls, ClassLoader.getPlatformClassLoader())
                .loadClass(Version.class.getName());
    }

    private static Object call(Class<?> c, String name) throws Exception {
        // Only static no-argument methods work here, since the receiver is null.
        return c.getMethod(name).invoke(null);
    }

    @Test
    public void mainPrintsVersionLine() throws Exception {
        Class<?> c = load(null);
        PrintStream out = System.out;
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buf, true));
        try {
            // The cast passes the empty array as the single String[] argument instead of spreading
            // it as varargs.
            c.getMethod("main", String[].class).invoke(null, (Object) new String[0]);
        } finally {
            System.setOut(out);
        }
        assertEquals(Version.PROJECT_NAME + " build orb727-20150520.00", buf.toString().trim());
    }

    @Test
    public void standInRuntimeIsCompatible() throws Exception {
        Class<?> c = load(Files.readString(Paths.get("stubs/com/ibm/rmi/util/Version.java")));
        assertEquals(true, call(c, "runtimeIsLoadable"));
        // The runtime class is taken from the same loader, so its direct answer must match what
        // the tools class reports.
        assertEquals(call(c.getClassLoader().loadClass("com.ibm.rmi.util.Version"), "getBuildLevel"), call(c, "getRuntimeBuildLevel"));
        assertEquals(call(c, "getVersionMajor"), call(c, "getRuntimeVersionMajor"));
        assertEquals(true, call(c, "runtimeAndToolsAreCompatible"));
    }

    @Test
    public void noRuntime() throws Exception {
        Class<?> c = load(null);
        // With an empty temp directory the runtime cannot be found at all.
        assertNull(call(c, "getRuntimeBuildLevel"));
        assertEquals(false, call(c, "runtimeIsLoadable"));
        assertEquals((short) 0, call(c, "getRuntimeVersionMajor"));
        assertEquals(false, call(c, "runtimeAndToolsAreCompatible"));
    }

    @Test
    public void olderRuntimeWithoutMethods() throws Exception {
        // An empty runtime class loads but has no version methods, so its level reads "unknown"
        // and its major 0.
        Class<?> c = load("package com.ibm.rmi.util; public class Version {}");
        assertEquals("unknown", call(c, "getRuntimeBuildLevel"));
        assertEquals(true, call(c, "runtimeIsLoadable"));
        assertEquals((short) 0, call(c, "getRuntimeVersionMajor"));
        assertEquals(false, call(c, "runtimeAndToolsAreCompatible"));
    }
}
