/*
 * Names three server kinds as plain enum constants carrying no data.
 */
package com.ralvitia.networklib.network

enum class ServerType {
    CAP,
    CEP,
    Common
}
