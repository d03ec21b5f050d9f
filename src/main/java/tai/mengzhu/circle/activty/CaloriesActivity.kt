/*
 * Shows food or exercise entries for one category at a time and lets the user record an entry, add
 * custom ones, and edit or delete them. initViews reads flag and type from the intent, fills the
 * category strip from CaloriesRepository, then loads that category's entries into caloriesAdapter.
 * Tapping a category reloads the entries, and tapping the first category also adds a header row
 * for new custom entries. A record made here or on the search screen sets RESULT_OK with flag and
 * type for the caller. Every change to a custom entry posts RefreshFoodEvent or RefreshMotionEvent
 * on EventBus, chosen by flag.
 */
package tai.mengzhu.circle.activty

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.nnaita.micxgg.naln.R
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import org.greenrobot.eventbus.EventBus
import tai.mengzhu.circle.R.id as R_id
import tai.mengzhu.circle.util.CaloriesRepository
import tai.mengzhu.circle.ad.AdActivity
import tai.mengzhu.circle.adapter.CaloriesAdapter
import tai.mengzhu.circle.adapter.CategoryAdapter
import tai.mengzhu.circle.entity.CaloriesModel
import tai.mengzhu.circle.entity.RecordModel
import tai.mengzhu.circle.entity.RefreshFoodEvent
import tai.mengzhu.circle.entity.RefreshMotionEvent
import tai.mengzhu.circle.view.AddFoodDialog
import tai.mengzhu.circle.view.AddMotionDialog
import tai.mengzhu.circle.view.CaloriesCallback
import tai.mengzhu.circle.view.RecordCallback
import tai.mengzhu.circle.view.RecordDialog

class CaloriesActivity : AdActivity() {
    private lateinit var categoryAdapter: CategoryAdapter
    private lateinit var caloriesAdapter: CaloriesAdapter
    /**
     * Every branch tests only flag == "food", so any other value takes the exercise path. "food"
     * is the default when the intent has no "flag" extra.
     */
    private var flag = "food"
    /**
     * Not read by this class's own logic: it is passed unchanged to the search screen,
     * RecordDialog and the result intent. Defaults to "breakfast".
     */
    private var type = "breakfast"

    @SuppressLint("InflateParams")
    private fun createCustomView(): View {
        // Inflated without a parent, which is why the lint warning is suppressed; the adapter
        // attaches it when it is added as a header.
        val customView = LayoutInflater.from(mContext).inflate(R.layout.item_calories_custom, null)
        val name = customView.findViewById<TextView>(R_id.tv_item)
        name.text = if (flag == "food") "添加食物" else "添加运动"
        val add = customView.findViewById<QMUIAlphaImageButton>(R_id.qib_add)
        add.setOnClickListener {
            val builder = if (flag == "food") AddFoodDialog(mContext,
                    object : CaloriesCallback {
                        override fun onResult(model: CaloriesModel) {
                            // The new row is appended in place rather than reloaded from the
                            // repository, and the event tells EventBus subscribers to reload.
                            caloriesAdapter.addData(model)
                            EventBus.getDefault().post(RefreshFoodEvent())
                        }
                    }) else AddMotionDialog(mContext,
                    object : CaloriesCallback {
                        override fun onResult(model: CaloriesModel) {
                            caloriesAdapter.addData(model)
                            EventBus.getDefault().post(RefreshMotionEvent())
                        }
                    })
            builder.show()
        }
        return customView
    }

    override fun getLayoutId() = R.layout.activity_calories

