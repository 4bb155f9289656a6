/*
 * Shows agreement text with either an agree/disagree pair or a single acknowledge button,
 * depending on the mandatory argument; only the confirm button reaches the listener.
 */
package com.edu.eduapp.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.edu.eduapp.R

/**
 * The alumni circle agreement. Arguments: "content" (the text) and "mandatory": when true the user
 * agrees or disagrees, otherwise the dialog only informs. The confirm button calls agree().
 */
class ContractDialog : DialogFragment() {

    interface OnClickListener {
        fun agree()
    }

    private var listener: OnClickListener? = null

    fun setOnClickListener(l: OnClickListener) {
        listener = l
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_contract, container, false)
        // No arguments count as not mandatory, so the disagree button is hidden and the confirm
        // button reads as an acknowledgement.
        val mandatory = arguments?.getBoolean("mandatory") ?: false
        view.findViewById<TextView>(R.id.contractContent).text = arguments?.getString("content") ?: ""
        val agree = view.findViewById<TextView>(R.id.contractAgree)
        val disagree = view.findViewById<TextView>(R.id.contractDisagree)
        agree.setText(if (mandatory) R.string.edu_alumni_agree else R.string.edu_alumni_known)
        disagree.visibility = if (mandatory) View.VISIBLE else View.GONE
        agree.setOnClickListener {
            // The dialog closes before agree() runs, so whatever the listener opens next is not
            // covered by this dialog. Without a listener set, confirming only closes.
            dismiss()
            listener?.agree()
        }
        disagree.setOnClickListener { dismiss() }
        return view
    }
}
