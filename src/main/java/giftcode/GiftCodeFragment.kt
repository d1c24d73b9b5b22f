/*
 * Runs a gift code entry screen for D-pad navigation. A six-column on-screen keyboard appends
 * characters both to a list shown in a horizontal row and to a StringBuilder, up to 14 characters,
 * and the delete button removes the last character from both. Focus is wired by hand between the
 * grid edges, the delete, submit and back buttons, and the host activity's side menu. Submitting
 * sends the code through the view model when a user phone is stored, and otherwise opens the login
 * screen with the code. The view model's result then picks an error, discount or success dialog.
 */
package giftcode

import android.app.Dialog
import android.os.Bundle
import android.util.Range
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callback.CallbackPair
import com.quaretia.app.tv.R
import app.settings.DialogUtils
import app.settings.SimpleDialogFragment
import common.digitsFirstAlphanumericList
import databinding.GiftCodeBinding
import app.databinding.TextOnlyBinding2
import javax.inject.Inject
import org.sollador.android.ui.activity.main.ActivityMain
import org.sollador.android.ui.activity.splash.ActivitySplash
import app.adapter.BindingAdapter
import app.subscription.SubscriptionFragment
import factory.ViewModelFactory
import app.request.BaseFragment

class GiftCodeFragment : BaseFragment<GiftCodeBinding, GiftCodeViewModel>() {
    @Inject
    lateinit var mViewModelFactoryActivity: ViewModelFactory<GiftCodeViewModel>
    /**
     * Key labels, replaced in setupKeyboard; the bottom-row focus check reads their count.
     */
    var keyboardItems = ArrayList<String>()
    /**
     * Characters entered so far, backing the input list adapter; each key press and each delete
     * change it together with giftCode, so the two stay the same length.
     */
    var enteredItems = ArrayList<String>()
    /**
     * The text that is submitted or passed to the login screen.
     */
    private val giftCode = StringBuilder()
    /**
     * Index of the last keyboard key that had focus, starting at 0; used to send focus back to
     * that key when the grid or firstFocusView gains focus.
     */
    var focusIndex = 0
    /**
     * Whether a non-empty phone was stored when the screen was set up; onDestroy compares this
     * with the stored phone at that time.
     */
    var hasSubscriptionData = true
    /**
     * Created in setupFocusNavigation; submitGiftCode and the result observer show and dismiss it,
     * so both rely on that setup having run.
     */
    private lateinit var progressDialog: Dialog

