// Stand-in for the ICOMON body-fat algorithm's results (com.icomon.icbodyfatalgorithms): percentages
// of body weight unless noted; see ICBodyFatAlgorithms for how each is computed.
package com.icomon.icbodyfatalgorithms;

public class ICBodyFatAlgorithmsResult {
    double bmi;
    double bfr;
    double subcutfat;
    double vfal;
    double muscle;
    int bmr;
    double bone;
    double water;
    int age;
    double protein;
    double bodyScore;
    double sm;

    public double getBmi() {
        return bmi;
    }

    /** Body fat, %. */
    public double getBfr() {
        return bfr;
    }

    /** Subcutaneous fat, %. */
    public double getSubcutfat() {
        return subcutfat;
    }

    /** Visceral fat level. */
    public double getVfal() {
        return vfal;
    }

    /** Muscle (soft lean mass), %. */
    public double getMuscle() {
        return muscle;
    }

    /** Basal metabolic rate, kcal a day. */
    public int getBmr() {
        return bmr;
    }

    /** Bone mineral mass, kg. */
    public double getBone() {
        return bone;
    }

    /** Body water, %. */
    public double getWater() {
        return water;
    }

    /** Body age, years. */
    public int getAge() {
        return age;
    }

    /** Protein, %. */
    public double getProtein() {
        return protein;
    }

    /** Body score out of 100. */
    public double getBodyScore() {
        return bodyScore;
    }

    /** Skeletal muscle, %. */
    public double getSm() {
        return sm;
    }
}
