// Stand-in for the ICOMON body-fat algorithm (com.icomon.icbodyfatalgorithms.ICBodyFatAlgorithms). The
// vendor's own equations are not public; this computes every result from the inputs with published
// ones, rounded to one decimal:
// - BMI = weight / height(m)^2.
// - Fat-free mass (FFM) from impedance R: Sun et al. 2003 (Am J Clin Nutr 77:331):
//   men -10.678 + 0.262 W + 0.652 H^2/R + 0.015 R, women -9.529 + 0.168 W + 0.696 H^2/R + 0.016 R
//   (W kg, H cm); body fat = weight - FFM, kept within 3..70 %.
// - Water: 73.2 % of FFM (Pace and Rathbun 1945). Bone mineral: 5 % of FFM (reference body).
//   Muscle (soft lean mass) = FFM - bone. Protein = FFM - water - bone.
// - Skeletal muscle: Janssen et al. 2000 (J Appl Physiol 89:465): 0.401 H^2/R + 3.825 male - 0.071 age + 5.102.
// - BMR: Mifflin-St Jeor 1990: 10 W + 6.25 H - 5 age + 5 (men) or - 161 (women).
// - Visceral fat level, subcutaneous fat, body age and body score have no published equation on these
//   inputs alone; they are estimated from the above: visceral level = fat mass x 0.4 (men) or 0.15
//   (women) + age / 10, at least 1; subcutaneous fat = fat mass less 0.25 kg per visceral level; body age
//   = age + half the body fat above the healthy middle (18 % men, 25 % women), within 10 years of age;
//   body score = 100 - 2 x |BMI - 22| - |body fat - healthy middle|, at least 0.
// Without an impedance (or without a height) only BMI (and BMR) can be known; the rest stay 0.
package com.icomon.icbodyfatalgorithms;

public final class ICBodyFatAlgorithms {
    private ICBodyFatAlgorithms() {
    }

    public static ICBodyFatAlgorithmsResult calc(ICBodyFatAlgorithmsParams params) {
        ICBodyFatAlgorithmsResult result = new ICBodyFatAlgorithmsResult();
        double w = params.weight;
        double h = params.height;
        double r = params.imp1;
        int age = params.age;
        boolean male = params.sex == ICBodyFatAlgorithmsSex.Male;
        if (h <= 0 || w <= 0) {
            return result;
        }
        result.bmi = round(w / (h / 100.0 * h / 100.0));
        result.bmr = (int) Math.round(10 * w + 6.25 * h - 5 * age + (male ? 5 : -161));
        if (r <= 0) {
            return result;
        }
        double h2r = h * h / r;
        double ffm = male ? -10.678 + 0.262 * w + 0.652 * h2r + 0.015 * r
                : -9.529 + 0.168 * w + 0.696 * h2r + 0.016 * r;
        double bfr = Math.min(70, Math.max(3, (w - ffm) / w * 100));
        ffm = w * (1 - bfr / 100);
        double fatMass = w - ffm;
        double water = 0.732 * ffm;
        double bone = 0.05 * ffm;
        double skeletal = 0.401 * h2r + (male ? 3.825 : 0) - 0.071 * age + 5.102;
        double visceral = Math.max(1, fatMass * (male ? 0.4 : 0.15) + age / 10.0);
        double healthyFat = male ? 18 : 25;

        result.bfr = round(bfr);
        result.water = round(water / w * 100);
        result.bone = round(bone);
        result.muscle = round((ffm - bone) / w * 100);
        result.protein = round((ffm - water - bone) / w * 100);
        result.sm = round(Math.max(0, skeletal) / w * 100);
        result.vfal = round(visceral);
        result.subcutfat = round(Math.max(0, fatMass - 0.25 * visceral) / w * 100);
        result.age = (int) Math.round(Math.min(age + 10, Math.max(age - 10, age + (bfr - healthyFat) / 2)));
        result.bodyScore = round(Math.max(0, 100 - 2 * Math.abs(result.bmi - 22) - Math.abs(bfr - healthyFat)));
        return result;
    }

    private static double round(double value) {
        return Math.round(value * 10) / 10.0;
    }
}
