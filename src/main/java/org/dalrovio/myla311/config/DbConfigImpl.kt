package org.dalrovio.myla311.config

import com.ralvitia.networklib.network.config.DbConfig

/**
 * The network library's own database file (tokens, tickets, remote updates): "myla_network.db".
 */
class DbConfigImpl : DbConfig {
    /**
     * Renaming points the library at another file, and data in the old one is no longer read.
     */
    override val networkDbName: String = "myla_network"
}