    companion object{
        /**
         * Returns a fragment with an empty argument bundle.
         */
        fun createInstance(): GiftCodeFragment {
            return GiftCodeFragment().apply {
                this.arguments = Bundle().apply {

                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must be assigned before the setup calls, because setupFocusNavigation reads the stored
        // phone through it.
        viewModel = mViewModelFactoryActivity.create(this, GiftCodeViewModel::class)
        setupKeyboard()
        setupInputList()
        setupFocusNavigation()
        observeGiftCodeResult()

    }

    override fun getLayoutId(): Int = R.layout.fragment_gift_code


    private fun setupKeyboard() {
        binding.giftCodeKeyboardRv.apply {
            keyboardItems = digitsFirstAlphanumericList()
            // Six columns: the focus rules below use idx % 6 and blocks of 6 indices to find the
            // grid edges.
            layoutManager = GridLayoutManager(context, 6, GridLayoutManager.VERTICAL, false)
            adapter = BindingAdapter<String, TextOnlyBinding2>(context,
                keyboardItems, intArrayOf(R.layout.item_gift_code_keyboard)) { item, idx, b ->
                b.textView.apply {
                    typeface = ResourcesCompat.getFont(context, R.font.roboto_medium_numbers)
                    text = item
                    setOnClickListener {
                        appendDigit(item)
                    }

                    // Keys on the grid edges hand focus over to the surrounding controls
                    setOnFocusChangeListener { _, hasFocus ->
                        if (hasFocus) {
                            // Top row, indices 0 to 5.
                            if (idx in 0..5) {
                                applyFocusUp(idx, b)
                            }
                            // Right column: for example, idx 5 and 11 both give (idx + 1) % 6 ==
                            // 0.
                            if ((idx + 1) % 6 == 0 && idx > 0) {
                                linkFocusRight(b)
                            }
                            // Bottom row: android.util.Range includes both ends, so with 36 keys,
                            // say, this matches idx 30 through 35.
                            if (Range(keyboardItems.size - 6, keyboardItems.size).contains(idx)) {
                                linkFocusDown(b)
                            }
                            // Left column: idx 0, 6, 12 and so on.
                            if (idx % 6 == 0) {
                                linkFocusLeft(b)
                            }
                            // Links are set as each key gains focus, so they are in place before
                            // the next D-pad move leaves that key.
                            focusIndex = idx
                        }
                    }
                }
            }

            // When the grid itself takes focus, it passes focus on to the key that last had it.
            setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    requestChildFocus(binding.giftCodeKeyboardRv, focusIndex, R.id.gift_code_keyboard_txt)
                }
            }

            // Deferred until the grid has been laid out, so that its key views exist when focus is
            // requested.
            doOnLayout {
                requestFocus()
            }
        }
    }

    private fun applyFocusUp(focusIndex: Int, b: TextOnlyBinding2) {
        // Each top-row index sends Up to the delete button; any other index leaves nextFocusUpId
        // unchanged.
        when (focusIndex) {
            0 -> {
                b.textView.nextFocusUpId = binding.deleteButton.id
            }

            1 -> {
                b.textView.nextFocusUpId = binding.deleteButton.id
            }

            2 -> {
                b.textView.nextFocusUpId = binding.deleteButton.id
            }

            3 -> {
                b.textView.nextFocusUpId = binding.deleteButton.id
            }

            4 -> {
                b.textView.nextFocusUpId = binding.deleteButton.id
            }

            5 -> {
                b.textView.nextFocusUpId = binding.deleteButton.id
            }

            else -> {

            }
        }
    }

    private fun linkFocusLeft(b: TextOnlyBinding2) {
        b.textView.nextFocusLeftId = binding.submitButton.id
    }

    private fun linkFocusRight(b: TextOnlyBinding2) {
        // Casting activity requires the fragment to be hosted by ActivityMain; with any other host
        // the cast throws ClassCastException.
        b.textView.nextFocusRightId = (activity as ActivityMain).sideMenu.id

    }

    private fun linkFocusDown(b: TextOnlyBinding2) {
        b.textView.nextFocusDownId = binding.backButton.id
    }

    private fun setupInputList() {
        binding.inputRv.apply {
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
            adapter = BindingAdapter(
                context,
                enteredItems,
                intArrayOf(R.layout.item_gift_code_input),
                NumberItemBinder::bindItem
            )
        }
    }

    private fun appendDigit(item: String) {
        // Caps the code at 14 characters; further presses are ignored.
        if (enteredItems.size < 14) {
            binding.hintView.takeIf { isVisible }?.visibility = View.INVISIBLE
            enteredItems.add(item)
            giftCode.append(item)
            // After the add, size - 1 is the new item's position; for example, the third character
            // is inserted at 2.
            binding.inputRv.adapter?.notifyItemInserted(enteredItems.size - 1)
        }
    }
private fun setupFocusNavigation() {
    // Created here, before any submit click or result can call show or dismiss on it.
    progressDialog = DialogUtils.createSimpleProgressDialog(requireContext())
    // True only when the stored phone is non-empty; a null anywhere along the chain gives false.
    hasSubscriptionData = viewModel?.dataManager?.userManager?.getUserPhone()?.isNotEmpty() == true

    binding.firstFocusView.apply {
        nextFocusRightId = binding.giftCodeKeyboardRv.id
        // Pointing a direction at the view's own id keeps focus in place when that D-pad key is
        // pressed.
        nextFocusUpId = id
        nextFocusLeftId = id
        nextFocusDownId = binding.giftCodeKeyboardRv.id

        setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                requestChildFocus(binding.giftCodeKeyboardRv, focusIndex, R.id.gift_code_keyboard_txt)
            }
        }
    }

    binding.deleteButton.apply {
        setOnClickListener {
            if (enteredItems.isNotEmpty()) {
                // The isNotEmpty guard keeps lastIndex from being -1 here.
                giftCode.deleteAt(giftCode.lastIndex)
                enteredItems.removeLast()
                // After the removal, size equals the removed item's old position: with 3 items,
                // the removal leaves size 2, and index 2 is notified.
                binding.inputRv.adapter?.notifyItemRemoved(enteredItems.size)
                // The hint comes back once the last character is deleted.
                if (enteredItems.isEmpty()) {
                    binding.hintView.visibility = View.VISIBLE
                }
            }
        }

        nextFocusRightId = (activity as ActivityMain).sideMenu.id
        nextFocusUpId = id
        nextFocusLeftId = id
        nextFocusDownId = binding.giftCodeKeyboardRv.id
    }

    binding.submitButton.apply {
        nextFocusRightId = binding.backButton.id
        nextFocusUpId = binding.giftCodeKeyboardRv.id
        nextFocusLeftId = id
        nextFocusDownId = id
        setOnClickListener { submitGiftCode() }
    }

