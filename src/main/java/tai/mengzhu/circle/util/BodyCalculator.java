package tai.mengzhu.circle.util;

/**
 * Body indices from height, weight, age and sex (1 man, 0 woman).
 */
public final class BodyCalculator {
    private BodyCalculator() {
    }

    /** BMI = weight / height², one decimal. */
    public static float calcBmi(float heightMetres, float weightKg) {
        // Height is in metres here but in centimetres in calcBasalMetabolism. Example: 65 / 1.7² =
        // 22.49 → 22.5.
        return round1(weightKg / (heightMetres * heightMetres));
    }

    /** Deurenberg's estimate: 1.2 × BMI + 0.23 × age − 10.8 × sex − 5.4, in %, one decimal. */
    public static float calcBodyFatRatio(float bmi, int age, int sex) {
        // Any sex other than 1 counts as a woman. Example: 22.5, age 30, man → 27 + 6.9 − 10.8 −
        // 5.4 = 17.7.
        return round1(1.2f * bmi + 0.23f * age - 10.8f * (sex == 1 ? 1 : 0) - 5.4f);
    }

    /** Mifflin-St Jeor: 10 × kg + 6.25 × cm − 5 × age, +5 for men, −161 for women, in kcal. */
    public static int calcBasalMetabolism(float heightCm, float weightKg, int age, int sex) {
        // Example: 170 cm, 65 kg, age 30, man gives 1567.5 → 1568; a woman gives 1401.5 → 1402.
        return Math.round(10 * weightKg + 6.25f * heightCm - 5 * age + (sex == 1 ? 5 : -161));
    }

    private static float round1(float value) {
        return Math.round(value * 10) / 10f;
    }
}
