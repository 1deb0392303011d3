// Stand-in for the ICOMON body-fat algorithm's population input (com.icomon.icbodyfatalgorithms): the
// app only measures ordinary adults.
package com.icomon.icbodyfatalgorithms;

public enum ICBodyFatAlgorithmsPeopleType {
    ICBodyFatAlgorithmsPeopleTypeNormal
}