    binding.backButton.apply {
        nextFocusRightId = (activity as ActivityMain).sideMenu.id
        nextFocusUpId = binding.giftCodeKeyboardRv.id
        nextFocusLeftId = binding.submitButton.id
        nextFocusDownId = id
        setOnClickListener {
            viewModel?.logEvent("gift_code_back")
            requireActivity().onBackPressed()
        }
    }

    // The hint starts visible because the input list starts empty.
    binding.hintView.visibility = View.VISIBLE
    binding.deleteButton.requestFocus()
}


    private fun submitGiftCode() {
        // With a stored phone, the code goes to the view model, and the callback pair's first and
        // second lambdas show and dismiss the progress dialog. Without one, the user is sent to
        // login carrying the code.
        val phone = viewModel?.dataManager?.userManager?.getUserPhone()
        if (!phone.isNullOrEmpty()) {
            viewModel?.logEvent("gift_code_e")
            viewModel?.submitGiftCode(
                giftCode.toString(), CallbackPair(
                first = { progressDialog.show() },
                second = { progressDialog.dismiss() }
            ))

        } else {

            navigateToMainWithGiftCode()
        }
    }

    private fun observeGiftCodeResult() {
        // Each result is destructured into success, message and isDiscount, and the progress
        // dialog is dismissed first, whatever the outcome.
        viewModel?.giftCodeResult()?.observe(viewLifecycleOwner) { (success, message, isDiscount) ->
            progressDialog.dismiss()
            // On success, a non-null message string is shown as the success message.
            if (success) {
                // A discount result gets its own dialog and ignores message.
                if (isDiscount) {
                    showDiscountDialog()
                } else {
                    showSuccessDialog(message ?: getString(R.string.gift_code_success_message))
                }
            } else {
                viewModel?.logEvent( "fail_gift_code")
                // A failure logs an event and falls back to a generic error string when message is
                // null.
                showErrorDialog(message ?: getString(R.string.gift_code_error_message))
            }
        }
    }





    /**
     * Retry closes the dialog and returns focus to the keyboard, keeping the entered code; the
     * negative button closes it and goes back from the screen.
     */
    private fun showErrorDialog(error: String) {
        val dialog = SimpleDialogFragment.create(
            cancelable = false,
            title = getString(R.string.error),
            message = error,
            positive = getString(R.string.retry),
            negative = getString(R.string.nope)
        )
        dialog.setOnPositiveClickListener { it.dismiss() ; binding.giftCodeKeyboardRv.requestFocus() }
        dialog.setOnNegativeClickListener {
            it.dismiss()
            dialog.requireActivity().onBackPressed()
        }
        dialog.show(childFragmentManager, "GeneralDialogFragment")
    }

    /**
     * The positive button opens the subscription screen in the host activity under a tag; the
     * negative button only dismisses.
     */
    private fun showDiscountDialog() {
        val dialog = SimpleDialogFragment.create(
            cancelable = false,
            message = getString(R.string.this_is_discount_code),
            positive = getString(R.string.subscription),
            negative = getString(R.string.close)
        )
        dialog.setOnPositiveClickListener {
            it.dismiss()
            (dialog.activity as ActivityMain)
                .addFragmentWithTag(SubscriptionFragment.newInstance(), "fragmentSubscription")
        }
        dialog.setOnNegativeClickListener(DismissDialogAction::dismissDialog)
        dialog.show(childFragmentManager, "GeneralDialogFragment")
    }

    /**
     * OK finishes the current activity and starts the splash activity.
     */
    private fun showSuccessDialog(successMessage: String) {
        val dialog = SimpleDialogFragment.create(
            cancelable = false,
            title = getString(R.string.gift_code_success),
            message = successMessage,
            positive = getString(R.string.ok)
        )
        dialog.setOnPositiveClickListener {
            it.dismiss()
            dialog.requireActivity().finish()
            ActivitySplash.start(dialog.requireContext())
        }
        dialog.show(childFragmentManager, "GeneralDialogFragment")
    }

    /**
     * Passes the current code text to the activity's login screen.
     */
    private fun navigateToMainWithGiftCode() {
        viewModel?.logEvent("phone_number_after_gift")
        (activity as ActivityMain).showLoginFragment(true, giftCode.toString(), null)
    }
    /**
     * If no phone was stored at setup but one is stored now, the splash activity is started and
     * this activity is finished.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (!hasSubscriptionData) {
            val phone = viewModel?.dataManager?.userManager?.getUserPhone()
            if (!phone.isNullOrEmpty()) {
                ActivitySplash.start(requireContext())
                requireActivity().finish()
            }
        }
    }
}
