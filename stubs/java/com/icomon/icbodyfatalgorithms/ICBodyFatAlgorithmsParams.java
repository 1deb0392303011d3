// Stand-in for the ICOMON body-fat algorithm's inputs (com.icomon.icbodyfatalgorithms): weight in kg,
// height in cm, age in years, sex, and the scale's impedance in ohms.
package com.icomon.icbodyfatalgorithms;

public class ICBodyFatAlgorithmsParams {
    public double weight;
    public double height;
    public int age;
    public ICBodyFatAlgorithmsSex sex = ICBodyFatAlgorithmsSex.Male;
    public ICBodyFatAlgorithmsPeopleType peopleType = ICBodyFatAlgorithmsPeopleType.ICBodyFatAlgorithmsPeopleTypeNormal;
    public ICBodyFatAlgorithmsType algType = ICBodyFatAlgorithmsType.ICBodyFatAlgorithmsTypeWLA07;
    public double imp1;
}
