/*
 * Enum of three ad network names: ADMOB, FAN, PANGLE.
 */
package net.dalrevio.utils

enum class AdsProvider {
    ADMOB, FAN, PANGLE
}
