/*
 * Keeps a person's body data and the values derived from it, and stores all of them through
 * SpUtils. calc() fills BMI, body fat ratio and basal metabolism through BodyCalculator from sex,
 * age, height and weight. calcDayKcal() separately computes the daily calorie target from sex,
 * age, weight, ideal weight and coefficient. Neither method calls the other, so after the inputs
 * change, both must run before save() if every derived field should match. load() and save() use
 * the same string keys.
 */
package tai.mengzhu.circle.entity;

import kotlin.jvm.internal.Intrinsics;

import tai.mengzhu.circle.util.BodyCalculator;
import tai.mengzhu.circle.util.SpUtils;

public final class BodyIndexModel {
    private int sex = 1;   //性别 1:男 2:女
    private int age = 18;   //年龄
    private float height = 160f;  //cm
    private float weight = 50f;  //kg
    private float weightIdeal = 45f;  //kg 理想体重
    private float bmi = 0f;
    private float bodyFatRatio = 0f;
    private int basalMetabolism = 0; //基础代谢
    private int dayKcal = 0;   //每天Kcal
    private float coefficient = 1.2f;   //每日热量积极系数
    private String display= "维持塑形";

    public final float getBmi() {
        return this.bmi;
    }

    public final void setBmi(float bmi) {
        this.bmi = bmi;
    }

    public final float getBodyFatRatio() {
        return this.bodyFatRatio;
    }

    public final void setBodyFatRatio(float bodyFatRatio) {
        this.bodyFatRatio = bodyFatRatio;
    }

    public final int getBasalMetabolism() {
        return this.basalMetabolism;
    }

    public final void setBasalMetabolism(int basalMetabolism) {
        this.basalMetabolism = basalMetabolism;
    }


    public final String getDisplay() {
        return this.display;
    }

    public final void setDisplay(String display) {
       Intrinsics.checkNotNullParameter(display,"<set-?>");
        this.display = display;
    }

    public final int getSex() {
        return this.sex;
    }

    public final void setSex(int sex) {
        this.sex = sex;
    }

    public final int getAge() {
        return this.age;
    }

    public final void setAge(int age) {
        this.age = age;
    }

    public final float getHeight() {
        return this.height;
    }

    public final void setHeight(float height) {
        this.height = height;
    }

    public final float getWeight() {
        return this.weight;
    }

    public final void setWeight(float weight) {
        this.weight = weight;
    }

    public final float getWeightIdeal() {
        return this.weightIdeal;
    }

    public final void setWeightIdeal(float weightIdeal) {
        this.weightIdeal = weightIdeal;
    }

    public final float getCoefficient() {
        return this.coefficient;
    }

    public final void setCoefficient(float coefficient) {
        this.coefficient = coefficient;
    }

    public final int getDayKcal() {
        return this.dayKcal;
    }

    public final void setDayKcal(int dayKcal) {
        this.dayKcal = dayKcal;
    }


    public final void calc() {
        // Height is stored in centimetres and passed in metres, so 160 becomes 1.6.
        this.bmi = BodyCalculator.calcBmi(  this.height/100f,  this.weight);
        // Reads the BMI set on the previous line, so these two steps must stay in this order.
        this.bodyFatRatio = BodyCalculator.calcBodyFatRatio( this.bmi,this.age, sex);
        this.basalMetabolism = BodyCalculator.calcBasalMetabolism( this.height,this.weight,this.age, sex);
    }

    public final void calcDayKcal() {
        float factor;
        float base;
        // Only sex 1 uses the first table; 2 and any other value fall through to the second.
        // Within each table, ages up to 17, 18 to 29, and 30 and up pick the factor and base.
        if (this.sex == 1) {
            if (this.age <= 17) {
                factor = 17.5F;
                base = 651.0F;
            } else if (this.age <= 29) {
                factor = 15.3F;
                base = 679.0F;
            } else {
                factor = 11.6F;
                base = 879.0F;
            }
        } else if (this.age <= 17) {
            factor = 12.2F;
            base = 746.0F;
        } else if (this.age <= 29) {
            factor = 14.7F;
            base = 496.0F;
        } else {
            factor = 8.7F;
            base = 829.0F;
        }

        // With the defaults (sex 1, age 18, weight 50, coefficient 1.2, ideal 45) this is (15.3 ×
        // 50 + 679) × 1.2 = 1732.8. Since 50 > 45, the next step lowers it to 1432.8, and equal
        // weights leave it as it is.
        float kcal = (factor * this.weight + base) * this.coefficient;
        // shift 300 kcal toward the ideal weight
        if (this.weight > this.weightIdeal) {
            kcal -= 300.0F;
        } else if (this.weight < this.weightIdeal) {
            kcal += 300.0F;
        }

        // Adding 0.5 before the int cast rounds positive totals to the nearest whole number:
        // 1432.8 becomes 1433.
        this.dayKcal = (int)(kcal + 0.5D);
    }


    public final BodyIndexModel load(SpUtils spUtils) {
        Intrinsics.checkNotNullParameter(spUtils,"spUtils");
        // Each read passes the current field value as the default, so a missing key keeps the
        // field's initial value, and the method returns this for chaining.
        this.sex = spUtils.getInt("Sex", this.sex);
        this.age = spUtils.getInt("Age", this.age);
        this.height =  spUtils.getFloat("Height", this.height);
        this.weight =  spUtils.getFloat("Weight", this.weight);
        this.weightIdeal =  spUtils.getFloat("WeightIdeal", this.weightIdeal);
        this.bmi =  spUtils.getFloat("BMI", this.bmi);
        this.bodyFatRatio =  spUtils.getFloat("BodyFatRatio", this.bodyFatRatio);
        this.basalMetabolism =  spUtils.getInt("BasalMetabolism", this.basalMetabolism);
        this.coefficient =  spUtils.getFloat("Coefficient", this.coefficient);
        this.dayKcal =  spUtils.getInt("DayKcal", this.dayKcal);
        this.display = spUtils.getString("Display", this.display);
        return this;
    }


    public final void save(SpUtils spUtils) {
        Intrinsics.checkNotNullParameter(spUtils,"spUtils");
        // Writes every field, derived ones included, under the keys load() reads; renaming a key
        // on only one side makes load() fall back to defaults.
        spUtils.putInt("Sex", this.sex);
        spUtils.putInt("Age", this.age);
        spUtils.putFloat("Height", this.height);
        spUtils.putFloat("Weight", this.weight);
        spUtils.putFloat("WeightIdeal", this.weightIdeal);
        spUtils.putFloat("BMI", this.bmi);
        spUtils.putFloat("BodyFatRatio", this.bodyFatRatio);
        spUtils.putInt("BasalMetabolism", this.basalMetabolism);
        spUtils.putFloat("Coefficient", this.coefficient);
        spUtils.putInt("DayKcal", this.dayKcal);
        spUtils.putString("Display", this.display);
    }


}
