package com.pb.spectrum.platform.server.container.index.client;

/**
 * One host and port of the index client's address list, kept exactly as parsed.
 */
public class Address {
    private final String host;
    private final String port;

    public Address(String host, String port) {
        this.host = host;
        this.port = port;
    }

    public String getHost() {
        return this.host;
    }

    public String getPort() {
        return this.port;
    }

    public String toString() {
        return this.host + ":" + this.port;
    }
}
