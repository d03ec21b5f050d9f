/*
 * Shows one day's calorie picture: body-index figures loaded from preferences, today's food intake
 * measured against a daily target, and four meal lists plus an exercise list read from LitePal for
 * that date. initViews registers a single result launcher and posts the first fill. Each child
 * screen's result is routed by its "flag" extra to the matching refresh. Five parallel bind
 * methods each create their adapter once and reload rows on every call. Adding a record opens the
 * editor either directly (breakfast) or after showAd, with the target parked in
 * category/type/title for loadInitialData, while deleting goes through a confirm dialog.
 */
package tai.mengzhu.circle.activty

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nnaita.micxgg.naln.R
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.layout.QMUIFrameLayout
import com.qmuiteam.qmui.widget.QMUIFontFitTextView
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import org.litepal.LitePal
import org.litepal.extension.find
import tai.mengzhu.circle.util.SpUtils
import tai.mengzhu.circle.ad.AdActivity
import tai.mengzhu.circle.entity.BodyIndexModel
import tai.mengzhu.circle.entity.HomeModel
import tai.mengzhu.circle.entity.RecordModel
import tai.mengzhu.circle.view.HeatQuantityProgress

@SuppressLint("SetTextI18n")
class CalActivity : AdActivity() {

    /**
     * Adapters stay null until the matching bind method first runs, which creates and wires each
     * one once, so later binds only replace its rows.
     */
    private var breakfastAdapter: CalAdapter? = null
    private var lunchAdapter: CalAdapter? = null
    private var dinnerAdapter: CalAdapter? = null
    private var snacksAdapter: CalAdapter? = null
    private var motionAdapter: CalAdapter? = null


    /**
     * Produces the yyyy-MM-dd string that refreshCalorieProgress and every bind query compare
     * against the time column.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
    /**
     * Created once with the activity and never moved in this class, so every query reads the day
     * the screen was opened.
     */
    private val calendar = Calendar.getInstance()

    /**
     * Set by showBodyIndex; refreshCalorieProgress reads its dayKcal, so showBodyIndex must have
     * run before any progress refresh.
     */
    private lateinit var bodyIndexModel: BodyIndexModel

    /**
     * Preference store named "BodyIndex", created in initViews and read both by body-index loading
     * and by the "display" result.
     */
    private lateinit var spUtils: SpUtils

    /**
     * Registered in initViews before any launch; one launcher serves the body, target and
     * calorie-editor screens, and their results are told apart by the "flag" extra.
     */
    private lateinit var resultLauncher: ActivityResultLauncher<Intent>

    /**
     * Fills the body-index panel and the daily target, then refreshes intake progress against that
     * target.
     */
    private fun showBodyIndex(){
        bodyIndexModel = BodyIndexModel().load(spUtils)
        // A zero in any of the three stored figures counts as not yet computed, so calc() runs
        // before anything is shown.
        if (bodyIndexModel.bmi == 0f || bodyIndexModel.bodyFatRatio == 0f || bodyIndexModel.basalMetabolism == 0){
            bodyIndexModel.calc()
        }

        findViewById<TextView>(R.id.tv_bmi).text = "${bodyIndexModel.bmi}"
        findViewById<TextView>(R.id.tv_body_fat_ratio).text = "${bodyIndexModel.bodyFatRatio}%"
        findViewById<TextView>(R.id.tv_basal_metabolism).text = "${bodyIndexModel.basalMetabolism}千卡"

        // Doubles weightIdeal and rounds half-up to one decimal before the unit is appended; 31.27
        // becomes 62.54 and shows as 62.5.
        findViewById<TextView>(R.id.tv_ideal_weight).text = BigDecimal(2.0 * bodyIndexModel.weightIdeal).
        setScale(1, RoundingMode.HALF_UP).toPlainString() + "斤"

        // A zero dayKcal also means no target yet, so calcDayKcal() fills it before it is
        // displayed and used as the progress maximum.
        if (bodyIndexModel.dayKcal == 0){
            bodyIndexModel.calcDayKcal()
        }
        findViewById<QMUIFontFitTextView>(R.id.tv_display).text = bodyIndexModel.display
        findViewById<QMUIFontFitTextView>(R.id.tv_intake).text = "${bodyIndexModel.dayKcal}千卡"
        findViewById<TextView>(R.id.tv_estimated_consumption).text = "${bodyIndexModel.basalMetabolism}千卡"
        refreshCalorieProgress()
    }
    /**
     * Sums the calories column over RecordModel rows whose flag is "food" and whose time is the
     * screen's date, then shows that total and passes it to the progress view with dayKcal as the
     * maximum; rows with any other flag are not counted.
     */
    private fun refreshCalorieProgress() {
        val totalCalories = LitePal.where("flag=? and time=?", "food", dateFormat.format(calendar.time)).sum(
            RecordModel::class.java, "calories", Int::class.java)
        findViewById<TextView>(R.id.tv_today_ingestion).text = "${totalCalories}千卡"
        findViewById<HeatQuantityProgress>(R.id.heat_quantity_progress).setMaxAndProgress(bodyIndexModel.dayKcal, totalCalories)
    }
    override fun getLayoutId(): Int {
        return R.layout.activity_cal
    }

