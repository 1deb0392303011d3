// Stand-in for the ICOMON body-fat algorithm's sex input (com.icomon.icbodyfatalgorithms).
package com.icomon.icbodyfatalgorithms;

public enum ICBodyFatAlgorithmsSex {
    Male,
    Female
}
