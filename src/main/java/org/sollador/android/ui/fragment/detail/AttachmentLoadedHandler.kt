/*
 * After a 200 ms delay on the main looper, copies the content's attachment list into the
 * fragment's episodes, merges the given map into its attachmentMap, notifies both list adapters
 * and reruns setupViews. The invoke override lets the handler be passed as a three-argument
 * callback, and the loaded attachment itself is not used.
 */
package org.sollador.android.ui.fragment.detail

import android.os.Handler
import android.os.Looper
import org.sollador.android.model.response.content.Attachment
import org.sollador.android.model.response.content.Content

class AttachmentLoadedHandler(private val fragment: FragmentDetails) : Function3<Attachment, HashMap<Int, ArrayList<Attachment>>, Content, Unit> {

	/** Event handler for when the Attachments of current Content are loaded.  */
	fun onAttachmentsLoaded(downloadedAttachment: Attachment, attachmentMap: HashMap<Int, ArrayList<Attachment>>,
		content: Content) {
		Handler(Looper.getMainLooper()).postDelayed({
			                                            refreshAttachments(fragment, content, attachmentMap)
		                                            }, 200)
	}

	override fun invoke(attachment: Attachment, attachmentMap: HashMap<Int, ArrayList<Attachment>>, content: Content) = 
		onAttachmentsLoaded(attachment, attachmentMap, content)



	companion object {
		/** Replace the episode list, merge the attachment map and refresh the adapters.  */
		fun refreshAttachments(f: FragmentDetails, content: Content, attachmentMap: HashMap<Int, ArrayList<Attachment>>) {
			f.episodes.clear()
			// A null attachment list leaves episodes empty.
			f.episodes.addAll(content.attachmentList ?: listOf())
			// Keys already present are overwritten, others kept.
			f.attachmentMap.putAll(attachmentMap)
			f.runOnUi(NotifyAdaptersChangedAction(f))
			f.apply { setupViews() }
		}
	}

}
