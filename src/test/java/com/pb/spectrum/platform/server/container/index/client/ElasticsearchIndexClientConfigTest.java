/*
 * Pins how ElasticsearchIndexClientConfig turns its comma-separated address text into Address
 * objects: the space after a comma is dropped, the host ends at the first colon, and an entry
 * without a port takes the default port. It also checks that properties come back unchanged and
 * appear with the addresses in toString.
 */
package com.pb.spectrum.platform.server.container.index.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class ElasticsearchIndexClientConfigTest {
    private static void assertAddress(String host, String port, Address address) {
        assertEquals(host, address.getHost());
        assertEquals(port, address.getPort());
    }

    @Test
    public void addressesTakeTheDefaultPortWhereNoneIsGiven() {
        ElasticsearchIndexClientConfig config = new ElasticsearchIndexClientConfig();
        config.setAddresses("es1:9200, es2");
        // The default port is set after the addresses yet still fills es2's port, so the order of
        // these two setters does not matter.
        config.setDefaultPort("9300");

        List<Address> addresses = config.getAddresses();

        assertEquals(2, addresses.size());
        assertAddress("es1", "9200", addresses.get(0));
        assertAddress("es2", "9300", addresses.get(1));
    }

    @Test
    public void addressRulesForColonsEmptyInputAndLaterChanges() {
        ElasticsearchIndexClientConfig config = new ElasticsearchIndexClientConfig();
        config.setDefaultPort("9300");
        // With no address text set, the list is empty rather than holding one entry.
        assertTrue(config.getAddresses().isEmpty());

        config.setAddresses("");
        // Empty text still yields one address, with an empty host and the default port.
        assertEquals(1, config.getAddresses().size());
        assertAddress("", "9300", config.getAddresses().get(0));

        config.setAddresses("h:1:2");
        assertEquals(1, config.getAddresses().size());
        // Only the first colon splits, so "h:1:2" gives host "h" and port "1:2"; this call also
        // replaces the earlier list instead of adding to it.
        assertAddress("h", "1:2", config.getAddresses().get(0));
    }

    @Test
    public void propertiesAreKeptAndDescribedWithTheAddresses() {
        ElasticsearchIndexClientConfig config = new ElasticsearchIndexClientConfig();
        Map<String, String> properties = Collections.singletonMap("cluster.name", "demo");
        config.setProperties(properties);
        config.setAddresses("es1:9200,es2");
        config.setDefaultPort("9300");

        assertEquals(properties, config.getProperties());
        // Each address is shown as host:port, with es2 carrying the default port 9300.
        assertEquals("Addresses: [es1:9200, es2:9300], Properties={cluster.name=demo}", config.toString());
    }
}
