// Stand-in for the ICOMON body-fat algorithm selector (com.icomon.icbodyfatalgorithms): the one
// algorithm the app's scale uses.
package com.icomon.icbodyfatalgorithms;

public enum ICBodyFatAlgorithmsType {
    ICBodyFatAlgorithmsTypeWLA07
}