    override fun initViews() {
        // The Elvis operator keeps the field's default when the extra is missing.
        flag = intent.getStringExtra("flag") ?: flag
        type = intent.getStringExtra("type") ?: type
        val topBar = getView(R_id.top_bar) as QMUITopBarLayout
        topBar.setTitle(intent.getStringExtra("title"))
        topBar.addLeftBackImageButton().setOnClickListener { finish() }
        // Registered inside initViews, so this must run before the activity reaches STARTED or
        // registration throws.
        val launcher = registerForActivityResult(
                ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // The search screen's own result data is not read. This activity returns its own
                // flag and type, so the caller gets the same result as after a record made here.
                val retIntent = Intent()
                retIntent.putExtra("flag", flag)
                retIntent.putExtra("type", type)
                setResult(Activity.RESULT_OK, retIntent)
            }
        }
        (getView(R_id.fl_search) as FrameLayout).setOnClickListener {
            launcher.launch(CaloriesSearchActivity.Companion.createIntent(mContext, flag, type))
        }
        categoryAdapter = CategoryAdapter()
        categoryAdapter.setOnItemClickListener { _, _, position ->
            if (categoryAdapter.selectPosition(position)) {
                (getView(R_id.recycler_calories) as RecyclerView).scrollToPosition(0)
                // The first category shows a header for adding custom entries
                if (position == 0) {
                    caloriesAdapter.addHeaderView(createCustomView())
                } else {
                    caloriesAdapter.removeAllHeaderView()
                }
                val data = if (flag == "food") CaloriesRepository.getFoods(categoryAdapter.selectedCategory()) else CaloriesRepository.getMotions(categoryAdapter.selectedCategory())
                caloriesAdapter.setNewInstance(data)
            }
        }
        val category = getView(R_id.recycler_category) as RecyclerView
        category.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
        (category.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        category.adapter = categoryAdapter
        categoryAdapter.setNewInstance(CaloriesRepository.getCategories(flag))
        // The category click listener above reads caloriesAdapter. It is assigned here, and taps
        // only arrive after initViews returns.
        caloriesAdapter = CaloriesAdapter(R.layout.item_calories_add)
        // Only a tap on the qib_item child opens RecordDialog; a tap elsewhere on the row does not
        // reach this listener.
        caloriesAdapter.addChildClickViewIds(R.id.qib_item)
        caloriesAdapter.setOnItemChildClickListener { _, _, position ->
            val builder = RecordDialog(mContext, flag, type, caloriesAdapter.getItem(position), object : RecordCallback{
                override fun onRecord(model: RecordModel) {
                    val retIntent = Intent()
                    retIntent.putExtra("flag", flag)
                    retIntent.putExtra("type", type)
                    // setResult only stores the result until the activity finishes, so several
                    // records in a row leave the same flag and type.
                    mActivity.setResult(Activity.RESULT_OK, retIntent)
                    Toast.makeText(this@CaloriesActivity, "记录成功", Toast.LENGTH_SHORT).show()
                }
            })
            builder.show()
        }
        caloriesAdapter.setOnItemLongClickListener { _, _, position ->
            // Only entries of the first category can be edited or deleted
            if (categoryAdapter.selectedIndex() == 0) {
                // The row is read at long-press time, and the edit and delete actions below act on
                // this model and position.
                val model = caloriesAdapter.getItem(position)
                QMUIDialog.MenuDialogBuilder(mContext)
                        .addItem("修改") { dialog, _ ->
                            dialog.dismiss()
                            // The edit dialog gets the existing model, and its result replaces the
                            // row at the same position instead of adding one.
                            val builder = if (flag == "food") AddFoodDialog(mContext, model,
                                    object : CaloriesCallback {
                                        override fun onResult(caloriesModel: CaloriesModel) {
                                            caloriesAdapter.setData(position, caloriesModel)
                                            EventBus.getDefault().post(RefreshFoodEvent())

                                        }
                                    }) else AddMotionDialog(mContext, model,
                                    object : CaloriesCallback {
                                        override fun onResult(caloriesModel: CaloriesModel) {
                                            caloriesAdapter.setData(position, caloriesModel)
                                            EventBus.getDefault().post(RefreshMotionEvent())
                                        }
                                    }
                            )
                            builder.show()
                        }
                        .addItem("删除") { dialog, _ ->
                            dialog.dismiss()
                            val builder = QMUIDialog.MessageDialogBuilder(mContext)
                            builder.setMessage("确定删除${model.name}？")
                            builder.addAction("取消") { dialog, _ -> dialog.dismiss() }
                            builder.addAction("确定") { dialog, _ ->
                                dialog.dismiss()
                                // The row is removed from the list first, then the entry is
                                // deleted from the repository by id.
                                caloriesAdapter.removeAt(position)
                                if (flag == "food") {
                                    CaloriesRepository.deleteFood(model.id)
                                    EventBus.getDefault().post(RefreshFoodEvent())
                                } else {
                                    CaloriesRepository.deleteMotion(model.id)
                                    EventBus.getDefault().post(RefreshMotionEvent())
                                }
                            }
                            builder.show()
                        }
                        .show()
            }
            // Returning false reports the long press as not consumed.
            false
        }
        val recyclerView = getView(R_id.recycler_calories) as RecyclerView
        recyclerView.layoutManager = LinearLayoutManager(mContext)
        recyclerView.adapter = caloriesAdapter
        val data = if (flag == "food") CaloriesRepository.getFoods(categoryAdapter.selectedCategory()) else CaloriesRepository.getMotions(categoryAdapter.selectedCategory())
        caloriesAdapter.setNewInstance(data)
    }

    // Caches views looked up by id
    private val viewCache = HashMap<Int, View>()

    /**
     * Only the first call for an id runs findViewById. Later calls return the cached view for as
     * long as this activity instance lives.
     */
    fun getView(id: Int) = viewCache.getOrPut(id) {
        findViewById<View>(id)
    }

    companion object Launcher {
        /**
         * The flag, type and title extras written here are the ones initViews reads back.
         */
        fun createIntent(context: Context?, flag: String, type: String, title: String): Intent {
            // Sets the three extras that initViews reads back.
            val intent = Intent(context, CaloriesActivity::class.java)
            intent.putExtra("flag", flag)
            intent.putExtra("type", type)
            intent.putExtra("title", title)
            return intent
        }
    }
}
