/*
 * Holds app-wide helpers for launch navigation, for sorting BMI, glucose and blood pressure
 * readings into TypeModel levels, and for opening external pages. Each find*Category method first
 * builds its list through the matching *Categories method, which reads titles, descriptions and
 * colors from resources. It then picks the entry whose type number matches the branch the reading
 * falls in, so the type numbers in both places must stay in step. Glucose sorting depends on a
 * state from 1 to 8 and on whether the unit is mg/dL, and its limits appear twice: as numbers in
 * the checks and as text in the descriptions. parseEntry turns one comma-separated config line
 * into an UpdateConfig, and openAppStore falls back from the store scheme to a web page and then
 * to a toast.
 */
package app.bloodpressure.util

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.core.content.ContextCompat
import app.prefs.AppPreferences
import app.update.UpdateConfig
import com.zallalia.bpapp.R
import com.zallalia.bpapp.data.model.TypeModel
import com.zallalia.bpapp.ui.main.MainActivity
import com.zallalia.bpapp.ui.main.intro.IntroActivity
import constants.AppConstants

object AppUtils {
    /**
     * Starts at the default constant and keeps the last value any caller assigned for as long as
     * the process lives.
     */
    var heightUnit: String = AppConstants.DEFAULT_HEIGHT_UNIT
    var weightUnit: String = AppConstants.DEFAULT_WEIGHT_UNIT

