/*
 * Supplies a lambda that builds a new FatWeightRepository on each call.
 */
package com.caldatro.haylou.ui.main.home.vm

import com.caldatro.haylou.ui.fatweight.api.FatWeightRepository

internal val fatWeightRepositoryInstance : () -> FatWeightRepository = {
    FatWeightRepository()
}
