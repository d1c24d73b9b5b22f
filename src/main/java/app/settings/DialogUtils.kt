/*
 * Builds plain progress dialogs and the colour state lists that the dialog fragments use for
 * button backgrounds and text. Both dialog builders create a Dialog with the given theme, remove
 * its title bar and make it non-cancelable, so the caller has to show and dismiss it. The three
 * tint functions share one state order: pressed, focused, enabled. ColorStateList picks the first
 * entry whose states the view matches.
 */
package app.settings

import android.app.Dialog
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.annotation.StyleRes
import androidx.databinding.DataBindingUtil
import app.databinding.LottieProgressBinding
import app.databinding.ProgressGuidelineBinding
import com.quaretia.app.tv.R

/**
 * The message comes from one source, in priority order: text, then spannedText, then textRes. With
 * none of them the message view is hidden; for example, null text and null spannedText with a
 * string resource id show that resource's string.
 */
fun createProgressDialog(
        context: Context,
        @StyleRes style: Int = R.style.ThemeDialog_Dark,
        typeface: Typeface? = null,
        text: String? = null,
        @StringRes textRes: Int? = null,
        spannedText: SpannableString? = null,
        @ColorRes
        textColorRes: Int? = null
): Dialog {
    val dialog = Dialog(context, style)
    // requestWindowFeature has to come before setContentView, which runs at the end.
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
    dialog.setCancelable(false)
    // Inflated without a parent; setContentView attaches the root later.
    val binding = DataBindingUtil.inflate<ProgressGuidelineBinding>(LayoutInflater.from(context), R.layout.dialog_progress, null, false)
    typeface?.let { binding.messageText.typeface = it }
    if (text != null) {
        binding.messageText.text = text
    } else {
        if (spannedText != null) {
            binding.messageText.text = spannedText
        } else {
            textRes?.let {
                binding.messageText.text = context.getString(it)
            } ?: run { binding.messageText.visibility = View.GONE }
        }
    }
    // A colour resource sets one colour for every state, whichever text source was used.
    textColorRes?.let {
        binding.messageText.setTextColor(context.resources.getColor(it))
    }
    dialog.setContentView(binding.root)
    return dialog
}


/**
 * Same untitled, non-cancelable setup as createProgressDialog, but its layout has no message to
 * fill.
 */
fun createSimpleProgressDialog(context: Context, @StyleRes style: Int = R.style.ThemeDialog_Dark): Dialog {
    val dialog = Dialog(context, style)
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
    dialog.setCancelable(false)
    val binding = DataBindingUtil.inflate<LottieProgressBinding>(LayoutInflater.from(context), R.layout.dialog_simple_progress, null, false)
    dialog.setContentView(binding.root)
    return dialog
}


/**
 * Order matters: a pressed or focused view gets white, and any other enabled view gets #3d3d3d.
 */
fun whiteTintList(): ColorStateList {
    val states = arrayOf(
            intArrayOf(android.R.attr.state_pressed),
            intArrayOf(android.R.attr.state_focused),
            intArrayOf(android.R.attr.state_enabled)
    )
    val colors = intArrayOf(
            Color.parseColor("#FFFFFF"),
            Color.parseColor("#FFFFFF"),
            Color.parseColor("#3d3d3d")
    )
    return ColorStateList(states, colors)
}

/**
 * Same state order as whiteTintList, with red for pressed or focused.
 */
fun redTintList(): ColorStateList {
    val states = arrayOf(
            intArrayOf(android.R.attr.state_pressed),
            intArrayOf(android.R.attr.state_focused),
            intArrayOf(android.R.attr.state_enabled)
    )
    val colors = intArrayOf(
            Color.parseColor("#cc0033"),
            Color.parseColor("#cc0033"),
            Color.parseColor("#3d3d3d")
    )
    return ColorStateList(states, colors)
}

/**
 * Paired with whiteTintList for button text: black on the white pressed or focused background,
 * white on the dark grey enabled one.
 */
fun blackTintList(): ColorStateList {
    val states = arrayOf(
            intArrayOf(android.R.attr.state_pressed),
            intArrayOf(android.R.attr.state_focused),
            intArrayOf(android.R.attr.state_enabled)
    )
    val colors = intArrayOf(
            Color.parseColor("#000000"),
            Color.parseColor("#000000"),
            Color.parseColor("#FFFFFF")
    )
    return ColorStateList(states, colors)
}
