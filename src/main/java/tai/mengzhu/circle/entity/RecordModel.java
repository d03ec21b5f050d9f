/*
 * Stores one diary row of either food or motion, told apart by flag, with a type, a name, integer
 * calories, a weight string and a date string. Extending LitePalSupport lets LitePal map the class
 * to a table and persist instances through its save and query calls. Fields start at non-null
 * defaults, but the setters take any value, null included, without checks.
 */
package tai.mengzhu.circle.entity;

import org.litepal.crud.LitePalSupport;

public final class RecordModel extends LitePalSupport {

    private long id; // id
    private String flag = "food"; // 食物还是运动
    private String type = "breakfast"; // 餐次或运动类型
    private String name = ""; // 名称
    private int calories; // 热量
    private String weight = ""; // 重量
    /**
     * Kept as text, so sorting or comparing by time is lexicographic, which matches date order
     * only for one fixed zero-padded format.
     */
    private String time = "2022-01-01"; // 日期

    public final long getId() {
        return id;
    }

    public final void setId(long id) {
        this.id = id;
    }

    public final String getFlag() {
        return flag;
    }

    public final void setFlag(String val) {
        flag = val;
    }

    public final String getType() {
        return type;
    }

    public final void setType(String val) {
        type = val;
    }

    public final String getName() {
        return name;
    }

    public final void setName(String val) {
        name = val;
    }

    public final int getCalories() {
        return calories;
    }

    public final void setCalories(int val) {
        calories = val;
    }

    public final String getWeight() {
        return weight;
    }

    public final void setWeight(String val) {
        weight = val;
    }

    public final String getTime() {
        return time;
    }

    public final void setTime(String val) {
        time = val;
    }

    /**
     * Writes all seven fields on one line to standard output and returns nothing.
     */
    public final void printModel() {
        String str = "RecordModel(id=" + id + ", flag='" + flag + "', type='" + type + "', name='" + name + "', calories='" + calories + "', weight='" + weight + "', time='" + time + "'";
        System.out.println(str);
    }
}