    /**
     * Chooses where launch goes from the first-run flag in AppPreferences.instance: the intro on
     * the first call, the main screen on every later one.
     */
    fun openHome(context: Context) {
        val prefs = AppPreferences.instance
        if (prefs.isFirstRun()) {
            // If in first run then force show introduction activity
            val intent = Intent(context, IntroActivity::class.java)
            context.startActivity(intent)
            // The flag is written only after the intro start call returns, so if startActivity
            // throws, the next launch shows the intro again.
            prefs.setFirstRunDone()
        } else {
            val intent = Intent(context, MainActivity::class.java)
            // CLEAR_TASK only takes effect together with NEW_TASK; together they drop the existing
            // back stack, so MainActivity becomes the task root and Back leaves the app instead of
            // returning to the launching screen.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        }
    }

    /**
     * The first matching branch wins. Each level runs up to the next one's start, so no value
     * between the stated ranges (24.9 to 25.0, a Float 34.9 that is just above 34.9, exactly 40.0)
     * falls through. bmiCategories always holds types 1 to 6, so first() finds a match for every
     * branch here. Example: 27.3 falls in 25.0..29.9 and gives type 3.
     */
    fun findBmiCategory(bmi: Float, context: Context): TypeModel {
        // A new list is built on every call, so each lookup reads the string and color resources
        // again.
        val categories = bmiCategories(context)
        return when {
            bmi < 18.5 -> categories.first { it.type == 1 }
            bmi < 25.0 -> categories.first { it.type == 2 }
            bmi < 30.0 -> categories.first { it.type == 3 }
            bmi < 35.0 -> categories.first { it.type == 4 }
            bmi < 40.0 -> categories.first { it.type == 5 }
            // NaN fails every comparison, this one included, so only NaN reaches the else and gets
            // type 2.
            bmi >= 40 -> categories.first { it.type == 6 }
            else -> categories.first { it.type == 2 }
        }
    }


    /**
     * Picks one of the four glucoseCategories types. A reading below the low limit gives 1, one at
     * or above the diabetes limit gives 4 and one inside the normal range gives 2. Anything left
     * gives 3: values between normal and diabetes, or a fraction just past the normal end. The
     * limits depend on the unit and the state.
     */
    fun findGlucoseCategory(glucose: Float, state: Int, unit: String, context: Context): TypeModel {
        // This call throws NoWhenBranchMatchedException for a state outside 1 to 8, so such a
        // state fails here before any limit is checked.
        val categories = glucoseCategories(context, state, unit)
        // The unit comparison is exact and case-sensitive; any other string takes the decimal
        // branch.
        return if (unit == AppConstants.UNIT_MG_DL) {
            // States 1, 2, 3, 6, 7 and 8 share the same limits; only 4 and 5 differ.
            when (state) {
                1 -> when {
                    glucose < 72 -> categories.first { it.type == 1 }
                    glucose >= 126 -> categories.first { it.type == 4 }
                    // Example: 98.5 is under 126 and outside 72.0..98.0, so it falls to type 3,
                    // the same as 110.
                    glucose in 72.0..98.0 -> categories.first { it.type == 2 }
                    else -> categories.first { it.type == 3 }
                }

                2 -> when {
                    glucose < 72 -> categories.first { it.type == 1 }
                    glucose >= 126 -> categories.first { it.type == 4 }
                    glucose in 72.0..98.0 -> categories.first { it.type == 2 }
                    else -> categories.first { it.type == 3 }
                }

                3 -> when {
                    glucose < 72 -> categories.first { it.type == 1 }
                    glucose >= 126 -> categories.first { it.type == 4 }
                    glucose in 72.0..98.0 -> categories.first { it.type == 2 }
                    else -> categories.first { it.type == 3 }
                }

                // This state has its own upper limits, so the general 126 limit does not apply
                4 -> when {
                    glucose < 72 -> categories.first { it.type == 1 }
                    glucose in 72.0..139.0 -> categories.first { it.type == 2 }
                    // Readings above 139 and below 153 reach the else. Example: 145 gives type 3,
                    // 139.5 also gives 3, and 160 gives 4.
                    glucose >= 153 -> categories.first { it.type == 4 }
                    else -> categories.first { it.type == 3 }
                }

                5 -> when {
                    glucose < 72 -> categories.first { it.type == 1 }
                    glucose >= 126 -> categories.first { it.type == 4 }
                    // State 5 has a narrower normal range ending at 84, so 90 gives type 3 here,
                    // while in state 1 it would give 2.
                    glucose in 72.0..84.0 -> categories.first { it.type == 2 }
                    else -> categories.first { it.type == 3 }
                }

                6 -> when {
                    glucose < 72 -> categories.first { it.type == 1 }
                    glucose >= 126 -> categories.first { it.type == 4 }
                    glucose in 72.0..98.0 -> categories.first { it.type == 2 }
                    else -> categories.first { it.type == 3 }
                }

                7 -> when {
                    glucose < 72 -> categories.first { it.type == 1 }
                    glucose >= 126 -> categories.first { it.type == 4 }
                    glucose in 72.0..98.0 -> categories.first { it.type == 2 }
                    else -> categories.first { it.type == 3 }
                }

                8 -> when {
                    glucose < 72 -> categories.first { it.type == 1 }
                    glucose >= 126 -> categories.first { it.type == 4 }
                    glucose in 72.0..98.0 -> categories.first { it.type == 2 }
                    else -> categories.first { it.type == 3 }
                }
                else -> categories.first { it.type == 2 }
            }
        } else {
            // Every unit other than UNIT_MG_DL uses these decimal limits. Example: 6.0 in state 1
            // is neither below 4 nor in 4.0..5.4, and it is under 7, so it gives type 3. The 5.4
            // limit is a Float, so a typed 5.4 (a Float just above the Double 5.4) is normal.
            when (state) {
                // Same state layout as the mg/dL branch, with 4 and 7 as the shared low and
                // diabetes limits.
                1 -> when {
                    glucose < 4 -> categories.first { it.type == 1 }
                    glucose >= 7 -> categories.first { it.type == 4 }
                    glucose in 4.0f..5.4f -> categories.first { it.type == 2 }
                    else -> categories.first { it.type == 3 }
                }

                2 -> when {
                    glucose < 4 -> categories.first { it.type == 1 }
                    glucose >= 7 -> categories.first { it.type == 4 }
                    glucose in 4.0f..5.4f -> categories.first { it.type == 2 }
                    else -> categories.first { it.type == 3 }
                }

                3 -> when {
                    glucose < 4 -> categories.first { it.type == 1 }
                    glucose >= 7 -> categories.first { it.type == 4 }
                    glucose in 4.0f..5.4f -> categories.first { it.type == 2 }
                    else -> categories.first { it.type == 3 }
                }

                // This state has its own upper limits, so the general 7.0 limit does not apply
                4 -> when {
                    glucose < 4 -> categories.first { it.type == 1 }
                    // Example: 8.0 is above 7.7 and under 8.5, so it gives type 3; in state 1 the
                    // same value would give type 4.
                    glucose in 4.0..7.7 -> categories.first { it.type == 2 }
                    glucose >= 8.5 -> categories.first { it.type == 4 }
                    else -> categories.first { it.type == 3 }
                }

                5 -> when {
                    glucose < 4 -> categories.first { it.type == 1 }
                    glucose >= 7 -> categories.first { it.type == 4 }
                    // Normal ends at 4.6 for this state, so 5.0 gives type 3.
                    glucose in 4.0..4.6 -> categories.first { it.type == 2 }
                    else -> categories.first { it.type == 3 }
                }

                6 -> when {
                    glucose < 4 -> categories.first { it.type == 1 }
                    glucose >= 7 -> categories.first { it.type == 4 }
                    glucose in 4.0f..5.4f -> categories.first { it.type == 2 }
                    else -> categories.first { it.type == 3 }
                }

                7 -> when {
                    glucose < 4 -> categories.first { it.type == 1 }
                    glucose >= 7 -> categories.first { it.type == 4 }
                    glucose in 4.0f..5.4f -> categories.first { it.type == 2 }
                    else -> categories.first { it.type == 3 }
                }

                8 -> when {
                    glucose < 4 -> categories.first { it.type == 1 }
                    glucose >= 7 -> categories.first { it.type == 4 }
                    glucose in 4.0f..5.4f -> categories.first { it.type == 2 }
                    else -> categories.first { it.type == 3 }
                }
                else -> categories.first { it.type == 2 }
            }
        }
    }

    /**
     * Branch order matters because several ranges overlap and the first match wins. Example: 85/95
     * gives type 1, since the low test runs before the high tests. Above that, a reading takes the
     * higher level of its two numbers.
     */
    @JvmStatic
    fun findBloodPressureCategory(systolic: Int, diastolic: Int, context: Context): TypeModel {
        val categories = bloodPressureCategories(context)
        return when {
            systolic < 90 || diastolic < 60 -> categories.first { it.type == 1 }
            // Normal and elevated both need each number in range, so 115/85 skips both and lands
            // in type 4.
            systolic in 90..119 && diastolic in 60..79 -> categories.first { it.type == 2 }
            systolic in 120..129 && diastolic in 60..79 -> categories.first { it.type == 3 }
            // The branches above took the lower levels, so what is left up to 139/89 is stage 1 and up
            // to 180/120 stage 2. Example: 125/82 gives type 4, 150/85 type 5 and 185/85 type 6.
            systolic <= 139 && diastolic <= 89 -> categories.first { it.type == 4 }
            systolic <= 180 && diastolic <= 120 -> categories.first { it.type == 5 }
            // A single number over its limit is enough here. Example: 130/125 gives type 6.
            systolic > 180 || diastolic > 120 -> categories.first { it.type == 6 }
            else -> categories.first { it.type == 2 }
        }
    }

    /**
     * Adds types 1 to 6 in order, each with a title, description and color from resources;
     * findBmiCategory looks them up by type, not by position. The colors reuse the blood pressure
     * color resources, and types 5 and 6 share one.
     */
    fun bmiCategories(context: Context): ArrayList<TypeModel> {
        val listType = ArrayList<TypeModel>()

        listType.add(
            TypeModel(
                context.getString(R.string.text_underweight),
                context.getString(R.string.text_underweight_desc),
                ContextCompat.getColor(context, R.color.colorHypotension),
                1
            )
        )

        listType.add(
            TypeModel(
                context.getString(R.string.text_normal_weight),
                context.getString(R.string.text_normal_weight_desc),
                ContextCompat.getColor(context, R.color.colorNormal),
                2
            )
        )

        listType.add(
            TypeModel(
                context.getString(R.string.text_overweight),
                context.getString(R.string.text_overweight_desc),
                ContextCompat.getColor(context, R.color.colorElevated),
                3
            )
        )

        listType.add(
            TypeModel(
                context.getString(R.string.text_obesity_class_1),
                context.getString(R.string.text_obesity_class_1_desc),
                ContextCompat.getColor(context, R.color.colorHypertensionStage1),
                4
            )
        )

        listType.add(
            TypeModel(
                context.getString(R.string.text_obesity_class_2),
                context.getString(R.string.text_obesity_class_2_desc),
                ContextCompat.getColor(context, R.color.colorHypertensionStage2),
                5
            )
        )

        listType.add(
            TypeModel(
                context.getString(R.string.text_obesity_class_3),
                context.getString(R.string.text_obesity_class_3_desc),
                ContextCompat.getColor(context, R.color.colorHypertensionStage2),
                6
            )
        )

        return listType
    }

    /**
     * Builds types 1 to 4 for findGlucoseCategory. Any state outside 1 to 8 throws
     * NoWhenBranchMatchedException. Each description resource must hold as many format
     * placeholders as arguments passed: one for low and diabetes, two for the other two.
     */
    fun glucoseCategories(context: Context, state: Int, unit: String): ArrayList<TypeModel> {
        // Any unit string other than UNIT_MG_DL gets the decimal texts, the same split
        // findGlucoseCategory makes.
        val isMgDl = unit == AppConstants.UNIT_MG_DL
        val listType = ArrayList<TypeModel>()


        // The type 1 text takes one argument, the low limit, which is the same for every state
        // within each unit.
        listType.add(
            TypeModel(
                context.getString(R.string.text_low),
                if (isMgDl) String.format(
                    context.getString(R.string.text_low_desc), when (state) {
                        1 -> "72"
                        2 -> "72"
                        3 -> "72"
                        4 -> "72"
                        5 -> "72"
                        6 -> "72"
                        7 -> "72"
                        8 -> "72"
                        else -> throw NoWhenBranchMatchedException()
                    }
                ) else String.format(
                    context.getString(R.string.text_low_desc), when (state) {
                        1 -> "4.0"
                        2 -> "4.0"
                        3 -> "4.0"
                        4 -> "4.0"
                        5 -> "4.0"
                        6 -> "4.0"
                        7 -> "4.0"
                        8 -> "4.0"
                        else -> throw NoWhenBranchMatchedException()
                    }
                ),
                ContextCompat.getColor(context, R.color.colorHypotension),
                1
            )
        )

        // The type 2 text takes both ends of the normal range.
        listType.add(
            TypeModel(
                context.getString(R.string.text_low_normal),
                if (isMgDl) String.format(
                    context.getString(R.string.text_low_normal_desc),
                    when (state) {
                        1 -> "72"
                        2 -> "72"
                        3 -> "72"
                        4 -> "72"
                        5 -> "72"
                        6 -> "72"
                        7 -> "72"
                        8 -> "72"
                        else -> throw NoWhenBranchMatchedException()
                    },
                    when (state) {
                        // These upper bounds must equal the normal ranges in findGlucoseCategory.
                        // Example: state 4 shows 139 here and is checked as 72.0..139.0 there.
                        1 -> "98"
                        2 -> "98"
                        3 -> "98"
                        4 -> "139"
                        5 -> "84"
                        6 -> "98"
                        7 -> "98"
                        8 -> "98"
                        else -> throw NoWhenBranchMatchedException()
                    }
                ) else String.format(
                    context.getString(R.string.text_low_normal_desc),
                    when (state) {
                        1 -> "4.0"
                        2 -> "4.0"
                        3 -> "4.0"
                        4 -> "4.0"
                        5 -> "4.0"
                        6 -> "4.0"
                        7 -> "4.0"
                        8 -> "4.0"
                        else -> throw NoWhenBranchMatchedException()
                    },
                    when (state) {
                        // Example: state 5 formats 4.0 and 4.6, the range that the state 5 branch
                        // of findGlucoseCategory checks.
                        1 -> "5.4"
                        2 -> "5.4"
                        3 -> "5.4"
                        4 -> "7.7"
                        5 -> "4.6"
                        6 -> "5.4"
                        7 -> "5.4"
                        8 -> "5.4"
                        else -> throw NoWhenBranchMatchedException()
                    }
                ),
                ContextCompat.getColor(context, R.color.colorNormal),
                2
            )
        )

        // The type 3 text shows the gap between normal and diabetes. It runs from one step above
        // the normal end to one step below the diabetes limit.
        listType.add(
            TypeModel(
                context.getString(R.string.text_pre_diabetes),
                if (isMgDl) String.format(
                    context.getString(R.string.text_pre_diabetes_desc),
                    when (state) {
                        // Example: the normal end 98 plus one gives 99, and state 4 shows 140 to
                        // 152, the whole numbers between 139 and 153.
                        1 -> "99"
                        2 -> "99"
                        3 -> "99"
                        4 -> "140"
                        5 -> "85"
                        6 -> "99"
                        7 -> "99"
                        8 -> "99"
                        else -> throw NoWhenBranchMatchedException()
                    },
                    when (state) {
                        1 -> "125"
                        2 -> "125"
                        3 -> "125"
                        4 -> "152"
                        5 -> "125"
                        6 -> "125"
                        7 -> "125"
                        8 -> "125"
                        else -> throw NoWhenBranchMatchedException()
                    }
                ) else String.format(
                    context.getString(R.string.text_pre_diabetes_desc),
                    when (state) {
                        // Decimal steps are 0.1: 5.4 plus 0.1 gives 5.5 and 7.0 minus 0.1 gives
                        // 6.9; state 4 gives 7.8 to 8.4.
                        1 -> "5.5"
                        2 -> "5.5"
                        3 -> "5.5"
                        4 -> "7.8"
                        5 -> "4.7"
                        6 -> "5.5"
                        7 -> "5.5"
                        8 -> "5.5"
                        else -> throw NoWhenBranchMatchedException()
                    },
                    when (state) {
                        1 -> "6.9"
                        2 -> "6.9"
                        3 -> "6.9"
                        4 -> "8.4"
                        5 -> "6.9"
                        6 -> "6.9"
                        7 -> "6.9"
                        8 -> "6.9"
                        else -> throw NoWhenBranchMatchedException()
                    }
                ), ContextCompat.getColor(context, R.color.colorElevated),
                3
            )
        )

        listType.add(
            TypeModel(
                context.getString(R.string.text_diabetes),
                if (isMgDl) String.format(
                    context.getString(R.string.text_diabetes_desc), when (state) {
                        // These values mirror the >= limits that give type 4 in
                        // findGlucoseCategory, such as 153 for state 4.
                        1 -> "126"
                        2 -> "126"
                        3 -> "126"
                        4 -> "153"
                        5 -> "126"
                        6 -> "126"
                        7 -> "126"
                        8 -> "126"
                        else -> throw NoWhenBranchMatchedException()
                    }
                ) else String.format(
                    context.getString(R.string.text_diabetes_desc),
                    when (state) {
                        // For the decimal unit these match the >= 7 and >= 8.5 limits that give
                        // type 4.
                        1 -> "7.0"
                        2 -> "7.0"
                        3 -> "7.0"
                        4 -> "8.5"
                        5 -> "7.0"
                        6 -> "7.0"
                        7 -> "7.0"
                        8 -> "7.0"
                        else -> throw NoWhenBranchMatchedException()
                    }
                ),
                ContextCompat.getColor(context, R.color.colorHypertensionStage1),
                4
            )
        )


        return listType
    }

    /**
     * Builds types 1 to 6 in order for findBloodPressureCategory; each call makes a new list and
     * reads resources again, and only type 6 uses the crisis color.
     */
    @JvmStatic
    fun bloodPressureCategories(context: Context): ArrayList<TypeModel> {
        val listType = ArrayList<TypeModel>()

        listType.add(
            TypeModel(
                context.getString(R.string.text_hypotension),
                context.getString(R.string.text_hypotension_desc),
                ContextCompat.getColor(context, R.color.colorHypotension),
                1
            )
        )
        listType.add(
            TypeModel(
                context.getString(R.string.text_normal),
                context.getString(R.string.text_normal_desc),
                ContextCompat.getColor(context, R.color.colorNormal),
                2
            )
        )
        listType.add(
            TypeModel(
                context.getString(R.string.text_elevated),
                context.getString(R.string.text_elevated_desc),
                ContextCompat.getColor(context, R.color.colorElevated),
                3
            )
        )
        listType.add(
            TypeModel(
                context.getString(R.string.text_hypotension_stage_1),
                context.getString(R.string.text_hypotension_stage_1_desc),
                ContextCompat.getColor(context, R.color.colorHypertensionStage1),
                4
            )
        )
        listType.add(
            TypeModel(
                context.getString(R.string.text_hypotension_stage_2),
                context.getString(R.string.text_hypotension_stage_2_desc),
                ContextCompat.getColor(context, R.color.colorHypertensionStage2),
                5
            )
        )
        listType.add(
            TypeModel(
                context.getString(R.string.text_hypertensive),
                context.getString(R.string.text_hypertensive_desc),
                ContextCompat.getColor(context, R.color.colorHypertensionCrisis),
                6
            )
        )
        return listType
    }

    fun openUrl(url: String, context: Context) {
        val uri = Uri.parse(url)
        // Throws ActivityNotFoundException when no installed app handles a view intent for this
        // URI; openAppStore relies on that to fall back.
        context.startActivity(Intent(Intent.ACTION_VIEW, uri))
    }

    /**
     * @return - Non null if the entry is a valid config entry, otherwise null.
     */
    fun parseEntry(entry: String): UpdateConfig? {
        // Empty input gives null at once. Example: "code:12,url:abc" splits into two parts and
        // yields version 12 with "abc" as the download value.
        return when {
            entry.isEmpty() -> {
                null
            }
            else -> {
                val entrySplitted = entry.split(",")
                // A comma anywhere else, such as inside the download value, makes more than two
                // parts and gives null.
                if (entrySplitted.size != 2) {
                    return null
                }
                // Only the part after the first colon is used, and the key before it is not checked.
                val versionCodeStr = entrySplitted.first().split(":")
                // limit = 2 splits only at the first colon, so a download value that itself holds
                // colons is kept whole.
                val downloadUrl = entrySplitted.last().split(":", limit = 2)
                when {
                    // A version part with two colons, such as "a:b:12", gives three pieces and so
                    // null. toInt throws NumberFormatException rather than giving null when the
                    // text after the colon is not a whole number.
                    versionCodeStr.size == 2 && downloadUrl.size == 2 -> UpdateConfig(
                        versionCodeStr.last().toInt(),
                        downloadUrl.last()
                    )
                    else -> null
                }
            }
        }
    }

    fun openAppStore(context: Context) {
        try {
            // The store's own URI scheme is tried first and opens only when an installed app
            // handles it.
            openUrl("market://details?id=com.zallalia.bpapp", context)
        } catch (e: ActivityNotFoundException) {
            // If nothing handles that scheme, the same listing is opened as a web page, which a
            // browser can show.
            try {
                openUrl(
                    "http://play.google.com/store/apps/details?id=com.zallalia.bpapp",
                    context
                )
            } catch (e: ActivityNotFoundException) {
                // Both attempts failed, so the user only sees a short message and nothing is
                // opened.
                Toast.makeText(
                    context, context.getString(R.string.no_app), Toast.LENGTH_SHORT
                ).show()
            }
        }
    }
}
