/*
 * Shared contract for apps: optional id and name, a seed, and a code digit count.
 */
package com.zendetra.authy.apps.entity

interface App {
    val id: String?
    val name: String?
    val seed: String
    val digits: Int
}
