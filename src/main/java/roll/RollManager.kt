/*
 * Manages roll entries stored in the database together with their media cache, and builds action
 * buttons for a roll. Deleting a roll removes its cache entry by path and its database row by id.
 * pickRandomRoll makes a weighted random choice among stored rolls and skips those the cache
 * reports invalid. The times of the last seen roll and the last update are kept in one private
 * shared-preferences file. removeRollsNotInList brings stored rolls in line with a fresh list by
 * deleting every roll whose id is absent from it.
 */
package roll

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.edit
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.quaretia.app.tv.R
import com.quaretia.roll.model.response.Parameters
import com.google.android.exoplayer2.MediaItem
import app.component.AppComponentImpl
import app.core.resolveImageUrl
import com.bumptech.glide.Glide as ImageLoader
import org.sollador.android.di.data.database.DatabaseManager
import org.sollador.android.di.data.database.entity.RollEntity
import app.rules.Rules

class RollManager(
    private val context: Context,
    private val db: DatabaseManager,
    private val dataManager: AppComponentImpl,
    var rollCache: RollCache
) {
    fun insertRoll(rollEntity: RollEntity) {
        db.rollDataSource().insert(rollEntity)
    }

    fun clearRolls() {
        db.rollDataSource().deleteAll()
    }
    fun deleteRoll(id: Int?, path: String?) {
        // The cache entry is removed first, so it is gone even if the database delete below fails.
        // A null path or a null id skips only that half.
        path?.let { rollCache.removeRoll(it) }
        id?.let { rollId ->
            try {
                db.rollDataSource().deleteById(rollId)
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Returns the first row with this id, or null when none exists.
     */
    fun getRoll(id: Int) = db.rollDataSource().findAllById(id).firstOrNull()

    /**
     * The view must be a ViewGroup because it is cast for inflation. Each button is inflated
     * without being attached, so the caller adds the returned buttons to the layout.
     */
    fun createActionButtons(context: Context, actionFunction: (Int?, Parameters?) -> Unit, view: View, entity: RollEntity): List<AppCompatButton> {
        val buttonList = arrayListOf<AppCompatButton>()
        val inflater = LayoutInflater.from(context)
        // Converts dp to pixels: at density 2.0 the icon is 30 px square and each side gets 32 px
        // of extra padding.
        val imageSize = (15 * context.resources.displayMetrics.density).toInt()
        val paddingValue = (16 * context.resources.displayMetrics.density).toInt()
        entity.actions?.items?.forEach { item ->
            val itemView: View = inflater.inflate(R.layout.item_action, view as ViewGroup, false)
            val button = itemView.findViewById<AppCompatButton>(R.id.btn_action)
            button.apply {
                text = item.parameters?.text
                // Extra padding goes only on the left and right, added to whatever padding the
                // layout already sets.
                setPadding(paddingLeft + paddingValue, paddingTop, paddingRight + paddingValue, paddingBottom)
            }
            ImageLoader.with(button)
                .load(item.parameters?.icon?.resolveImageUrl(dataManager.preferencesManager))
                .override(imageSize, imageSize)
                .into(RollButtonTarget(button))
            button.setOnClickListener { actionFunction.invoke(item.typeId, item.parameters) }
            buttonList.add(button)
        }
        return buttonList
    }

    private class RollButtonTarget(
        private val button: AppCompatButton
    ): CustomTarget<Drawable>() {
        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
            // Places the icon on the right side with a 16 pixel gap that is not scaled by density.
            button.setCompoundDrawablesWithIntrinsicBounds(null, null, resource, null)
            button.compoundDrawablePadding = 16
        }

        override fun onLoadCleared(placeholder: Drawable?) {
        }
    }

    companion object

    fun getLastSeenTime(): Long {
        val sharedPreferences = context.getSharedPreferences("MyPrefsKeyTechBook", Context.MODE_PRIVATE)
        // Returns 0 until markRollSeen has written a time.
        return sharedPreferences.getLong("LAST_ROLL_SEEN_TIME", 0)
    }

    fun isRollValid(rollUri: String) = rollCache.isValid(rollUri)

    fun clearRollCache() = rollCache.clear()

    suspend fun prefetchRoll(item: MediaItem) = rollCache.prefetch(item)

    fun pickRandomRoll(): RollEntity? {
        val allRolls = db.rollDataSource().getAll()
        // Rolls with a null weight count as 0, so they can only be chosen through the skip rule
        // below.
        val totalWeight = allRolls.sumOf { it.weight ?: 0 }
        val randomValue = Math.random() * totalWeight
        var runningTotal = 0.0
        var selectedItem: RollEntity? = null

        // Weighted pick: the first valid roll once the running weight reaches the random value
        for (item in allRolls) {
            runningTotal += item.weight ?: 0
            // Example: weights 2, 3 and 5 give a total of 10. A random value of 4.5 passes 2, then
            // 5 ≥ 4.5 picks the second roll if it is valid. If it is not, the loop takes the next
            // valid roll, since the running total only grows. The result is null for an empty
            // table or when no later roll is valid.
            if (runningTotal >= randomValue && isRollValid(item.path!!)) {
                selectedItem = item
                break
            }
        }
        return selectedItem
    }

    fun trimRollCache() = rollCache.trim()

    fun markRollSeen() {
        val sharedPreferences = context.getSharedPreferences("MyPrefsKeyTechBook", Context.MODE_PRIVATE)
        // The edit extension from core-ktx applies the change asynchronously.
        sharedPreferences.edit { putLong("LAST_ROLL_SEEN_TIME", System.currentTimeMillis()) }
    }

    fun saveLastUpdateTime() {
        val sharedPreferences = context.getSharedPreferences("MyPrefsKeyTechBook", Context.MODE_PRIVATE)
        sharedPreferences.edit { putLong("LAST_UPDATE_TIME", System.currentTimeMillis()) }
    }

    fun removeRollsNotInList(rolls: List<Rules>) {
        val allRolls = db.rollDataSource().getAll()
        for (roll in allRolls) {
            // An empty list matches nothing, so every stored roll is deleted. Each lookup scans
            // the whole list.
            if (rolls.find { it.id == roll.id } == null) {
                deleteRoll(roll.id, roll.path)
            }
        }
    }
}
