/*
 * One entry of a BaseQuickAdapter multi-type list: getItemType returns the itemType given to the
 * constructor, which the library uses to pick the row layout. Besides that fixed type and the
 * name, it carries a mutable icon, id, meal type, weight, calories and description.
 */
package tai.mengzhu.circle.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import kotlin.jvm.internal.Intrinsics;

public final class HomeModel implements MultiItemEntity {

    private int icon;
    /**
     * Final, so an entry cannot switch its layout type after construction.
     */
    private final int itemType;
    private long id;
    private final String name;
    /**
     * Stays breakfast if setType is never called.
     */
    private String type = "breakfast";
    private String weight = "";
    private String calories = "";
    private String des = "";

    public final String getCalories() {
        return this.calories;
    }

    public final void setCalories(String calories) {
        Intrinsics.checkNotNullParameter(calories,"<set-?>");
        this.calories = calories;
    }

    public final String getDes() {
        return this.des;
    }

    public final void setDes(String des) {
        Intrinsics.checkNotNullParameter(des,"<set-?>");
        this.des = des;
    }

    public final int getIcon() {
        return this.icon;
    }

    public final void setIcon(int icon) {
        this.icon = icon;
    }

    public final long getId() {
        return this.id;
    }

    public final void setId(long id) {
        this.id = id;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public final String getName() {
        return this.name;
    }

    public final String getType() {
        return this.type;
    }

    public final void setType(String type) {
       Intrinsics.checkNotNullParameter(type,"<set-?>");
        this.type = type;
    }

    public final String getWeight() {
        return this.weight;
    }

    public final void setWeight(String weight) {
       Intrinsics.checkNotNullParameter(weight,"<set-?>");
        this.weight = weight;
    }

    /**
     * name is stored without the null check the setters use, and no setter exists to change it
     * later.
     */
    public HomeModel(int itemType, String name) {
        this.itemType = itemType;
        this.name = name;
    }


}
