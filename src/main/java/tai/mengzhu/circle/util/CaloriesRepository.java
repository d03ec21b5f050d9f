// The calorie app's food and motion data: built-in entries from KllModel plus the user's own entries kept in SQLite.
package tai.mengzhu.circle.util;

import android.content.ContentValues;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;
import org.litepal.crud.LitePalSupport;

import tai.mengzhu.circle.entity.CaloriesModel;
import tai.mengzhu.circle.entity.KllModel;

public final class CaloriesRepository {
    /**
     * Category name of the user's own entries; list reads this category from the database and any
     * other category name from KllModel.
     */
    public static final String OWN = "自定义";
    /**
     * Rows per page in search; page 0 is the first page.
     */
    public static final int PAGE_SIZE = 10;

    // One stored own entry; flag is "food" or "motion"
    public static class OwnEntry extends LitePalSupport {
        /**
         * Filled in by LitePal when the row is saved; save copies it into the model's id.
         */
        long id;
        String flag, name, calories, weight;

        public OwnEntry() {}
    }

    public static List<String> getCategories(String flag) {
        // Always two entries: index 0 is the own category and index 1 the built-in one, which
        // search reads by position.
        return new ArrayList<>(List.of(OWN, "food".equals(flag) ? "常见食物" : "常见运动"));
    }

    public static List<CaloriesModel> getFoods(String category) { return list("food", category); }

    public static List<CaloriesModel> getMotions(String category) { return list("motion", category); }

    public static List<CaloriesModel> searchFood(String keyword, int pageIndex) { return search("food", keyword, pageIndex); }

    public static List<CaloriesModel> searchMotion(String keyword, int pageIndex) { return search("motion", keyword, pageIndex); }

    public static CaloriesModel saveFood(CaloriesModel model) { return save("food", model); }

    public static CaloriesModel saveMotion(CaloriesModel model) { return save("motion", model); }

    // Ids are unique across both kinds
    public static void deleteFood(String id) { LitePal.delete(OwnEntry.class, Long.parseLong(id)); }

    public static void deleteMotion(String id) { deleteFood(id); }

    // unit is "克" for foods, "分钟" for motions; content reads e.g. "223千卡/100克"
    public static CaloriesModel newModel(String id, String name, String calories, String weight, String category, String unit) {
        CaloriesModel m = new CaloriesModel();
        m.setId(id);
        m.setName(name);
        m.setCalories(calories);
        m.setWeight(weight);
        m.setCategory(category);
        m.setContent(calories + "千卡/" + weight + unit);
        return m;
    }

    private static List<CaloriesModel> list(String flag, String category) {
        boolean food = "food".equals(flag);
        String unit = food ? "克" : "分钟";
        List<CaloriesModel> out = new ArrayList<>();
        if (OWN.equals(category)) {
            // Own entries get their row id as text, so editing and deleting can parse it back to a
            // long.
            for (OwnEntry e : LitePal.where("flag = ?", flag).find(OwnEntry.class))
                out.add(newModel(String.valueOf(e.id), e.name, e.calories, e.weight, OWN, unit));
        } else {
            List<KllModel> kll = food ? KllModel.getFoodCalories() : KllModel.getMotionCalories();
            // Built-in ids look like "food_3", and the amount is fixed at 100 克 per food value and
            // 60 分钟 per motion value.
            for (int i = 0; i < kll.size(); i++)
                out.add(newModel(flag + "_" + i, kll.get(i).name, String.valueOf(kll.get(i).kll), food ? "100" : "60", category, unit));
        }
        return out;
    }

    private static List<CaloriesModel> search(String flag, String keyword, int pageIndex) {
        // Own entries are searched first and built-in ones after them, so own matches come first
        // in the pages.
        List<CaloriesModel> all = list(flag, OWN);
        all.addAll(list(flag, getCategories(flag).get(1)));
        // A plain substring match; an empty keyword keeps everything.
        all.removeIf(m -> !m.getName().contains(keyword));
        // Example with 25 matches: page 2 gives items 20 to 24, and page 3 starts at min(30, 25) =
        // 25 and returns an empty list instead of failing.
        int from = Math.min(pageIndex * PAGE_SIZE, all.size());
        // Copied out of subList so that callers get an independent list.
        return new ArrayList<>(all.subList(from, Math.min(from + PAGE_SIZE, all.size())));
    }

    // Empty id inserts a new row, otherwise the row with that id is updated
    private static CaloriesModel save(String flag, CaloriesModel m) {
        if (m.getId().isEmpty()) {
            OwnEntry e = new OwnEntry();
            e.flag = flag;
            e.name = m.getName();
            e.calories = m.getCalories();
            e.weight = m.getWeight();
            e.save();
            // The generated row id is written back, so a later save of the same model updates the
            // row instead of inserting another.
            m.setId(String.valueOf(e.id));
        } else {
            ContentValues v = new ContentValues();
            v.put("name", m.getName());
            v.put("calories", m.getCalories());
            v.put("weight", m.getWeight());
            // Only name, calories and weight change; the flag stays as first stored.
            LitePal.update(OwnEntry.class, v, Long.parseLong(m.getId()));
        }
        return m;
    }
}
