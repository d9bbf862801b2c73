/*
 * Lists the protocol versions and cipher suites that the running JVM enables by default, for each
 * context name in PROTOCOLS. For each name it creates an SSLContext with default settings and
 * reads the enabled lists from a fresh SSLEngine, then closes that engine. The public methods
 * merge the per-name sets, so a value reported under both names appears once. A name the platform
 * does not provide adds nothing, and main prints both merged lists.
 */
package com.pb.spectrum.platform.server.container.index;

import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLEngine;
import javax.net.ssl.SSLException;

public class CipherUtil {
    /**
     * These names are passed to SSLContext.getInstance, and their order decides which name's
     * results come first in the merged lists.
     */
    private static final String[] PROTOCOLS = new String[]{"TLS", "SSL"};

    public CipherUtil() {
    }

    public static List<String> getSupportedProtocols() throws NoSuchAlgorithmException, KeyManagementException, SSLException {
        // The LinkedHashSet drops duplicates across context names and keeps them in first-seen
        // order; within one name, order follows HashSet iteration.
        Set<String> protocols = new LinkedHashSet<>();
        for (String protocol : PROTOCOLS) {
            protocols.addAll(getSupportedProtocols(protocol));
        }

        return new ArrayList<>(protocols);
    }

    public static List<String> getSupportedCiphers() throws NoSuchAlgorithmException, KeyManagementException, SSLException {
        Set<String> ciphers = new LinkedHashSet<>();
        for (String protocol : PROTOCOLS) {
            ciphers.addAll(getSupportedCiphers(protocol));
        }

        return new ArrayList<>(ciphers);
    }

    public static String getSupportedCiphersAsString(String delimiter) throws NoSuchAlgorithmException, KeyManagementException, SSLException {
        List<String> jdkEnabledCiphers = getSupportedCiphers();
        // With no ciphers reported, String.join on the empty list gives "".
        return jdkEnabledCiphers != null ? String.join(delimiter, jdkEnabledCiphers) : "";
    }

    public static void main(String[] args) throws Exception {
        System.out.println("Enabled Protocols: " + String.join(",", getSupportedProtocols()));
        System.out.println("Enabled Ciphers: " + String.join(",", getSupportedCiphers()));
    }

    private static Set<String> getSupportedProtocols(String protocol) throws NoSuchAlgorithmException, KeyManagementException, SSLException {
        SSLEngine engine = null;
        Set<String> protocolSet = new HashSet<>();

        try {
            SSLContext serverContext = SSLContext.getInstance(protocol);
            // Passing null for key managers, trust managers and random source makes JSSE use its
            // installed defaults, which is enough to read the default lists.
            serverContext.init(null, null, null);
            engine = serverContext.createSSLEngine();
            // These are the enabled versions, which can be fewer than the engine's full supported
            // set.
            String[] protocols = engine.getEnabledProtocols();
            protocolSet.addAll(Arrays.asList(protocols));
        } catch (NoSuchAlgorithmException e) {
            // protocol not available: report nothing for it
        } finally {
            // The engine stays null when getInstance, init or createSSLEngine throws, so there is
            // nothing to close.
            if (engine != null) {
                try {
                    engine.closeInbound();
                } catch (SSLException e) {
                    // An SSLException from closeInbound goes to the caller, and closeOutbound is
                    // then skipped.
                    throw e;
                }
                engine.closeOutbound();
            }

        }

        return protocolSet;
    }

    private static Set<String> getSupportedCiphers(String protocol) throws NoSuchAlgorithmException, KeyManagementException, SSLException {
        SSLEngine engine = null;
        Set<String> cipherSet = new HashSet<>();

        try {
            SSLContext serverContext = SSLContext.getInstance(protocol);
            serverContext.init(null, null, null);
            engine = serverContext.createSSLEngine();
            // As with protocols, this reads the default enabled suites rather than every suite the
            // engine supports.
            String[] ciphers = engine.getEnabledCipherSuites();
            cipherSet.addAll(Arrays.asList(ciphers));
        } catch (NoSuchAlgorithmException e) {
            // protocol not available: report nothing for it
        } finally {
            if (engine != null) {
                try {
                    engine.closeInbound();
                } catch (SSLException e) {
                    throw e;
                }
                engine.closeOutbound();
            }

        }

        return cipherSet;
    }
}
