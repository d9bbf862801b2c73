/*
 * Holds Elasticsearch client settings filled in through setters and turns a comma-separated
 * address string into Address objects. getAddresses re-parses the raw string on every call, so a
 * later setAddresses or setDefaultPort shows up on the next call. Each token is trimmed and split
 * at its first colon into host and port. A token without a colon gets defaultPort.
 */
package com.pb.spectrum.platform.server.container.index.client;

import com.pb.spectrum.api.index.IndexClientConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ElasticsearchIndexClientConfig implements IndexClientConfig {
    private Map<String, String> properties;
    private String addresses;
    private String defaultPort;

    public ElasticsearchIndexClientConfig() {
    }

    public void setProperties(Map<String, String> properties) {
        this.properties = properties;
    }

    public void setAddresses(String addresses) {
        this.addresses = addresses;
    }

    public void setDefaultPort(String defaultPort) {
        this.defaultPort = defaultPort;
    }

    public Map<String, String> getProperties() {
        return this.properties;
    }

    public List<Address> getAddresses() {
        return this.parseAddresses();
    }

    /**
     * Builds its text by parsing the addresses again.
     */
    public String toString() {
        return "Addresses: " + this.getAddresses() + ", Properties=" + this.properties;
    }

    private List<Address> parseAddresses() {
        List<Address> addressList = new ArrayList<>();
        // A null string gives an empty list, but an empty string gives one empty token and so one
        // Address with host "" and the default port.
        String[] hostPortTokens = this.addresses != null ? this.addresses.split("[,]") : new String[0];

        for (String hostPortToken : hostPortTokens) {
            // Only the ends of the token are trimmed, so "a : 9200" keeps the spaces inside,
            // giving host "a " and port " 9200".
            String port = hostPortToken.trim();
            String host;
            if (port.contains(":")) {
                // Splits at the first colon, so "a:9200, b" with default "9300" gives
                // a:9200 and b:9300.
                host = port.substring(0, port.indexOf(':'));
                // Everything after the first colon is the port, so "h:1:2" gives port "1:2".
                port = port.substring(port.indexOf(':') + 1);
            } else {
                host = port;
                // This is null if setDefaultPort was never called.
                port = this.defaultPort;
            }

            Address address = new Address(host, port);
            addressList.add(address);
        }

        return addressList;
    }
}