    override fun initViews() {
        findViewById<QMUITopBarLayout>(R.id.topbar).setTitle("卡路里计算")
        findViewById<QMUITopBarLayout>(R.id.topbar).addLeftBackImageButton().setOnClickListener {
            finish()
        }
        spUtils = SpUtils(mContext, "BodyIndex")
        // Results other than RESULT_OK are ignored; a missing or unknown "flag" matches no branch
        // and nothing refreshes.
        resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()){
                result ->
            if (result.resultCode == Activity.RESULT_OK){
                when(result.data?.getStringExtra("flag")){
                    "bodyindex"-> {
                        // Each refresh is queued with post on the root layout, so it runs on the
                        // main thread after this callback returns.
                        findViewById<ConstraintLayout>(R.id.mian).post {
                            showBodyIndex()
                        }
                    }
                    "display"->{
                        findViewById<ConstraintLayout>(R.id.mian).post {

                            // Shows the saved "Display" text, falling back to a fixed default when
                            // nothing is stored.
                            findViewById<QMUIFontFitTextView>(R.id.tv_display).text = spUtils.getString("Display", "维持塑形")
                        }
                    }
                    "food" -> {
                        findViewById<ConstraintLayout>(R.id.mian).post {
                            // Any food result refreshes the intake total, but only the list named
                            // by the "type" extra is rebuilt; an unrecognised type rebuilds none.
                            refreshCalorieProgress()
                            when(result.data?.getStringExtra("type")){
                                "breakfast"->{
                                    bindBreakfastList()
                                }
                                "lunch"->{
                                    bindLunchList()
                                }
                                "dinner"->{
                                    bindDinnerList()
                                }
                                "snacks"->{
                                    bindSnacksList()
                                }
                            }
                        }
                    }
                    "motion" -> {
                        // Exercise results rebuild only the exercise list and leave intake
                        // progress alone, consistent with exercise rows being left out of the food
                        // sum.
                        findViewById<ConstraintLayout>(R.id.mian).post {
                            bindMotionList()
                        }
                    }
                }
            }
        }
        // First fill: showBodyIndex runs before the lists, so bodyIndexModel is set before
        // anything reads dayKcal.
        findViewById<ConstraintLayout>(R.id.mian).post {
            showBodyIndex()
            bindBreakfastList()
            bindLunchList()
            bindDinnerList()
            bindSnacksList()
            bindMotionList()

        }

