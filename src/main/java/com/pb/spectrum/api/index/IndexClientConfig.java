package com.pb.spectrum.api.index;

/**
 * Settings of a client of the index service. The implementations carry their own settings; no
 * caller reads them through this type.
 */
public interface IndexClientConfig {
}
