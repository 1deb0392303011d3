// Stand-in for the HMS map kit's round line end (com.huawei.hms.maps.model.RoundCap).
package com.huawei.hms.maps.model;

public final class RoundCap extends Cap {
}