        // Both buttons launch through resultLauncher, so the flag the opened screen returns
        // decides what gets refreshed here.
        findViewById<QMUIAlphaImageButton>(R.id.btn_journey_begin).setOnClickListener {
            resultLauncher.launch(Intent(mContext, BodyActivity::class.java))
        }
        findViewById<QMUIAlphaImageButton>(R.id.btn_body_index).setOnClickListener {
            resultLauncher.launch(Intent(mContext, YourCaloriesActivity::class.java))
        }
    }

    /**
     * Pending editor target, written by the lunch, dinner, snacks and exercise add buttons just
     * before showAd and read back in loadInitialData.
     */
    private var category: String? = null
    private var type: String? = null
    private var title: String? = null
    // Opens the calorie editor for the entry picked before showAd()
    override fun loadInitialData() {
        super.loadInitialData()
        findViewById<ConstraintLayout>(R.id.mian).post {
            // Precondition: an add-button click must already have set all three fields, because
            // each one is read with !!.
            startCaloriesEditor(category!!, type!!, title!!)
        }
    }
    /**
     * Uses the shared launcher, so the editor's result goes through the same flag dispatch set up
     * in initViews.
     */
    private fun startCaloriesEditor(category: String, type: String, title:String){
        resultLauncher.launch(CaloriesActivity.Launcher.createIntent(mContext, category, type, title))
    }
    /**
     * Builds the lunch card: a header row followed by one row per lunch record for the screen's
     * date.
     */
    private fun bindLunchList(){
        if (lunchAdapter == null) {
            // Rounds the card's corners by 10 dp through QMUIDisplayHelper.dp2px, applied only once
            // on first bind.
            findViewById<QMUIFrameLayout>(R.id.qfl_lunch).radius =  QMUIDisplayHelper.dp2px(mContext, 10)
            lunchAdapter = CalAdapter()
            lunchAdapter?.apply {
                // Only these two views in a row raise child clicks: the button starts the ad flow
                // for a lunch entry, and the text asks to delete the row at that position.
                addChildClickViewIds(R.id.qib_item, R.id.qtv_item)
                setOnItemChildClickListener { _, view, position ->
                    when(view.id){
                        R.id.qib_item->{
                            category = "food"
                            type = "lunch"
                            title = "午餐"
                            showAd()
                        }
                        R.id.qtv_item->{
                            showDeleteDialog(position, this)
                        }
                    }
                }
            }
            findViewById<RecyclerView>(R.id.recycler_lunch).apply {
                layoutManager = LinearLayoutManager(mContext)
                (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
                adapter = lunchAdapter
            }
        }
        // The list is rebuilt from scratch on every call; the header always sits at position 0, so
        // records start at position 1.
        val recordModels = mutableListOf<HomeModel>()
        recordModels.add(HomeModel(0, "午餐").apply {
            this.icon = R.mipmap.ic_home_lunch
            this.des = "建议摄入不超过40%"
        })
        // Selects rows by type and the screen's date; a null result leaves only the header row.
        LitePal
            .where("type=? and time=?", "lunch", dateFormat.format(calendar.time))
            .find<RecordModel>()
            ?.also {
                for (i in it) {
                    recordModels.add(HomeModel(1, i.name).apply {
                        // The id lets the delete dialog remove the database row, and type tells
                        // deletion whether to refresh the intake total.
                        this.id = i.id
                        this.weight = i.weight
                        this.calories = "${i.calories}千卡"
                        this.type = "lunch"
                    })
                }

            }

        // setList replaces the adapter's whole list instead of appending to it.
        lunchAdapter?.setList(recordModels)
    }
    /**
     * Same structure as bindLunchList, keyed on "dinner".
     */
    private fun bindDinnerList(){
        if (dinnerAdapter == null){
            findViewById<QMUIFrameLayout>(R.id.qfl_dinner).radius = QMUIDisplayHelper.dp2px(mContext, 10)
            dinnerAdapter = CalAdapter()
            dinnerAdapter?.apply {
                addChildClickViewIds(R.id.qib_item, R.id.qtv_item)
                setOnItemChildClickListener { _, view, position ->
                    when(view.id){
                        R.id.qib_item->{
                            category = "food"
                            type = "dinner"
                            title = "晚餐"
                            showAd()
                        }
                        R.id.qtv_item->{
                            showDeleteDialog(position, this)
                        }
                    }
                }
            }
            findViewById<RecyclerView>(R.id.recycler_dinner).apply {
                layoutManager = LinearLayoutManager(mContext)
                (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
                adapter = dinnerAdapter
            }
        }
        val recordModels = mutableListOf<HomeModel>()
        recordModels.add(HomeModel(0, "晚餐").apply {
            this.icon = R.mipmap.ic_home_dinner
            this.des = "建议摄入不超过31%"
        })

        LitePal
            .where("type=? and time=?", "dinner", dateFormat.format(calendar.time))
            .find<RecordModel>()
            ?.also {
                for (i in it) {
                    recordModels.add(HomeModel(1, i.name).apply {
                        this.id = i.id
                        this.weight = i.weight
                        this.calories = "${i.calories}千卡"
                        this.type = "dinner"
                    })
                }
            }
        dinnerAdapter?.setList(recordModels)
    }

    /**
     * Same structure as bindLunchList, keyed on "snacks".
     */
    private fun bindSnacksList(){
        if (snacksAdapter == null){
            findViewById<QMUIFrameLayout>(R.id.qfl_snacks).radius = QMUIDisplayHelper.dp2px(mContext, 10)
            snacksAdapter = CalAdapter()
            snacksAdapter?.apply {
                addChildClickViewIds(R.id.qib_item, R.id.qtv_item)
                setOnItemChildClickListener { _, view, position ->
                    when(view.id){
                        R.id.qib_item->{
                            category = "food"
                            type = "snacks"
                            title = "零食"
                            showAd()
                        }
                        R.id.qtv_item->{
                            showDeleteDialog(position, this)
                        }
                    }
                }
            }
            findViewById<RecyclerView>(R.id.recycler_snacks).apply {
                layoutManager = LinearLayoutManager(mContext)
                (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
                adapter = snacksAdapter
            }
        }
        val recordModels = mutableListOf<HomeModel>()
        recordModels.add(HomeModel(0, "零食").apply {
            this.icon = R.mipmap.ic_home_snacks
            this.des = "建议摄入不超过15%"
        })
        LitePal
            .where("type=? and time=?", "snacks", dateFormat.format(calendar.time))
            .find<RecordModel>()
            ?.also {
                for (i in it) {
                    recordModels.add(HomeModel(1, i.name).apply {
                        this.id = i.id
                        this.weight = i.weight
                        this.calories = "${i.calories}千卡"
                        this.type = "snacks"
                    })
                }
            }

        snacksAdapter?.setList(recordModels)
    }
    /**
     * Same structure as the other meal lists, except that the add button opens the editor
     * directly, skipping showAd and the pending fields.
     */
    private fun bindBreakfastList(){
        if (breakfastAdapter == null){
            findViewById<QMUIFrameLayout>(R.id.qfl_breakfast).radius = QMUIDisplayHelper.dp2px(mContext, 10)
            breakfastAdapter = CalAdapter()
            breakfastAdapter?.apply {
                addChildClickViewIds(R.id.qib_item, R.id.qtv_item)
                setOnItemChildClickListener { _, view, position ->
                    when(view.id){
                        R.id.qib_item->{
                            startCaloriesEditor("food", "breakfast", "早餐")
                        }
                        R.id.qtv_item->{
                            showDeleteDialog(position, this)
                        }
                    }
                }
            }
            findViewById<RecyclerView>(R.id.recycler_breakfast).apply {
                layoutManager = LinearLayoutManager(mContext)
                (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
                adapter = breakfastAdapter
            }
        }
        val recordModels = mutableListOf<HomeModel>()
        recordModels.add(HomeModel(0, "早餐").apply {
            this.icon = R.mipmap.ic_home_breakfast
            this.des = "建议摄入不超过28%"
        })
        LitePal
            .where("type=? and time=?", "breakfast", dateFormat.format(calendar.time))
            .find<RecordModel>()
            ?.also {
                for (i in it) {
                    recordModels.add(HomeModel(1, i.name).apply {
                        this.id = i.id
                        this.weight = i.weight
                        this.calories = "${i.calories}千卡"
                        this.type = "breakfast"
                    })
                }
            }

        breakfastAdapter?.setList(recordModels)
    }
    /**
     * Exercise variant: its add button uses category "motion", and its rows format calories
     * differently from the meal rows.
     */
    private fun bindMotionList(){
        if (motionAdapter == null){
            findViewById<QMUIFrameLayout>(R.id.qfl_motion).radius = QMUIDisplayHelper.dp2px(mContext, 10)
            motionAdapter = CalAdapter()
            motionAdapter?.apply {
                addChildClickViewIds(R.id.qib_item, R.id.qtv_item)
                setOnItemChildClickListener { _, view, position ->
                    when(view.id){
                        R.id.qib_item->{
                            category = "motion"
                            type = "motion"
                            title = "运动"
                            showAd()
                        }
                        R.id.qtv_item->{
                            showDeleteDialog(position, this)
                        }
                    }
                }
            }
            findViewById<RecyclerView>(R.id.recycler_motion).apply {
                layoutManager = LinearLayoutManager(mContext)
                (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
                adapter = motionAdapter
            }
        }
        val recordModels = mutableListOf<HomeModel>()
        recordModels.add(HomeModel(0, "运动").apply {
            this.icon = R.mipmap.ic_home_motion
            this.des = "适当运动"
        })


        LitePal
            .where("type=? and time=?", "motion", dateFormat.format(calendar.time))
            .find<RecordModel>()
            ?.also {
                for (i in it) {
                    recordModels.add(HomeModel(1, i.name).apply {
                        this.id = i.id
                        this.weight = i.weight
                        // Rounds calories half-up to one decimal, so 35 shows as 35.0; the meal
                        // rows print the raw value.
                        val kl = BigDecimal(i.calories).setScale(1, RoundingMode.HALF_UP).toPlainString()
                        this.calories = "${kl}千卡"
                        this.type = "motion"
                    })
                }
            }
        motionAdapter?.setList(recordModels)
    }
    /**
     * Confirms, then removes the record at position from both the database and the adapter.
     */
    private fun showDeleteDialog(position: Int, adapter: CalAdapter){
        val dialog = QMUIDialog.MessageDialogBuilder(mContext)
        // The cancel action only dismisses the dialog, so the record is kept.
        dialog.setMessage("确定删除此条记录？").addAction("取消", CancelListener).addAction("确定"){
                dialog, _ ->
            dialog.dismiss()
            // model.id is the RecordModel id copied in during binding.
            val model = adapter.getItem(position)
            // The database row is deleted first, intake is then refreshed for non-exercise
            // records, and only after that is the row dropped from the adapter.
            LitePal.delete(RecordModel::class.java, model.id)
            if (model.type != "motion"){
                refreshCalorieProgress()
            }
            adapter.removeAt(position)

        }
        dialog.show()
    }
    /**
     * Registers two layouts: type 0 for the card header (icon, name, description) and type 1 for a
     * record row (name, weight, calories).
     */
    private class CalAdapter : BaseMultiItemQuickAdapter<HomeModel, BaseViewHolder>(null) {
        init {
            addItemType(0, R.layout.item_home_title)
            addItemType(1, R.layout.item_home_content)
        }

        override fun convert(holder: BaseViewHolder, item: HomeModel) {
            // Any itemType other than 0 is drawn as a record row.
            when (item.itemType) {
                0 -> {
                    holder.setImageResource(R.id.iv_item, item.icon).setText(R.id.tv_item1, item.name)
                        .setText(R.id.tv_item2, item.des)
                }
                else -> {
                    holder.setText(R.id.tv_item1, item.name)
                        .setText(R.id.tv_item2, item.weight)
                        .setText(R.id.tv_item3, item.calories)
                }
            }
        }

    }

}
