/*
 * Builds an eight-question survey screen at creation time from a JSON string read from Firebase
 * Remote Config. For each question, the config's "type" decides whether its ViewStub is inflated
 * and with which layout, and an optional "show" array of 1-based positions picks which option
 * views are made visible. Views are found through getCachedView, which stores only non-null
 * results, so option views are fetched after their stub has been inflated. The per-question view
 * arrays are joined in a fixed order and passed with the activity to SubmitClickListener on the
 * submit button.
 */
package selnevia.instagram.video.downloader.photo.view.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import android.view.ViewStub
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import gg.SubmitClickListener
import instagram.video.downloader.story.saver.R
import mh.ConfigEmptyEvent
import mh.ConfigLoadedEvent
import app.screens.BaseActivity
import org.json.JSONObject
import logging.Logger

/**
 * Shows a survey whose questions and visible options are driven by the remote config.
 */
class QuestionnaireActivity : BaseActivity() {

    companion object {
        /**
         * Starting index for every loop over a "show" array.
         */
        const val initialIndex = 0
    }

    /**
     * Literal values matched against a question's "type": "single" and "multi" choose the layout
     * for questions 2 and 3 only, while "none" is checked only by questions 1 and 4 to 8 to skip
     * them.
     */
    val singleValue = "single"
    val multiValue = "multi"
    val noneValue = "none"
    /**
     * Keys read from each "qN" object. "type" is read with optString, so a missing key gives an
     * empty string, and "show" is an optional array of 1-based option positions.
     */
    val typeKey = "type"
    val showKey = "show"

    /**
     * Per-instance map from view ID to found view. It is never cleared, so a ViewStub stays cached
     * under its own ID even after inflate replaces it in the hierarchy.
     */
    var viewCache = mutableMapOf<Int, View>()

