/*
 * Lists five load states: loading, empty, exist, error and default.
 */
package com.caldatro.haylou.net

enum class DataState {
    LOADING, EMPTY, EXIST, ERROR, DEFAULT
}
