/*
 * Holds one calorie entry as six strings, each starting as an empty string. Every setter passes
 * its argument to Intrinsics.checkNotNullParameter, which throws on null, so no getter returns
 * null. Calories and weight stay as text, and nothing here parses them as numbers. CaloriesAdapter
 * shows name and content.
 */
package tai.mengzhu.circle.entity;

import kotlin.jvm.internal.Intrinsics;

public final class CaloriesModel {

    private String id = "";
    private String name = "";
    private String category = "";
    private String calories = "";
    private String weight = "";
    private String content = "";

    public final String getCalories() {
        return this.calories;
    }

    public final void setCalories(String calories) {
       // Only null is rejected; empty or non-numeric text is stored as given.
       Intrinsics.checkNotNullParameter(calories,"<set-?>");
        this.calories = calories;
    }

    public final String getCategory() {
        return this.category;
    }

    public final void setCategory(String category) {
       Intrinsics.checkNotNullParameter(category,"<set-?>");
        this.category = category;
    }

    public final String getContent() {
        return this.content;
    }

    public final void setContent(String content) {
        Intrinsics.checkNotNullParameter(content,"<set-?>");
        this.content = content;
    }

    public final String getId() {
        return this.id;
    }

    public final void setId(String id) {
       Intrinsics.checkNotNullParameter(id,"<set-?>");
        this.id = id;
    }

    public final String getName() {
        return this.name;
    }

    public final void setName(String name) {
        Intrinsics.checkNotNullParameter(name,"<set-?>");
        this.name = name;
    }

    public final String getWeight() {
        return this.weight;
    }

    public final void setWeight(String weight) {
        Intrinsics.checkNotNullParameter(weight,"<set-?>");
        this.weight = weight;
    }
}
