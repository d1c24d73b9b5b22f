/*
 * Phone-number login screen that joins a digit keyboard, a verify dialog and LoginViewModel. Key
 * taps build the number in a StringBuilder shown in phoneText, and submit sends it along with the
 * gift code from the arguments. When loginResponse fires, a dialog opens whose OK sends the typed
 * code and the invite code. Wrong codes show in that dialog, and a confirmed user is saved before
 * the app restarts from the splash. The factory field has to be set before onViewCreated runs.
 */
package login

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import app.adapter.BindingAdapter
import app.callback.CallbackPair
import app.databinding.DialogVerifyBinding
import app.databinding.LoginBindingImpl
import app.databinding.TextOnlyBinding
import app.request.BaseFragment
import app.settings.createSimpleProgressDialog
import app.settings.showToast
import com.quaretia.app.tv.R
import factory.ViewModelFactory
import org.sollador.android.ui.activity.splash.ActivitySplash

/**
 * Sign in with a phone number: the on-screen keyboard takes the number, Account/Login sends a
 * code, and the code typed in the verify dialog confirms it (Account/Confirm). The confirmed user
 * is saved with its subscription state and the app starts again from the splash.
 */
class LoginFragment : BaseFragment<LoginBindingImpl, LoginViewModel>() {

    /**
     * LoginInjector sets it; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var mViewModelFactoryActivity: ViewModelFactory<LoginViewModel>
    private lateinit var progressDialog: Dialog
    /**
     * Null until the first code is sent; each new dialog replaces it.
     */
    private var verifyDialog: Dialog? = null
    private var verifyBinding: DialogVerifyBinding? = null
    /**
     * The digits typed so far; this screen sets no length limit.
     */
    private val phone = StringBuilder()
    /**
     * Ten keys in a 5-column grid fill two rows of five.
     */
    private val keys = arrayListOf("1", "2", "3", "4", "5", "6", "7", "8", "9", "0")

    companion object {
        // Values go into arguments, so they are still there when the fragment is recreated.
        fun newInstance(freePackage: Boolean, giftCode: String?, inviteCode: String?) = LoginFragment().apply {
            arguments = Bundle().apply {
                putBoolean("freePackage", freePackage)
                putString("giftCode", giftCode)
                putString("inviteCode", inviteCode)
            }
        }
    }

    override fun getLayoutId() = R.layout.fragment_login

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Uses the injected factory; the owner's store then keeps the same instance for later
        // calls.
        viewModel = mViewModelFactoryActivity.create(this, LoginViewModel::class)
        // Missing arguments give false.
        viewModel?.freePackage = arguments?.getBoolean("freePackage") == true
        progressDialog = createSimpleProgressDialog(requireContext())
        setUpKeyboard()
        observe()
        // The keyboard takes the first focus.
        binding.keyboardRv.requestFocus()
    }

    /**
     * Builds a new pair for each request, joining the progress dialog's show and dismiss.
     */
    private fun progress() = CallbackPair({ progressDialog.show() }, { progressDialog.dismiss() })

    private fun setUpKeyboard() {
        binding.keyboardRv.apply {
            layoutManager = GridLayoutManager(context, 5)
            // The bind action runs on every rebind and sets a new click listener that holds that
            // row's key.
            adapter = BindingAdapter<String, TextOnlyBinding>(context, keys, intArrayOf(R.layout.item_login_keyboard)) { key, _, b ->
                b.textView.text = key
                b.textView.setOnClickListener {
                    phone.append(key)
                    binding.phoneText.text = phone
                }
            }
        }
        binding.deleteButton.setOnClickListener {
            // The check makes delete on an empty number do nothing.
            if (phone.isNotEmpty()) phone.deleteCharAt(phone.lastIndex)
            binding.phoneText.text = phone
        }
        binding.submitButton.setOnClickListener {
            // Sends whatever was typed, even an empty number; the gift code is null if none was
            // passed.
            viewModel?.loginWithUsername(progress(), phone.toString(), arguments?.getString("giftCode"))
        }
    }

    private fun observe() {
        // A code was sent: ask for it.
        viewModel?.loginResponse?.observe(viewLifecycleOwner) { showVerifyDialog() }
        // Any message from the view model is shown as a toast.
        viewModel?.getMessageLiveData()?.observe(viewLifecycleOwner) { showToast(requireContext(), it) }
        // A wrong code: the server's message stays in the dialog, which stays open.
        viewModel?.errorMessage?.observe(viewLifecycleOwner) {
            // Before any dialog exists, only the toast below shows.
            verifyBinding?.txtMessage?.text = it
            showToast(requireContext(), it)
        }
        viewModel?.userLiveData?.observe(viewLifecycleOwner) { user ->
            progressDialog.dismiss()
            // Dismisses both dialogs before the activity closes.
            verifyDialog?.dismiss()
            viewModel?.saveUser(user, "USER", false)
            ActivitySplash.start(requireContext())
            // Finishing means back does not return to the login screen after the splash starts.
            requireActivity().finish()
        }
    }

    private fun showVerifyDialog() {
        // Inflated with no parent; the dialog supplies the window it shows in.
        val b = DataBindingUtil.inflate<DialogVerifyBinding>(layoutInflater, R.layout.dialog_input, null, false)
        // The title repeats the number the code was sent to.
        b.txtTitle.text = phone
        b.btnOk.setOnClickListener {
            // Sends the typed code with the invite code from the arguments; the dialog stays open
            // until a user arrives or an error shows.
            viewModel?.confirmLogin(progress(), b.edt.text?.toString(), null, arguments?.getString("inviteCode"))
        }
        b.btnNo.setOnClickListener { verifyDialog?.dismiss() }
        verifyBinding = b
        verifyDialog = Dialog(requireContext()).apply {
            setContentView(b.root)
            show()
        }
        b.edt.requestFocus()
    }
}
