// Stand-in for the HMS map kit's line-end style (com.huawei.hms.maps.model.Cap).
package com.huawei.hms.maps.model;

public class Cap {
}
