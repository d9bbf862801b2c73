/*
 * Checks CipherUtil against the JDK: its protocol and cipher lists must hold exactly the names
 * enabled by the default engines of the TLS and SSL contexts, each once, and its main must print
 * both lists comma-joined. A helper builds the expected merged set from the running JDK, so no
 * names are fixed in the tests.
 */
package com.pb.spectrum.platform.server.container.index;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLEngine;

import org.junit.Test;

public class CipherUtilTest {
    /**
     * What the JDK's own default engines of the "TLS" and "SSL" contexts enable, merged.
     */
    private static Set<String> jdkEnabled(boolean ciphers) throws Exception {
        // The LinkedHashSet keeps a name enabled by both the TLS and the SSL engine only once, in
        // first-seen order.
        Set<String> names = new LinkedHashSet<>();
        for (String protocol : new String[]{"TLS", "SSL"}) {
            SSLContext context = SSLContext.getInstance(protocol);
            // The context must be initialised before createSSLEngine; the nulls select the
            // installed default key managers, trust managers and random source.
            context.init(null, null, null);
            SSLEngine engine = context.createSSLEngine();
            names.addAll(Arrays.asList(ciphers ? engine.getEnabledCipherSuites() : engine.getEnabledProtocols()));
        }
        return names;
    }

    @Test
    public void mainPrintsProtocolsThenCiphers() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream original = System.out;
        // Output is captured as UTF-8 and decoded the same way below, so the comparison does not
        // depend on the platform charset.
        System.setOut(new PrintStream(out, true, "UTF-8"));
        try {
            CipherUtil.main(new String[0]);
        } finally {
            // Restoring in finally keeps System.out working for later tests even if main throws.
            System.setOut(original);
        }

        // The expected text is built from CipherUtil's own getters, so this checks the format: the
        // labels, the commas and a line separator after each line.
        String expected = "Enabled Protocols: " + String.join(",", CipherUtil.getSupportedProtocols())
                + System.lineSeparator()
                + "Enabled Ciphers: " + String.join(",", CipherUtil.getSupportedCiphers())
                + System.lineSeparator();
        assertEquals(expected, out.toString("UTF-8"));
    }

    @Test
    public void protocolsAreThoseOfBothContextsEachOnce() throws Exception {
        List<String> protocols = CipherUtil.getSupportedProtocols();

        assertEquals(jdkEnabled(false), new LinkedHashSet<>(protocols));
        // A set no smaller than the list proves the list holds no duplicates.
        assertEquals(new LinkedHashSet<>(protocols).size(), protocols.size());
    }

    @Test
    public void ciphersAreThoseOfBothContextsEachOnceAndJoinedByTheDelimiter() throws Exception {
        List<String> ciphers = CipherUtil.getSupportedCiphers();

        assertEquals(jdkEnabled(true), new LinkedHashSet<>(ciphers));
        assertEquals(new LinkedHashSet<>(ciphers).size(), ciphers.size());
        // A multi-character delimiter shows the string form is the list joined by exactly that
        // text, with nothing added at the ends.
        assertEquals(String.join(" | ", ciphers), CipherUtil.getSupportedCiphersAsString(" | "));
    }
}
