/*
 * Wraps the outcome of a repository call: Success holds the value and Failure holds the throwable.
 * doSuccess and doFailure each run their callback only when the result matches that case.
 */
package com.caldatro.haylou.ui.fatweight.api

sealed class RepositoryResult<out T>{

    data class Success<out T>(val value: T) : RepositoryResult<T>()
    data class Failure(val throwable: Throwable) : RepositoryResult<Nothing>()

    fun <T> RepositoryResult<T>.doSuccess(success: (T) -> Unit) {
        if (this is RepositoryResult.Success<*>) {
            success(value as T)
        }
    }

    fun <T> RepositoryResult<T>.doFailure(failure: (Throwable) -> Unit) {
        if (this is RepositoryResult.Failure) {
            failure(throwable)
        }
    }

}
