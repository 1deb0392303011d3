/*
 * Receives a possibly null byte payload tagged by service and characteristic ids.
 */
package com.caldatro.haylou.service.control

interface IDataReceive {
    fun dataReceive(serviceId: Int, characId: Int, data: ByteArray?)
}
