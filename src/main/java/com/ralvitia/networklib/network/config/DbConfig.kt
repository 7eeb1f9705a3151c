package com.ralvitia.networklib.network.config

/**
 * Supplies the storage file name used by the network library's database.
 */
public interface DbConfig {

    /**
     * Returns the filename for the database.
     */
    val networkDbName: String
}