    /**
     * Returns the cached view or asks delegate.findViewById and stores only a non-null result.
     * Because misses are not stored, an ID looked up before its stub is inflated is searched again
     * on the next call instead of staying null.
     */
    fun getCachedView(id: Int): View? {
        var view = viewCache[id]
        if (view == null) {
            view = delegate.findViewById(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view
    }

    override fun onCreate(savedInstanceState: Bundle?) {
         super.onCreate(savedInstanceState)
        // Must come before any getCachedView call, since the stub and button IDs are looked up in
        // this layout.
        setContentView(R.layout.activity_questionnaire)
        supportActionBar?.apply {
            title = getString(R.string.questionnaire_survey)
        }
        // Enabling the home button and up arrow makes a tap on it arrive in onOptionsItemSelected
        // as android.R.id.home.
        supportActionBar?.apply {
            setHomeButtonEnabled(true)
        }
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // The string is read only here, so the screen reflects whatever value the config holds at
        // creation and is not rebuilt later.
        val temp = FirebaseRemoteConfig.getInstance().getString("questionnaire_config_new")
        Logger.d(ConfigLoadedEvent(temp))
        // TextUtils.isEmpty treats null and "" alike, so either one logs ConfigEmptyEvent after
        // the loaded event.
        if (TextUtils.isEmpty(temp)) {
            Logger.d(ConfigEmptyEvent(""))
        }
        // An empty or malformed string makes JSONObject throw; the exception is caught and 问卷JSON
        // becomes null. Then every type is null: questions 1 and 4 to 8 still inflate with all
        // options shown, since null differs from "none" and there is no show array, while
        // questions 2 and 3 match neither "single" nor "multi" and stay uninflated.
        val 问卷JSON = try {
            JSONObject(temp ?: "")
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        // Defaults sized like each question's inflated array (6, 6, 7, 9, 6, 7, 7, and 6 for
        // question 8), so the joined array always has 54 slots and each question keeps the same
        // slot range whether or not it was inflated.
        var cbs1: Array<View?> = arrayOfNulls(6)
        var cbs2: Array<View?> = arrayOfNulls(6)
        var cbs3: Array<View?> = arrayOfNulls(7)
        var cbs4: Array<View?> = arrayOfNulls(9)
        var cbs5: Array<View?> = arrayOfNulls(6)
        var cbs6: Array<View?> = arrayOfNulls(7)
        var cbs7: Array<View?> = arrayOfNulls(7)
        val questionType1 = 问卷JSON?.optJSONObject("q1")?.optString(typeKey)
        // Skipped only when type is exactly "none"; a missing type reads as "" and a missing q1
        // object as null, and both still inflate.
        if (questionType1 != noneValue) {
            // layoutResource has to be set before inflate, and each stub is inflated at most once
            // in this method.
            val stubQ1 = (getCachedView(R.id.stub_question1) as ViewStub)
            stubQ1.layoutResource = R.layout.layout_questionnaire1_mult
            stubQ1.inflate()
            // Looked up after inflate, since these IDs exist only in the inflated layout. The
            // free-text EditText takes the last slot, index 5.
            cbs1 = arrayOf(
            getCachedView(R.id.cb_1_1) as CheckBox?,
                getCachedView(R.id.cb_1_2) as CheckBox?,
                getCachedView(R.id.cb_1_3) as CheckBox?,
                getCachedView(R.id.cb_1_4) as CheckBox?,
                getCachedView(R.id.cb_1_5) as CheckBox?,
                getCachedView(R.id.other_1_edit) as EditText?
            )
            // Example: show [1, 3, 6] reveals cbs1[0], cbs1[2] and the EditText at cbs1[5], and
            // the match on index 5 also reveals other_1.
            问卷JSON?.optJSONObject("q1")?.optJSONArray(showKey)?.let {
                val len = it.length()
                var i = initialIndex
                while (i < len) {
                    // Converts the 1-based position to an array index. An entry that can't be read
                    // as an int falls back to 0 and becomes -1, which the check below skips;
                    // duplicates just set VISIBLE again.
                    val index = it.optInt(i, 0) - 1
                    // Both bounds are checked here. Positions past the end of this
                    // question's array are ignored.
                    if (index >= 0 && index < 6) {
                        // Only VISIBLE is ever set, so positions not listed keep the visibility
                        // their layout gives them.
                        cbs1[index]?.visibility = View.VISIBLE
                        if (index == 5) {
                            (getCachedView(R.id.other_1) as LinearLayout?)?.visibility = View.VISIBLE
                        }
                    }
                    i++
                }
            } ?: run {
                // With no show array, every option and the other_1 layout are revealed.
                cbs1.forEachIndexed { _, view ->
                    view?.visibility = View.VISIBLE
                }
                (getCachedView(R.id.other_1) as LinearLayout?)?.visibility = View.VISIBLE
            }
        }
        val questionType2 = 问卷JSON?.optJSONObject("q2")?.optString(typeKey)
        // Question 2 picks radio buttons for "single" and check boxes for "multi"; any other
        // value, including "none", empty or missing, leaves its stub uninflated and cbs2 all
        // nulls.
        if (questionType2 == singleValue) {
            val stubQ2 = (getCachedView(R.id.stub_question2) as ViewStub)
            stubQ2.layoutResource = R.layout.layout_questionnaire2_single
            stubQ2.inflate()
            // The sixth slot is null so the array still has 6 entries; a show value of 6 passes
            // the bound check but changes nothing.
            cbs2 = arrayOf(
                getCachedView(R.id.rb_2_1) as RadioButton?,
                getCachedView(R.id.rb_2_2) as RadioButton?,
                getCachedView(R.id.rb_2_3) as RadioButton?,
                getCachedView(R.id.rb_2_4) as RadioButton?,
                getCachedView(R.id.rb_2_5) as RadioButton?,
                null
            )
            问卷JSON?.optJSONObject("q2")?.optJSONArray(showKey)?.let {
                val len = it.length()
                var i = initialIndex
                while (i < len) {
                    val index = it.optInt(i, 0) - 1
                    if (index >= 0 && index < 6) {
                        // With radio buttons there is no free-text slot, so no other_2 layout is
                        // revealed on this branch.
                        cbs2[index]?.visibility = View.VISIBLE
                    }
                    i++
                }
            } ?: run {
                cbs2.forEachIndexed { _, view ->
                    view?.visibility = View.VISIBLE
                }
            }
        } else {
            // Same lookup as questionType2, read again for the check-box branch.
            val questionType = 问卷JSON?.optJSONObject("q2")?.optString(typeKey)
            if (questionType == multiValue) {
                val stubQ2 = (getCachedView(R.id.stub_question2) as ViewStub)
                stubQ2.layoutResource = R.layout.layout_questionnaire2_mult
                stubQ2.inflate()
                // Same shape as question 1: five check boxes, then the EditText at index 5, which
                // is also what reveals other_2 below.
                cbs2 = arrayOf(
                    getCachedView(R.id.cb_2_1) as CheckBox?,
                    getCachedView(R.id.cb_2_2) as CheckBox?,
                    getCachedView(R.id.cb_2_3) as CheckBox?,
                    getCachedView(R.id.cb_2_4) as CheckBox?,
                    getCachedView(R.id.cb_2_5) as CheckBox?,
                    getCachedView(R.id.other_2_edit) as EditText?,
                )
                问卷JSON?.optJSONObject("q2")?.optJSONArray(showKey)?.let {
                    val len = it.length()
                    var i = initialIndex
                    while (i < len) {
                        val index = it.optInt(i, 0) - 1
                        if (index >= 0 && index < 6) {
                            cbs2[index]?.visibility = View.VISIBLE
                            if (index == 5) {
                                (getCachedView(R.id.other_2) as LinearLayout).visibility = View.VISIBLE
                            }
                        }
                        i++
                    }
                } ?: run {
                    cbs2.forEachIndexed { _, view ->
                        view?.visibility = View.VISIBLE
                    }
                    (getCachedView(R.id.other_2) as LinearLayout).visibility = View.VISIBLE
                }
            }
        }
        val questionType3 = 问卷JSON?.optJSONObject("q3")?.optString(typeKey)
        // Question 3 mirrors question 2 with seven slots: six options followed by a null for
        // "single" or the EditText for "multi" at index 6, hence the bound of 7.
        if (questionType3 == singleValue) {
            val stubQ3 = (getCachedView(R.id.stub_question3) as ViewStub)
            stubQ3.layoutResource = R.layout.layout_questionnaire3_single
            stubQ3.inflate()
            cbs3 = arrayOf(
                getCachedView(R.id.rb_3_1) as RadioButton?,
                getCachedView(R.id.rb_3_2) as RadioButton?,
                getCachedView(R.id.rb_3_3) as RadioButton?,
                getCachedView(R.id.rb_3_4) as RadioButton?,
                getCachedView(R.id.rb_3_5) as RadioButton?,
                getCachedView(R.id.rb_3_6) as RadioButton?,
                null
            )
            问卷JSON?.optJSONObject("q3")?.optJSONArray(showKey)?.let {
                val len = it.length()
                var i = initialIndex
                while (i < len) {
                    val index = it.optInt(i, 0) - 1
                    // Example: show [2, 7] reveals rb_3_2 at index 1; index 6 is the null slot, so
                    // 7 has no effect here.
                    if (index >= 0 && index < 7) {
                        cbs3[index]?.visibility = View.VISIBLE
                    }
                    i++
                }
            } ?: run {
                cbs3.forEachIndexed { _, view ->
                    view?.visibility = View.VISIBLE
                }
            }
        } else {
            val questionType = 问卷JSON?.optJSONObject("q3")?.optString(typeKey)
            if (questionType == multiValue) {
                val stubQ3 = (getCachedView(R.id.stub_question3) as ViewStub)
                stubQ3.layoutResource = R.layout.layout_questionnaire3_mult
                stubQ3.inflate()
                cbs3 = arrayOf(
                    getCachedView(R.id.cb_3_1) as CheckBox?,
                    getCachedView(R.id.cb_3_2) as CheckBox?,
                    getCachedView(R.id.cb_3_3) as CheckBox?,
                    getCachedView(R.id.cb_3_4) as CheckBox?,
                    getCachedView(R.id.cb_3_5) as CheckBox?,
                    getCachedView(R.id.cb_3_6) as CheckBox?,
                    getCachedView(R.id.other_3_edit) as EditText?
                )
                问卷JSON?.optJSONObject("q3")?.optJSONArray(showKey)?.let {
                    val len = it.length()
                    var i = initialIndex
                    while (i < len) {
                        val index = it.optInt(i, 0) - 1
                        if (index >= 0 && index < 7) {
                            cbs3[index]?.visibility = View.VISIBLE
                            // Index 6 is question 3's free-text slot, so it alone reveals other_3.
                            if (index == 6) {
                                (getCachedView(R.id.other_3) as LinearLayout).visibility = View.VISIBLE
                            }
                        }
                        i++
                    }
                } ?: run {
                    cbs3.forEachIndexed { _, view ->
                        view?.visibility = View.VISIBLE
                    }
                    (getCachedView(R.id.other_3) as LinearLayout).visibility = View.VISIBLE
                }
            }
        }
        val questionType4 = 问卷JSON?.optJSONObject("q4")?.optString(typeKey)
        // Question 4 has nine slots: eight check boxes and the EditText at index 8. Example: show
        // [2, 9] reveals cb_4_2 at index 1 and, through index 8, the EditText and other_4.
        if (questionType4 != noneValue) {
            val stubQ4 = getCachedView(R.id.stub_question4) as ViewStub
            stubQ4.layoutResource = R.layout.layout_questionnaire4_mult
            stubQ4.inflate()
            cbs4 = arrayOf(
                getCachedView(R.id.cb_4_1) as CheckBox?,
                getCachedView(R.id.cb_4_2) as CheckBox?,
                getCachedView(R.id.cb_4_3) as CheckBox?,
                getCachedView(R.id.cb_4_4) as CheckBox?,
                getCachedView(R.id.cb_4_5) as CheckBox?,
                getCachedView(R.id.cb_4_6) as CheckBox?,
                getCachedView(R.id.cb_4_7) as CheckBox?,
                getCachedView(R.id.cb_4_8) as CheckBox?,
                getCachedView(R.id.other_4_edit) as EditText?
            )
            问卷JSON?.optJSONObject("q4")?.optJSONArray(showKey)?.let {
                val len = it.length()
                var i = initialIndex
                while (i < len) {
                    val index = it.optInt(i, 0) - 1
                    // Bound 9 matches cbs4's length, so positions 1 to 9 are accepted.
                    if (index >= 0 && index < 9) {
                        cbs4[index]?.visibility = View.VISIBLE
                        if (index == 8) {
                            (getCachedView(R.id.other_4) as LinearLayout?)?.visibility =
                                View.VISIBLE
                        }
                    }
                    i++
                }
            } ?: run {
                cbs4.forEachIndexed { _, view ->
                    view?.visibility = View.VISIBLE
                }
                (getCachedView(R.id.other_4) as LinearLayout?)?.visibility = View.VISIBLE
            }
        }

        val questionType5 = 问卷JSON?.optJSONObject("q5")?.optString(typeKey)
        // Questions 5 to 8 follow question 1's pattern; the second getCachedView for the stub
        // returns the cached ViewStub rather than searching again.
        if (questionType5 != noneValue) {
            (getCachedView(R.id.stub_question5) as ViewStub).layoutResource =
                R.layout.layout_questionnaire5_mult

            (getCachedView(R.id.stub_question5) as ViewStub).inflate()
            cbs5 = arrayOf(
                getCachedView(R.id.cb_5_1) as CheckBox?,
                getCachedView(R.id.cb_5_2) as CheckBox?,
                getCachedView(R.id.cb_5_3) as CheckBox?,
                getCachedView(R.id.cb_5_4) as CheckBox?,
                getCachedView(R.id.cb_5_5) as CheckBox?,
                getCachedView(R.id.other_5_edit) as EditText?
            )
            问卷JSON?.optJSONObject("q5")?.optJSONArray(showKey)?.let {
                val len = it.length()
                var i = initialIndex
                while (i < len) {
                    val index = it.optInt(i, 0) - 1
                    // Question 5 has five check boxes, so its EditText and other_5 are tied to
                    // index 5.
                    if (index >= 0 && index < 6) {
                        cbs5[index]?.visibility = View.VISIBLE
                        if (index == 5) {
                            (getCachedView(R.id.other_5) as LinearLayout?)?.visibility =
                                View.VISIBLE
                        }
                    }
                    i++
                }
            } ?: run {
                cbs5.forEachIndexed { _, view ->
                    view?.visibility = View.VISIBLE
                }
                (getCachedView(R.id.other_5)as LinearLayout?)?.visibility = View.VISIBLE
            }
        }

        val questionType6 = 问卷JSON?.optJSONObject("q6")?.optString(typeKey)
        if (questionType6 != noneValue) {
            (getCachedView(R.id.stub_question6) as ViewStub).layoutResource =
                R.layout.layout_questionnaire6_mult
            (getCachedView(R.id.stub_question6) as ViewStub).inflate()
            cbs6 = arrayOf(
                getCachedView(R.id.cb_6_1) as CheckBox?,
                getCachedView(R.id.cb_6_2) as CheckBox?,
                getCachedView(R.id.cb_6_3) as CheckBox?,
                getCachedView(R.id.cb_6_4) as CheckBox?,
                getCachedView(R.id.cb_6_5) as CheckBox?,
                getCachedView(R.id.cb_6_6) as CheckBox?,
                getCachedView(R.id.other_6_edit) as EditText?
            )
            问卷JSON?.optJSONObject("q6")?.optJSONArray(showKey)?.let {
                val len = it.length()
                var i = initialIndex
                while (i < len) {
                    val index = it.optInt(i, 0) - 1
                    // Questions 6 and 7 have six check boxes, so their EditText and other layout
                    // sit at index 6 with a bound of 7.
                    if (index >= 0 && index < 7) {
                        cbs6[index]?.visibility = View.VISIBLE
                        if (index == 6) {
                            (getCachedView(R.id.other_6) as LinearLayout?)?.visibility =
                                View.VISIBLE
                        }
                    }
                    i++
                }
            } ?: run {
                cbs6.forEachIndexed { _, view ->
                    view?.visibility = View.VISIBLE
                }
                (getCachedView(R.id.other_6) as LinearLayout?)?.visibility = View.VISIBLE
            }

        }

        val questionType7 = 问卷JSON?.optJSONObject("q7")?.optString(typeKey)
        if (questionType7 != noneValue) {
            (getCachedView(R.id.stub_question7) as ViewStub).layoutResource =
                R.layout.layout_questionnaire7_mult
            (getCachedView(R.id.stub_question7)as ViewStub).inflate()
            cbs7 = arrayOf(
                getCachedView(R.id.cb_7_1) as CheckBox?,
                getCachedView(R.id.cb_7_2) as CheckBox?,
                getCachedView(R.id.cb_7_3) as CheckBox?,
                getCachedView(R.id.cb_7_4) as CheckBox?,
                getCachedView(R.id.cb_7_5) as CheckBox?,
                getCachedView(R.id.cb_7_6) as CheckBox?,
                getCachedView(R.id.other_7_edit) as EditText?
            )
            问卷JSON?.optJSONObject("q7")?.optJSONArray(showKey)?.let {
                val len = it.length()
                var i = initialIndex
                while (i < len) {
                    val index = it.optInt(i, 0) - 1
                    if (index >= 0 && index < 7) {
                        cbs7[index]?.visibility = View.VISIBLE
                        if (index == 6) {
                            (getCachedView(R.id.other_7) as LinearLayout?)?.visibility =
                                View.VISIBLE
                        }
                    }
                    i++
                }
            } ?: run {
                cbs7.forEachIndexed { _, view ->
                    view?.visibility = View.VISIBLE
                }
                (getCachedView(R.id.other_7) as LinearLayout?)?.visibility = View.VISIBLE
            }
        }
        // cbs8 receives the combined array and cbs9 holds question 8's views; these names don't
        // follow the question numbers.
        val cbs8: Array<View?>
        var cbs9 = arrayOfNulls<View?>(6)
        val questionType8 = 问卷JSON?.optJSONObject("q8")?.optString(typeKey)
        if (questionType8 != noneValue) {
            (getCachedView(R.id.stub_question8) as ViewStub).layoutResource =
                R.layout.layout_questionnaire8_mult
            (getCachedView(R.id.stub_question8) as ViewStub).inflate()
            cbs9 = arrayOf(
                getCachedView(R.id.cb_8_1) as CheckBox?,
                getCachedView(R.id.cb_8_2) as CheckBox?,
                getCachedView(R.id.cb_8_3) as CheckBox?,
                getCachedView(R.id.cb_8_4) as CheckBox?,
                getCachedView(R.id.cb_8_5) as CheckBox?,
                getCachedView(R.id.other_8_edit) as EditText?
            )
            // Question 8 uses the same six-slot scheme as question 1, with other_8 tied to index
            // 5.
            问卷JSON?.optJSONObject("q8")?.optJSONArray(showKey)?.let {
                val len = it.length()
                var i = initialIndex
                while (i < len) {
                    val index = it.optInt(i, 0) - 1
                    if (index >= 0 && index < 6) {
                        cbs9[index]?.visibility = View.VISIBLE
                        if (index == 5) {
                            (getCachedView(R.id.other_8) as LinearLayout?)?.visibility =
                                View.VISIBLE
                        }
                    }
                    i++
                }
            } ?: run {
                cbs9.forEachIndexed { _, view ->
                    view?.visibility = View.VISIBLE
                }
                (getCachedView(R.id.other_8) as LinearLayout?)?.visibility = View.VISIBLE
            }
        }
        // Joined in question order into 54 slots: q1 at 0-5, q2 at 6-11, q3 at 12-18, q4 at 19-27,
        // q5 at 28-33, q6 at 34-40, q7 at 41-47, q8 at 48-53. Uninflated questions contribute
        // nulls across their range.
        cbs8 = cbs1 + cbs2 + cbs3 + cbs4 + cbs5 + cbs6 + cbs7 + cbs9
        (getCachedView(R.id.btnSubmit) as Button).setOnClickListener(
            SubmitClickListener(
                cbs8,
                this@QuestionnaireActivity
            )
        )
    }

    /**
     * Routes the toolbar up arrow through the back dispatcher so it acts like a back press; other
     * items go to the base class.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            onBackPressedDispatcher.onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }
}
